/*
 * Covers the gym owner's profile page and one school introduction: promotional images, rich-text
 * introductions, opening hours, invited trainers and job postings. additional() logs in as the
 * seeded gym owner, enters through the gym list's certification popup and waits for the page's
 * info, so most tests start from a loaded page. gym() reads the owner's row from server.store
 * under its lock, and the tests compare what the UI shows with that row after each change. Some
 * steps write to the store to act for another user, then reopen a page with its earlier intent so
 * that it reloads.
 */
package com.prisania.tutorunion.institution;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.GymRecruitmentAdapter;
import com.prisania.tutorunion.adapter.GymTeacherAdapter;
import com.prisania.tutorunion.adapter.GymTeacherAddAdapter;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.GymAdditionalActivity;
import com.prisania.tutorunion.ui.activity.GymPositionActivity;
import com.prisania.tutorunion.ui.activity.GymRecruitmentActivity;
import com.prisania.tutorunion.ui.activity.GymTeacherActivity;
import com.prisania.tutorunion.ui.activity.GymTeacherAddActivity;
import com.prisania.tutorunion.ui.activity.RichTextIntroduceActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionAdditionalActivity;
import com.prisania.tutorunion.ui.vm.GymAdditionalViewModel;
import com.prisania.tutorunion.ui.vm.GymRecruitmentViewModel;
import com.prisania.tutorunion.ui.vm.TrainingInstitutionAdditionalViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GymProfileTest extends InstitutionTest {

    /**
     * Finds the seeded gym owner's row by g_u_id, holding the store's lock.
     */
    private Map<String, Object> gym() {
        synchronized (server.store) {
            return server.store.find("gyms", g -> GYM_OWNER.equals(g.get("g_u_id")));
        }
    }

    /** The gym's 发布 page, opened from its row in the certification popup of the gym list. */
    private GymAdditionalActivity additional() throws Exception {
        // Logging in here makes every test that starts from this page act as the gym owner.
        login(GYM_OWNER);
        GymActivity gyms = open(GymActivity.class);
        publishPopup(gyms, R.id.activity_gym_tv_publish, R.id.pop_gym_certification_rtv_publish);
        GymAdditionalActivity page = next(gyms, GymAdditionalActivity.class);
        // The type witness is needed because the lambda gives viewModel no target type.
        waitFor(() -> InstitutionTest.<GymAdditionalViewModel>viewModel(page).info.get() != null);
        return page;
    }

    @Test
    public void upToThreePromotionalImagesAreAddedAndReplaced() throws Exception {
        GymAdditionalActivity page = additional();
        View add = page.findViewById(R.id.activity_gym_additional_iv_add_pic);
        // The page starts with no images: 0 of 3.
        waitFor(() -> "上传宣传图(0/3)".equals(text(page, R.id.activity_gym_additional_tv_num)));
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            // The stored count is read before each pick, and the wait is for count plus one;
            // before c.jpg the count is 2, so the wait ends at 上传宣传图(3/3).
            int count = ((List<?>) gym().get("images")).size();
            add.performClick();
            pickPhoto(page, 1004, name);
            waitFor(() -> text(page, R.id.activity_gym_additional_tv_num).equals("上传宣传图(" + (count + 1) + "/3)"));
        }
        // With three images the add button is removed.
        assertEquals(View.GONE, add.getVisibility());
        GridView grid = page.findViewById(R.id.activity_gym_additional_sgv_ad);

        // Tapping the second image replaces it.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // After tapping grid position 1, the picked photo replaces that image instead of adding
        // one.
        pickPhoto(page, 1004, "d.jpg");
        waitFor(() -> String.valueOf(grid.getAdapter().getItem(1)).endsWith("d.jpg"));
        List<?> images = (List<?>) gym().get("images");
        // Still three images: a.jpg stays at index 0 and d.jpg has taken index 1.
        assertEquals(3, images.size());
        assertTrue(String.valueOf(images.get(0)).endsWith("a.jpg") && String.valueOf(images.get(1)).endsWith("d.jpg"));
    }

    @Test
    public void gymAndSchoolIntroductionsAreWrittenInRichText() throws Exception {
        GymAdditionalActivity page = additional();
        // A gym without an introduction shows 未编辑.
        waitFor(() -> "未编辑".equals(text(page, R.id.activity_gym_additional_tv_desc)));
        clickRowOf(page, R.id.activity_gym_additional_tv_desc);
        RichTextIntroduceActivity editor = nextForResult(page, RichTextIntroduceActivity.class, 1007);
        // Confirming an empty editor is refused with 请填写内容.
        click(editor, R.id.activity_rich_text_tv_ok);
        waitForToast("请填写内容");
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>器械齐全 & 24小时</p>");
        // Confirming the filled editor finishes it; the result is handed back only after it is
        // finishing.
        click(editor, R.id.activity_rich_text_tv_ok);
        waitFor(editor::isFinishing);
        returnResult(page, editor);
        assertEquals("已编辑", text(page, R.id.activity_gym_additional_tv_desc));
        // The stored text is the URL-encoded HTML, with the ampersand and spaces encoded.
        assertEquals(URLEncoder.encode("<p>器械齐全 & 24小时</p>", "UTF-8"), gym().get("g_introduction"));

        // A school's introduction: the editor opens on the saved text.
        login(SCHOOL_OWNER);
        TrainingInstitutionAdditionalActivity school = open(TrainingInstitutionAdditionalActivity.class);
        View desc = school.findViewById(R.id.activity_training_institution_additional_tv_desc);
        // The school page's description row is the parent of its label and is tapped once its info
        // has loaded.
        waitFor(() -> InstitutionTest.<TrainingInstitutionAdditionalViewModel>viewModel(school).info.get() != null);
        ((View) desc.getParent()).performClick();
        editor = nextForResult(school, RichTextIntroduceActivity.class, 1007);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<h1>名师授课</h1>");
        click(editor, R.id.activity_rich_text_tv_ok);
        // A final copy of editor for the lambda, since editor is reassigned below.
        RichTextIntroduceActivity schoolEditor = editor;
        waitFor(schoolEditor::isFinishing);
        returnResult(school, editor);
        assertEquals("已编辑", text(school, R.id.activity_training_institution_additional_tv_desc));
        ((View) desc.getParent()).performClick();
        editor = nextForResult(school, RichTextIntroduceActivity.class, 1007);
        // Reopened, the editor shows the saved HTML decoded again.
        assertEquals("<h1>名师授课</h1>", ((RichEditor) editor.findViewById(R.id.editor)).getHtml());
    }

    @Test
    public void theOpeningHoursArePicked() throws Exception {
        login(GYM_OWNER);
        GymAdditionalActivity page;
        synchronized (server.store) {
            // Tapped before the hours have come, the row does nothing.
            page = open(GymAdditionalActivity.class);
            // This thread opens and taps the page while holding the store's lock, so any store
            // access that takes the same lock waits until the block ends; the tap therefore lands
            // before the hours are loaded.
            ViewGroup content = page.findViewById(android.R.id.content);
            int layers = content.getChildCount();
            click(page, R.id.activity_gym_additional_linear_operate_time);
            // An unchanged child count under the content view means the tap added no picker.
            assertEquals(layers, content.getChildCount());
        }
        // A final copy of page for the lambda.
        GymAdditionalActivity loaded = page;
        waitFor(() -> "06:00-22:00".equals(text(loaded, R.id.activity_gym_additional_tv_operate_time)));
        pick(page, R.id.activity_gym_additional_linear_operate_time, "全天24小时");
        // Picking 全天24小时 stores g_got_id 2, and 09:00-21:00 stores 3.
        waitFor(() -> "2".equals(gym().get("g_got_id")));
        pick(page, R.id.activity_gym_additional_linear_operate_time, "09:00-21:00");
        waitFor(() -> "3".equals(gym().get("g_got_id")));
        // A freshly opened page shows the stored choice.
        GymAdditionalActivity again = open(GymAdditionalActivity.class);
        waitFor(() -> "09:00-21:00".equals(text(again, R.id.activity_gym_additional_tv_operate_time)));
    }

    @Test
    public void goldTrainersAreInvitedFromFollowedPeopleAndRemoved() throws Exception {
        Map<String, Object> anna = followed(GYM_OWNER, "13800000011", "安娜");
        Map<String, Object> bo = followed(GYM_OWNER, "13800000012", "阿博");
        // Nineteen more followed people, 13800000110 to 13800000128, give 21 candidates, one more
        // than the first page holds.
        for (int i = 10; i < 29; i++) {
            followed(GYM_OWNER, "138000001" + i, "会员" + i);
        }
        GymAdditionalActivity page = additional();
        View teacherRow = (View) page.findViewById(R.id.activity_training_institution_additional_tv_teacher_num).getParent();
        teacherRow.performClick();
        GymTeacherActivity teachers = next(page, GymTeacherActivity.class);
        clickText(teachers, "添加");
        GymTeacherAddActivity invite = next(teachers, GymTeacherAddActivity.class);
        RecyclerView people = invite.findViewById(R.id.activity_gym_teacher_add_recycler);
        GymTeacherAddAdapter peopleAdapter = (GymTeacherAddAdapter) people.getAdapter();
        // The first page holds 20 candidates.
        waitFor(() -> peopleAdapter.getData().size() == 20);
        // The 21st person comes with the next page.
        row(people, peopleAdapter.getItemCount() - 1);
        // Reaching for the last row of the first page is followed by waiting for the list to grow
        // to 21.
        waitFor(() -> peopleAdapter.getData().size() == 21);
        click(invite, R.id.activity_gym_teacher_add_rtv_invite);
        // Inviting with nobody checked is refused.
        waitForToast("请选择用户");
        row(people, 0).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
        row(people, 1).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
        click(invite, R.id.activity_gym_teacher_add_rtv_invite);
        confirm();
        waitForToast("邀请已发送");
        assertTrue(invite.isFinishing());

        List<Map<String, Object>> invites;
        synchronized (server.store) {
            invites = server.store.where("deep_invites", i -> "2".equals(i.get("type")));
            assertEquals(2, invites.size());
            // Two type-2 invites exist, and each one carries the gym's name.
            assertEquals("星光健身中心", invites.get(0).get("name"));
            // 安娜 agrees (in her 深造邀请 list).
            server.store.find("deep_invites", i -> anna.get("u_id").equals(i.get("u_id"))).put("status", "1");
        }
        // Setting status 1 on the first person's invite stands in for that person's acceptance;
        // the trainer page is then reopened with its earlier intent so it reloads.
        teachers = open(GymTeacherActivity.class, teachers.getIntent());
        RecyclerView list = teachers.findViewById(R.id.activity_gym_teacher_recycler);
        GymTeacherAdapter adapter = (GymTeacherAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // The trainer still waiting cannot be deleted (the button is INVISIBLE), while the one who
        // accepted can.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.item_school_star_teacher_rtv_delete).getVisibility());
        View delete = row(list, 0).findViewById(R.id.item_school_star_teacher_rtv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        waitFor(() -> adapter.getData().size() == 1);
        // The trainer left is the second invited person.
        assertEquals(bo.get("u_id"), adapter.getData().get(0).getGst_u_id());
        // Asked again, 安娜 can be invited anew; 阿博 is still waiting.
        invite = open(GymTeacherAddActivity.class, invite.getIntent());
        // Reopening the invite page loads the first 20 candidates again.
        RecyclerView again = invite.findViewById(R.id.activity_gym_teacher_add_recycler);
        waitFor(() -> ((GymTeacherAddAdapter) again.getAdapter()).getData().size() == 20);
        // The removed trainer shows no state label and so can be invited anew, while the other
        // still shows 等待同意.
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.item_school_star_teacher_add_tv_state).getVisibility());
        assertEquals("等待同意", text(row(again, 1), R.id.item_school_star_teacher_add_tv_state));
    }

    @Test
    public void jobPostingsArePublishedEditedAndDeleted() throws Exception {
        GymAdditionalActivity page = additional();
        clickRowOf(page, R.id.activity_gym_additional_tv_pos_num);
        GymPositionActivity positions = next(page, GymPositionActivity.class);
        RecyclerView list = positions.findViewById(R.id.activity_gym_position_recycler);
        GymRecruitmentAdapter adapter = (GymRecruitmentAdapter) list.getAdapter();

        // Each pair is a position and its headcount, published one after the other.
        for (String[] post : new String[][]{{"私人教练", "3"}, {"会籍顾问", "2"}}) {
            clickText(positions, "发布");
            GymRecruitmentActivity form = next(positions, GymRecruitmentActivity.class);
            // Position names load asynchronously and must arrive before the position picker is
            // used.
            waitFor(() -> InstitutionTest.<GymRecruitmentViewModel>viewModel(form).gymPositionList.get() != null);
            pick(form, R.id.activity_gym_recruitment_linear_position, post[0]);
            type(form, R.id.activity_gym_recruitment_et_num, post[1]);
            type(form, R.id.activity_gym_recruitment_et_incumbency, "5");
            type(form, R.id.activity_gym_recruitment_et_requirement, "持证上岗");
            pick(form, R.id.activity_gym_recruitment_linear_salary, "5000-8000");
            type(form, R.id.activity_gym_recruitment_et_benefits, "五险一金");
            pick(form, R.id.activity_gym_recruitment_linear_stay, "提供住宿");
            // Clearing toasts keeps the previous post's success toast from ending the pool wait.
            ShadowToast.reset();
            click(form, R.id.activity_gym_recruitment_rtv_submit);
            // Everything but the pool choice is filled, so submit reports the pool first.
            waitForToast("请选择是否提供泳池");
            pick(form, R.id.activity_gym_recruitment_linear_pool, "无泳池");
            type(form, R.id.activity_gym_recruitment_et_area, "2000平米");
            type(form, R.id.activity_gym_recruitment_et_include_project, "器械、团课");
            type(form, R.id.activity_gym_recruitment_et_environment, "地铁口");
            type(form, R.id.activity_gym_recruitment_et_mechanical_brand, "力健");
            pick(form, R.id.activity_gym_recruitment_linear_due_date, "2030年", "06月", "30日");
            click(form, R.id.activity_gym_recruitment_rtv_submit);
            waitForToast("发布成功");
            assertTrue(form.isFinishing());
        }
        positions = open(GymPositionActivity.class, positions.getIntent());
        RecyclerView posts = positions.findViewById(R.id.activity_gym_position_recycler);
        GymRecruitmentAdapter postsAdapter = (GymRecruitmentAdapter) posts.getAdapter();
        waitFor(() -> postsAdapter.getData().size() == 2);
        // The newest post is listed first, so 会籍顾问 is row 0.
        assertEquals("会籍顾问", text(row(posts, 0), R.id.item_gym_position_tv_name));

        // Edit the 私人教练 post: the form opens filled in.
        row(posts, 1).performClick();
        // Row 1, the 私人教练 post, opens the same form filled with its stored values.
        GymRecruitmentActivity form = next(positions, GymRecruitmentActivity.class);
        waitFor(() -> "私人教练".equals(text(form, R.id.activity_gym_recruitment_tv_position)));
        assertEquals("2030-06-30", text(form, R.id.activity_gym_recruitment_tv_due_date));
        assertEquals("3", text(form, R.id.activity_gym_recruitment_et_num));
        type(form, R.id.activity_gym_recruitment_et_num, "4");
        click(form, R.id.activity_gym_recruitment_rtv_submit);
        waitForToast("修改成功");
        synchronized (server.store) {
            // The post is stored with gri_name 1 for 私人教练, and its headcount is now 4.
            assertEquals("4", server.store.find("recruitments", r -> "1".equals(r.get("gri_name"))).get("gri_num"));
        }

        // Deleting row 0 removes the 会籍顾问 post.
        row(posts, 0).findViewById(R.id.item_gym_position_rtv_delete).performClick();
        confirm();
        waitFor(() -> postsAdapter.getData().size() == 1);
        GymAdditionalActivity again = open(GymAdditionalActivity.class);
        // The profile page's post count reflects the deletion.
        waitFor(() -> "1".equals(text(again, R.id.activity_gym_additional_tv_pos_num)));
    }
}
