/*
 * Drives three certification forms (training school, gym and course provider) through the app's
 * screens against the in-process server store, then checks the stored rows. Each submission test
 * stores a user on the device, opens a list screen, taps the certification popup and fills the
 * form step by step, hitting validation toasts on the way. After the success toast and confirm,
 * the test reopens the form to see the pending or rejected state. Writes to server.store stand in
 * for the operator's decision. The last test cancels the certifications of seeded owners and
 * checks the lists and stored states.
 */
package com.prisania.tutorunion.institution;

import android.view.View;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.CourseAuthActivity;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.GymAuthActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionAuthActivity;
import com.prisania.tutorunion.ui.vm.CourseAuthViewModel;
import com.prisania.tutorunion.ui.vm.CourseViewModel;
import com.prisania.tutorunion.ui.vm.GymAuthViewModel;
import com.prisania.tutorunion.ui.vm.GymViewModel;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionPerfectAuthenticationViewModel;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionViewModel;

import org.junit.Test;

import java.util.Map;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CertificationTest extends InstitutionTest {
    /**
     * Prefixes the school form's shared id prefix to a short name and passes the full name to id;
     * for example, s("rtv_submit") passes
     * activity_training_institution_perfect_authentication_rtv_submit.
     */
    private static int s(String name) {
        return id("activity_training_institution_perfect_authentication_" + name);
    }

    /**
     * Looks up the row of table whose ownerKey column equals owner, while holding the store's
     * lock. owner.equals receives the column value, so a row with a null value simply fails to
     * match, but a null owner would throw once the predicate runs.
     */
    private Map<String, Object> record(String table, String ownerKey, Object owner) {
        synchronized (server.store) {
            return server.store.find(table, r -> owner.equals(r.get(ownerKey)));
        }
    }

    @Test
    public void aSchoolIsSubmittedForReviewAndShownLockedOnReopening() throws Exception {
        // Each test uses its own phone number, 13800000001 to 13800000004, so the rows it later
        // looks up by u_id belong only to that test.
        Map<String, Object> user = serverUser("13800000001", "a12345");
        storeOnDevice(user);
        TrainingInstitutionActivity schools = open(TrainingInstitutionActivity.class);
        publishPopup(schools, R.id.activity_training_institution_tv_publish, R.id.pop_training_institution_certification_rtv_perfect);
        TrainingInstitutionAuthActivity form = next(schools, TrainingInstitutionAuthActivity.class);
        TrainingInstitutionPerfectAuthenticationViewModel vm = viewModel(form);
        // The pick calls below depend on the form's picker data, so nothing is touched until
        // initPickerView reads true.
        waitFor(() -> vm.initPickerView.get());

        // Submitting the empty form shows that the logo is the first required item reported.
        click(form, s("rtv_submit"));
        waitForToast("请上传LOGO");
        click(form, s("linear_logo"));
        pickPhoto(form, 1005, "logo.jpg");
        click(form, s("linear_business_licence"));
        pickPhoto(form, 1006, "licence.jpg");
        // Photo picks finish asynchronously; both images must be in the view model before the
        // remaining fields and submit are exercised.
        waitFor(() -> vm.logo.get() != null && vm.licence.get() != null);
        type(form, s("et_short_name"), "阳光学院");
        type(form, s("et_landline_telephone"), "020-1234567");
        pick(form, s("linear_province"), "广东省");
        type(form, s("et_address"), "天河路2号");
        pick(form, s("linear_type"), "瑜伽培训");
        type(form, s("et_tuition"), "5000");
        // With tuition filled but no discount, this submit stops at the discount toast rather than
        // succeeding.
        click(form, s("rtv_submit"));
        waitForToast("请填写优惠金额");
        type(form, s("et_discount"), "300");
        type(form, s("et_contact_name"), "周先生");
        type(form, s("et_contact_phone"), "13800000001");
        type(form, s("et_contact_email"), "a@b.cn");
        click(form, s("rtv_submit"));
        waitForToast("提交成功");
        // Dismissing the success dialog is what finishes the form.
        confirm();
        assertTrue(form.isFinishing());

        Map<String, Object> school = record("schools", "s_u_id", user.get("u_id"));
        // Joining the three columns gives one assertion: state 0, the province 广东省 stored as 44,
        // and the type 瑜伽培训 stored as 2.
        assertEquals("0 44 2", school.get("s_state") + " " + school.get("s_city") + " " + school.get("s_type"));

        // Reopened: pending, the form as sent and locked.
        schools = open(TrainingInstitutionActivity.class);
        // Entering the same way again opens the form on the saved record.
        publishPopup(schools, R.id.activity_training_institution_tv_publish, R.id.pop_training_institution_certification_rtv_perfect);
        form = next(schools, TrainingInstitutionAuthActivity.class);
        View wait = form.findViewById(s("linear_wait"));
        // The saved record arrives after the form opens, so the wait panel's visibility is polled
        // rather than checked at once.
        waitFor(() -> wait.getVisibility() == View.VISIBLE);
        assertEquals("阳光学院", text(form, s("et_short_name")));
        assertEquals("广东省", text(form, s("tv_province")));
        assertEquals("瑜伽培训", text(form, s("tv_type")));
        // While the record is pending, the school form keeps the submit button present but
        // disabled.
        assertFalse(form.findViewById(s("rtv_submit")).isEnabled());
    }

    @Test
    public void aRejectedGymIsCorrectedAndSentAgain() throws Exception {
        Map<String, Object> user = serverUser("13800000002", "a12345");
        storeOnDevice(user);
        GymActivity gyms = open(GymActivity.class);
        publishPopup(gyms, R.id.activity_gym_tv_publish, R.id.pop_gym_certification_rtv_perfect);
        GymAuthActivity form = next(gyms, GymAuthActivity.class);
        GymAuthViewModel vm = viewModel(form);
        // Same wait as for the school form, since the nature, type and times pickers below need
        // their data.
        waitFor(() -> vm.initPickerView.get());

        click(form, R.id.activity_gym_auth_linear_logo);
        pickPhoto(form, 1005, "gym-logo.jpg");
        click(form, R.id.activity_gym_auth_linear_business_licence);
        pickPhoto(form, 1006, "gym-licence.jpg");
        waitFor(() -> vm.logo.get() != null && vm.licence.get() != null);
        type(form, R.id.activity_gym_auth_et_short_name, "动力健身");
        type(form, R.id.activity_gym_auth_et_landline_telephone, "0755-1234567");
        // This province picker has three levels, and the display joins them with spaces.
        pick(form, R.id.activity_gym_auth_linear_province, "广东省", "深圳市", "福田区");
        assertEquals("广东省 深圳市 福田区", text(form, R.id.activity_gym_auth_tv_province));
        type(form, R.id.activity_gym_auth_et_address, "福华路1号");
        // The address is filled but the company nature is not, so submit reports the nature first.
        click(form, R.id.activity_gym_auth_rtv_submit);
        waitForToast("请选择公司性质");
        pick(form, R.id.activity_gym_auth_linear_nature, "加盟");
        pick(form, R.id.activity_gym_auth_linear_type, "瑜伽馆");
        // Picking the value 3 is displayed with the suffix 次.
        pick(form, R.id.activity_gym_auth_linear_times, "3");
        assertEquals("3次", text(form, R.id.activity_gym_auth_tv_times));
        type(form, R.id.activity_gym_auth_et_contact_name, "吴女士");
        type(form, R.id.activity_gym_auth_et_contact_phone, "13800000002");
        type(form, R.id.activity_gym_auth_et_contact_email, "c@d.cn");
        click(form, R.id.activity_gym_auth_rtv_submit);
        waitForToast("提交成功");
        confirm();

        // The operator rejects it; reopened, the reason shows and the form is sent again unchanged.
        Map<String, Object> gym = record("gyms", "g_u_id", user.get("u_id"));
        // Only the deepest level is stored: the district 福田区 becomes g_city 440304.
        assertEquals("440304", gym.get("g_city"));
        // The test plays the operator, setting state 2 and a reason under the store's lock, like
        // every other store access here.
        synchronized (server.store) {
            gym.put("g_state", "2");
            gym.put("g_reject_reason", "营业执照不清晰");
        }
        // Opened directly this time; the form loads the stored record and shows the rejection
        // panel.
        form = open(GymAuthActivity.class);
        View reject = form.findViewById(R.id.activity_gym_auth_linear_reject);
        waitFor(() -> reject.getVisibility() == View.VISIBLE);
        // The stored reason is shown after the prefix 【失败原因】.
        assertEquals("【失败原因】营业执照不清晰", text(form, R.id.activity_gym_auth_tv_reject));
        assertEquals("加盟", text(form, R.id.activity_gym_auth_tv_nature));
        assertEquals("动力健身", text(form, R.id.activity_gym_auth_et_short_name));
        // The earlier success toast is cleared, so only a toast from this resubmission can end the
        // next wait.
        org.robolectric.shadows.ShadowToast.reset();
        click(form, R.id.activity_gym_auth_rtv_submit);
        waitForToast("提交成功");
        // After resubmitting the reloaded form unchanged, the same row map reads state 0 again,
        // with nature 2, type 2 and 3 times.
        assertEquals("0 2 2 3", gym.get("g_state") + " " + gym.get("g_gbn_id") + " " + gym.get("g_type") + " " + gym.get("g_experience_times"));
    }

    @Test
    public void aCourseProviderSendsThreeCardPhotos() throws Exception {
        Map<String, Object> user = serverUser("13800000003", "a12345");
        storeOnDevice(user);
        CourseActivity courses = open(CourseActivity.class);
        publishPopup(courses, R.id.activity_course_tv_publish, R.id.pop_course_certification_rtv_perfect);
        CourseAuthActivity form = next(courses, CourseAuthActivity.class);
        // No picker wait here, because this form is filled only by typing and photos.
        CourseAuthViewModel vm = viewModel(form);

        type(form, R.id.activity_course_auth_et_contact_name, "孙教练");
        type(form, R.id.activity_course_auth_et_contact_phone, "13800000003");
        type(form, R.id.activity_course_auth_et_contact_email, "e@f.cn");
        click(form, R.id.activity_course_auth_iv_card_face);
        pickPhoto(form, 1000, "face.jpg");
        waitFor(() -> vm.uc.cardFace.get() != null);
        // With only the front photo set, submit asks for the back of the card.
        click(form, R.id.activity_course_auth_rtv_submit);
        waitForToast("上传身份证反面");
        click(form, R.id.activity_course_auth_iv_card_back);
        pickPhoto(form, 1001, "back.jpg");
        click(form, R.id.activity_course_auth_iv_card_hand);
        pickPhoto(form, 1002, "hand.jpg");
        waitFor(() -> vm.uc.cardBack.get() != null && vm.uc.cardHand.get() != null);
        type(form, R.id.activity_course_auth_et_remark, "十年教龄");
        click(form, R.id.activity_course_auth_rtv_submit);
        waitForToast("提交成功");
        confirm();
        assertTrue(form.isFinishing());

        Map<String, Object> auth = record("course_auths", "cc_u_id", user.get("u_id"));
        assertEquals("0", auth.get("cc_state"));
        assertEquals("十年教龄", auth.get("cc_remark"));
        // The stored hand photo path ends with the picked file name.
        assertTrue(String.valueOf(auth.get("cc_identity_card_hand")).endsWith("hand.jpg"));
        form = open(CourseAuthActivity.class);
        View wait = form.findViewById(R.id.activity_course_auth_linear_wait);
        waitFor(() -> wait.getVisibility() == View.VISIBLE);
        assertEquals("孙教练", text(form, R.id.activity_course_auth_et_contact_name));
        // Unlike the school form, the pending course form hides its submit button entirely.
        assertEquals(View.GONE, form.findViewById(R.id.activity_course_auth_rtv_submit).getVisibility());
    }

    @Test
    public void certifiedMerchantsCancelTheirCertification() throws Exception {
        // A user without a certification can't cancel one.
        storeOnDevice(serverUser("13800000004", "a12345"));
        // The popup is closed with its close icon, and the cancel button is then read from it.
        publishPopup(open(TrainingInstitutionActivity.class), R.id.activity_training_institution_tv_publish,
                R.id.pop_training_institution_certification_iv_close);
        // A user with no certification sees the cancel button disabled.
        assertFalse(popup(R.id.pop_training_institution_certification_rtv_cancel).isEnabled());

        // SCHOOL_OWNER, GYM_OWNER and COURSE_PROVIDER are seeded owners that already hold
        // certifications.
        login(SCHOOL_OWNER);
        TrainingInstitutionActivity schools = open(TrainingInstitutionActivity.class);
        publishPopup(schools, R.id.activity_training_institution_tv_publish, R.id.pop_training_institution_certification_rtv_cancel);
        confirm();
        // The explicit type witness is needed because the call to viewModel has no target type to
        // infer from inside the lambda.
        waitFor(() -> "0".equals(InstitutionTest.<TrainingInstitutionViewModel>viewModel(schools).state.get()));
        // Cancelling sets the school row's state to 3 and the owner's identity to -1.
        assertEquals("3", record("schools", "s_u_id", SCHOOL_OWNER).get("s_state"));
        assertEquals("-1", Users.get(server.store, SCHOOL_OWNER).get("identity"));

        login(GYM_OWNER);
        GymActivity gyms = open(GymActivity.class);
        GymViewModel gymsVm = viewModel(gyms);
        publishPopup(gyms, R.id.activity_gym_tv_publish, R.id.pop_gym_certification_rtv_cancel);
        // Two gyms are listed before the cancel is confirmed.
        assertEquals(2, gymsVm.mList.get().size());
        confirm();
        // The cancelled gym leaves the public list.
        waitFor(() -> "0".equals(gymsVm.state.get()) && gymsVm.mList.get().size() == 1);

        login(COURSE_PROVIDER);
        CourseActivity courses = open(CourseActivity.class);
        CourseViewModel coursesVm = viewModel(courses);
        publishPopup(courses, R.id.activity_course_tv_publish, R.id.pop_course_certification_rtv_cancel);
        confirm();
        // The course list empties once the provider's certification is cancelled.
        waitFor(() -> "0".equals(coursesVm.state.get()) && coursesVm.mList.get().isEmpty());
        // The course auth row is marked 3, as the school row was.
        assertEquals("3", record("course_auths", "cc_u_id", COURSE_PROVIDER).get("cc_state"));
    }
}
