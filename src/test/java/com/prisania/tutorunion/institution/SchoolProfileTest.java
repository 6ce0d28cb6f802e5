/*
 * Drives the school owner's 发布 page against the in-process server store. additional() logs the
 * sample school owner in, opens the school list, goes through its certification popup, and waits
 * for the page's view model to load its info. One test invites two followed users, one as star
 * teacher and one as consulting teacher. It then marks the invites accepted in the store, checks
 * both counts and removes the consulting teacher. The other test cancels, adds and replaces
 * promotional images, then checks the school row's images list; every read or write of
 * server.store holds that store's lock.
 */
package com.prisania.tutorunion.institution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.TrainingInstitutionStarTeacherAdapter;
import com.prisania.tutorunion.adapter.TrainingInstitutionStarTeacherAddAdapter;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionAdditionalActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionTeacherActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionTeacherAddActivity;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionAdditionalViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SchoolProfileTest extends InstitutionTest {

    /**
     * Looks up the schools row whose s_u_id is the sample school owner, so assertions read what
     * the page uploaded rather than what it shows.
     */
    private Map<String, Object> school() {
        synchronized (server.store) {
            return server.store.find("schools", s -> SCHOOL_OWNER.equals(s.get("s_u_id")));
        }
    }

    /** The school's 发布 page, opened from the certification popup of the school list. */
    private TrainingInstitutionAdditionalActivity additional() throws Exception {
        // Login must come first, so the school list and the 发布 page load as this merchant.
        login(SCHOOL_OWNER);
        TrainingInstitutionActivity schools = open(TrainingInstitutionActivity.class);
        // publishPopup first waits until the view model's state leaves "-1", so the popup that is
        // tapped reflects the loaded certification.
        publishPopup(schools, R.id.activity_training_institution_tv_publish, R.id.pop_training_institution_certification_rtv_publish);
        TrainingInstitutionAdditionalActivity page = next(schools, TrainingInstitutionAdditionalActivity.class);
        // The page's fields are only usable once info is non-null, so callers get a page with its
        // data already in place.
        waitFor(() -> InstitutionTest.<TrainingInstitutionAdditionalViewModel>viewModel(page).info.get() != null);
        return page;
    }

    @Test
    public void starAndConsultingTeachersAreInvitedAndRemoved() throws Exception {
        // Both users are followed by the school owner, which makes them the two candidates the
        // invite screen is expected to list.
        Map<String, Object> lin = followed(SCHOOL_OWNER, "13800000021", "林老师");
        Map<String, Object> he = followed(SCHOOL_OWNER, "13800000022", "何老师");
        TrainingInstitutionAdditionalActivity page = additional();
        // Pairs each row's expected TEACHER_TYPE extra with the type the invite is stored under:
        // pass 0 is star ("1"), pass 1 is consulting ("4"); rows[k] is the tapped count row of the
        // same kind.
        String[][] kinds = {{"TEACHER_TYPE_STAR", "1"}, {"TEACHER_TYPE_CONSULT", "4"}};
        int[] rows = {R.id.activity_training_institution_additional_tv_star_num, R.id.activity_training_institution_additional_tv_consult_num};
        for (int k = 0; k < 2; k++) {
            ((View) page.findViewById(rows[k]).getParent()).performClick();
            TrainingInstitutionTeacherActivity teachers = next(page, TrainingInstitutionTeacherActivity.class);
            assertEquals(kinds[k][0], teachers.getIntent().getStringExtra("TEACHER_TYPE"));
            clickText(teachers, "添加");
            TrainingInstitutionTeacherAddActivity invite = next(teachers, TrainingInstitutionTeacherAddActivity.class);
            RecyclerView people = invite.findViewById(R.id.activity_training_institution_star_teacher_add_recycler);
            // The invite list fills asynchronously; exactly two rows means both followed users
            // loaded.
            waitFor(() -> ((TrainingInstitutionStarTeacherAddAdapter) people.getAdapter()).getData().size() == 2);
            // Clears earlier toasts so the next wait sees only the toast from this tap.
            ShadowToast.reset();
            click(invite, R.id.activity_training_institution_star_teacher_add_rtv_invite);
            // Inviting with nobody checked only shows this toast; the screen stays open for the
            // real invite.
            waitForToast("请选择用户");
            // 林老师 as star teacher, 何老师 as consulting teacher.
            row(people, k).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
            click(invite, R.id.activity_training_institution_star_teacher_add_rtv_invite);
            // The invite goes out only after the confirmation dialog is accepted; the success
            // toast and the finishing screen follow.
            confirm();
            waitForToast("邀请已发送");
            assertTrue(invite.isFinishing());
        }
        synchronized (server.store) {
            // Each invited user's deep_invites row carries the type of the row it was invited
            // from: 林老师 "1", 何老师 "4".
            assertEquals("1", server.store.find("deep_invites", i -> lin.get("u_id").equals(i.get("u_id"))).get("type"));
            assertEquals("4", server.store.find("deep_invites", i -> he.get("u_id").equals(i.get("u_id"))).get("type"));
            // Setting status "1" on every invite is what the reopened page counts: the next wait
            // expects a count of 1 for each kind.
            for (Map<String, Object> invite : server.store.table("deep_invites")) {
                invite.put("status", "1");
            }
        }
        // A fresh page is opened so the counts are loaded again from the store.
        page = open(TrainingInstitutionAdditionalActivity.class);
        // page is reassigned, so the lambda below needs this unchanging copy.
        TrainingInstitutionAdditionalActivity counted = page;
        waitFor(() -> "1".equals(text(counted.getWindow().getDecorView(), R.id.activity_training_institution_additional_tv_star_num))
                && "1".equals(text(counted.getWindow().getDecorView(), R.id.activity_training_institution_additional_tv_consult_num)));

        // Remove the consulting teacher; the star teacher stays.
        clickRowOf(page, R.id.activity_training_institution_additional_tv_consult_num);
        TrainingInstitutionTeacherActivity consultants = next(page, TrainingInstitutionTeacherActivity.class);
        RecyclerView list = consultants.findViewById(R.id.activity_training_institution_star_teacher_recycler);
        TrainingInstitutionStarTeacherAdapter adapter = (TrainingInstitutionStarTeacherAdapter) list.getAdapter();
        // Only the consulting teacher is listed here, so a single row is expected.
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("何老师", text(row(list, 0), R.id.item_school_star_teacher_tv_nickname));
        row(list, 0).findViewById(R.id.item_school_star_teacher_rtv_delete).performClick();
        // Deletion takes effect only after the confirm dialog; the list then empties.
        confirm();
        waitFor(() -> adapter.getData().isEmpty());
        synchronized (server.store) {
            // star_teachers keeps one row, 林老师's, showing the delete removed only the consulting
            // teacher.
            List<Map<String, Object>> left = server.store.table("star_teachers");
            assertEquals(1, left.size());
            assertEquals(lin.get("u_id"), left.get(0).get("u_id"));
        }
    }

    @Test
    public void promotionalImagesOfASchoolAreAddedAndReplaced() throws Exception {
        TrainingInstitutionAdditionalActivity page = additional();
        View add = page.findViewById(R.id.activity_training_institution_additional_iv_add_pic);
        View root = page.getWindow().getDecorView();
        // A chooser closed without a picture uploads nothing.
        add.performClick();
        // Takes the chooser's request directly and answers it with RESULT_CANCELED and no data.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(page).receiveResult(chooser.intent, android.app.Activity.RESULT_CANCELED, null);
        // The counter still reads 0 of 3, so a cancelled chooser adds nothing.
        assertEquals("上传宣传图(0/3)", text(root, R.id.activity_training_institution_additional_tv_num));
        add.performClick();
        // pickPhoto asserts the chooser was started with request code 1004, then returns a written
        // file.
        pickPhoto(page, 1004, "hall.jpg");
        waitFor(() -> "上传宣传图(1/3)".equals(text(root, R.id.activity_training_institution_additional_tv_num)));
        add.performClick();
        pickPhoto(page, 1004, "class.jpg");
        // Each accepted photo raises the counter by one: hall, then class, gives 2/3.
        waitFor(() -> "上传宣传图(2/3)".equals(text(root, R.id.activity_training_institution_additional_tv_num)));
        GridView grid = page.findViewById(R.id.activity_training_institution_additional_sgv_ad);
        // Tapping an existing cell (position 0, hall.jpg) opens the chooser to replace that image
        // instead of adding one.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPhoto(page, 1004, "gate.jpg");
        // Cell 0 now holds gate.jpg in place of hall.jpg.
        waitFor(() -> String.valueOf(grid.getAdapter().getItem(0)).endsWith("gate.jpg"));
        List<?> images = (List<?>) school().get("images");
        // Replacing keeps two images: gate.jpg at index 0 and class.jpg at index 1.
        assertEquals(2, images.size());
        assertTrue(String.valueOf(images.get(0)).endsWith("gate.jpg") && String.valueOf(images.get(1)).endsWith("class.jpg"));
        // With 2 of 3 slots used, the add button stays visible.
        assertEquals(View.VISIBLE, add.getVisibility());
    }
}
