/*
 * Exercises the course provider's own course page: publishing a new course, editing a seeded one,
 * and managing the mentors invited to it. myCourses logs in as the seeded provider, goes through
 * the course list's certification popup and waits until the two seeded courses are listed, so each
 * test starts from the same page. The rich text editor and the mentor picker are opened for
 * result, and their result is handed back with returnResult. Course rows are read by name from
 * server.store under its lock and compared with what the form showed or sent.
 */
package com.prisania.tutorunion.institution;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.CourseAdapter;
import com.prisania.tutorunion.adapter.CourseTeacherAdapter;
import com.prisania.tutorunion.adapter.CourseTeacherAddAdapter;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.CourseAddActivity;
import com.prisania.tutorunion.ui.activity.CourseAdditionalActivity;
import com.prisania.tutorunion.ui.activity.CourseTeacherActivity;
import com.prisania.tutorunion.ui.activity.CourseTeacherAddActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;
import com.prisania.tutorunion.ui.vm.CourseAddViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseTest extends InstitutionTest {

    /**
     * Finds the courses row whose c_name equals name; rows with a null c_name simply don't match.
     */
    private Map<String, Object> course(String name) {
        synchronized (server.store) {
            return server.store.find("courses", c -> name.equals(c.get("c_name")));
        }
    }

    /** My courses, opened from the certification popup of the course list. */
    private CourseAdditionalActivity myCourses() throws Exception {
        // Each call logs in as the seeded provider again, so tests don't depend on one another's
        // session.
        login(COURSE_PROVIDER);
        CourseActivity courses = open(CourseActivity.class);
        publishPopup(courses, R.id.activity_course_tv_publish, R.id.pop_course_certification_rtv_publish);
        CourseAdditionalActivity mine = next(courses, CourseAdditionalActivity.class);
        // The seeded order matters: later tests tap row 1 to open 增肌私教课.
        waitForRows(courses(mine), CourseBean::getC_name, "瑜伽入门团课", "增肌私教课");
        return mine;
    }

    private static CourseAdapter courses(CourseAdditionalActivity mine) {
        // The cast assumes the recycler on this page holds a CourseAdapter.
        return (CourseAdapter) ((RecyclerView) mine.findViewById(R.id.activity_course_additional_recycler)).getAdapter();
    }

    @Test
    public void aNewCourseIsPublishedWithImagesDescriptionAndMentor() throws Exception {
        // The only person the provider follows, and so the only mentor candidate; its u_id later
        // identifies the invite row.
        Map<String, Object> mentor = followed(COURSE_PROVIDER, "13800000031", "周教练");
        CourseAdditionalActivity mine = myCourses();
        clickText(mine, "添加课程");
        CourseAddActivity form = next(mine, CourseAddActivity.class);
        CourseAddViewModel vm = viewModel(form);
        waitFor(() -> vm.initPickerView.get());
        // An empty submit reports the promotional image first.
        click(form, R.id.activity_course_add_rtv_submit);
        waitForToast("请上传宣传图");

        // Images are added one at a time, and each wait checks that the last list entry ends with
        // the name just picked, so the next pick starts only after the previous one has landed.
        for (String name : new String[]{"cover.jpg", "room.jpg"}) {
            click(form, R.id.activity_course_add_iv_add_pic);
            pickPhoto(form, 1004, name);
            waitFor(() -> vm.imageList.get() != null && String.valueOf(vm.imageList.get().get(vm.imageList.get().size() - 1)).endsWith(name));
        }
        // The counter shows images added out of a limit of 3.
        assertEquals("上传宣传图(2/3)", text(form, R.id.activity_course_add_tv_num));
        type(form, R.id.activity_course_add_et_title, "燃脂训练营");
        pick(form, R.id.activity_course_add_linear_type, "康复课程");
        pick(form, R.id.activity_course_add_linear_begin, "2030年", "03月", "01日");
        pick(form, R.id.activity_course_add_linear_end, "2030年", "02月", "20日");
        // The area picker here has two levels, province and city.
        pick(form, R.id.activity_course_add_linear_area, "广东省", "深圳市");
        assertEquals("广东省 深圳市", text(form, R.id.activity_course_add_tv_area));
        type(form, R.id.activity_course_add_et_address, "南山区海岸城");
        type(form, R.id.activity_course_add_et_tuition, "2600");
        type(form, R.id.activity_course_add_et_discount, "100");

        clickRowOf(form, R.id.activity_course_add_tv_desc);
        // clickRowOf taps the row around the description label; the editor's HTML is then set
        // straight on its view.
        RichTextActivity editor = nextForResult(form, RichTextActivity.class, 1008);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>每周三次 100%出勤</p>");
        click(editor, R.id.activity_rich_text_tv_ok);
        returnResult(form, editor);
        // A filled description is shown as 已填写.
        assertEquals("已填写", text(form, R.id.activity_course_add_tv_desc));

        click(form, R.id.activity_course_add_linear_teacher);
        CourseTeacherAddActivity mentors = nextForResult(form, CourseTeacherAddActivity.class, 1010);
        // For a course being created, the link to the mentor list is hidden.
        assertEquals(View.GONE, mentors.findViewById(R.id.activity_course_teacher_add_tv_look).getVisibility());
        RecyclerView people = mentors.findViewById(R.id.activity_course_teacher_add_recycler);
        // One candidate, since the provider follows one person.
        waitFor(() -> ((CourseTeacherAddAdapter) people.getAdapter()).getData().size() == 1);
        // Checking row 0 selects the single candidate before the invite is sent and confirmed.
        row(people, 0).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
        click(mentors, R.id.activity_course_teacher_add_rtv_invite);
        confirm();
        returnResult(form, mentors);
        assertEquals("已填写", text(form, R.id.activity_course_add_tv_teacher));

        click(form, R.id.activity_course_add_rtv_submit);
        waitForToast("发布成功");
        assertTrue(form.isFinishing());
        Map<String, Object> course = course("燃脂训练营");
        // The picked type 康复课程 is stored as 3, and the two-level area as city code 4403.
        assertEquals("3", course.get("c_type"));
        assertEquals("4403", course.get("c_city"));
        assertEquals("2030-03-01", course.get("c_begin_time"));
        // The description is stored URL-encoded in UTF-8, so for example the space becomes + and
        // the percent sign %25.
        assertEquals(URLEncoder.encode("<p>每周三次 100%出勤</p>", "UTF-8"), course.get("c_introduction"));
        assertEquals(2, ((List<?>) course.get("images")).size());
        synchronized (server.store) {
            // Inviting a mentor adds a deep_invites row of type 5 whose extra_id is the new
            // course's c_id.
            Map<String, Object> invite = server.store.find("deep_invites", i -> mentor.get("u_id").equals(i.get("u_id")));
            assertEquals("5", invite.get("type"));
            assertEquals(course.get("c_id"), invite.get("extra_id"));
        }
        // Reopened, the page lists the new course ahead of the two seeded ones.
        waitForRows(courses(open(CourseAdditionalActivity.class)), CourseBean::getC_name, "燃脂训练营", "瑜伽入门团课", "增肌私教课");
    }

    @Test
    public void aCourseIsEditedKeepingItsDescription() throws Exception {
        // The seeded course gets a description before the page opens, so the test can check that
        // an edit which never opens the editor keeps it.
        Map<String, Object> course = course("增肌私教课");
        synchronized (server.store) {
            course.put("c_introduction", URLEncoder.encode("<p>增肌+减脂</p>", "UTF-8"));
        }
        CourseAdditionalActivity mine = myCourses();
        // Row 1 is 增肌私教课, by the order myCourses waits for.
        row(mine.findViewById(R.id.activity_course_additional_recycler), 1).performClick();
        CourseAddActivity form = next(mine, CourseAddActivity.class);
        // The type label filling in signals that the stored course has loaded into the form.
        waitFor(() -> "私教课程".equals(text(form, R.id.activity_course_add_tv_type)));
        assertEquals("增肌私教课", text(form, R.id.activity_course_add_et_title));
        assertEquals("广东省 深圳市", text(form, R.id.activity_course_add_tv_area));
        assertEquals("2018-07-01", text(form, R.id.activity_course_add_tv_open_date));
        // An existing description is shown as 已编辑, not 已填写.
        assertEquals("已编辑", text(form, R.id.activity_course_add_tv_desc));

        // Clearing the title makes the next submit stop at the course name toast.
        type(form, R.id.activity_course_add_et_title, "");
        click(form, R.id.activity_course_add_iv_add_pic);
        pickPhoto(form, 1004, "new.jpg");
        CourseAddViewModel vm = viewModel(form);
        // The wait ends when the image list holds exactly one image, the one just picked.
        waitFor(() -> vm.imageList.get() != null && vm.imageList.get().size() == 1);
        click(form, R.id.activity_course_add_rtv_submit);
        waitForToast("请填写课程名称");
        type(form, R.id.activity_course_add_et_title, "增肌私教进阶课");
        type(form, R.id.activity_course_add_et_tuition, "3500");
        click(form, R.id.activity_course_add_rtv_submit);
        waitForToast("修改成功");
        // The map fetched before the edit now holds the new name and fee.
        assertEquals("增肌私教进阶课", course.get("c_name"));
        assertEquals("3500", course.get("c_tuition_fee"));
        // The description comes back byte for byte as seeded, although the editor was never
        // opened.
        assertEquals(URLEncoder.encode("<p>增肌+减脂</p>", "UTF-8"), course.get("c_introduction"));
        assertTrue(String.valueOf(((List<?>) course.get("images")).get(0)).endsWith("new.jpg"));
    }

    @Test
    public void courseMentorsArePickedViewedAndRemoved() throws Exception {
        Map<String, Object> wang = followed(COURSE_PROVIDER, "13800000032", "王教练");
        followed(COURSE_PROVIDER, "13800000033", "赵教练");
        CourseAdditionalActivity mine = myCourses();
        row(mine.findViewById(R.id.activity_course_additional_recycler), 1).performClick();
        CourseAddActivity form = next(mine, CourseAddActivity.class);
        waitFor(() -> "私教课程".equals(text(form, R.id.activity_course_add_tv_type)));
        click(form, R.id.activity_course_add_linear_teacher);
        CourseTeacherAddActivity mentors = nextForResult(form, CourseTeacherAddActivity.class, 1010);
        RecyclerView people = mentors.findViewById(R.id.activity_course_teacher_add_recycler);
        // Two candidates, one for each person the provider follows.
        waitFor(() -> ((CourseTeacherAddAdapter) people.getAdapter()).getData().size() == 2);
        click(mentors, R.id.activity_course_teacher_add_rtv_invite);
        // Inviting with nobody checked is refused with a toast.
        waitForToast("请选择用户");
        row(people, 0).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
        row(people, 1).findViewById(R.id.item_school_star_teacher_add_rl_checked).performClick();
        click(mentors, R.id.activity_course_teacher_add_rtv_invite);
        confirm();
        returnResult(form, mentors);
        click(form, R.id.activity_course_add_iv_add_pic);
        pickPhoto(form, 1004, "poster.jpg");
        CourseAddViewModel vm = viewModel(form);
        waitFor(() -> vm.imageList.get() != null && vm.imageList.get().size() == 1);
        // Earlier toasts are cleared, so only a toast from this submit can end the wait.
        ShadowToast.reset();
        click(form, R.id.activity_course_add_rtv_submit);
        waitForToast("修改成功");
        synchronized (server.store) {
            // Both selected people got a type-5 invite; setting status 1 on the first one stands
            // in for that person's acceptance.
            assertEquals(2, server.store.where("deep_invites", i -> "5".equals(i.get("type"))).size());
            server.store.find("deep_invites", i -> wang.get("u_id").equals(i.get("u_id"))).put("status", "1");
        }

        // Viewed from the picker of the course: 王教练 agreed, 赵教练 is waiting.
        mentors = open(CourseTeacherAddActivity.class, mentors.getIntent());
        // The picker was reopened with its earlier intent, so it reloads this course's candidates
        // with their invite states.
        RecyclerView again = mentors.findViewById(R.id.activity_course_teacher_add_recycler);
        waitFor(() -> ((CourseTeacherAddAdapter) again.getAdapter()).getData().size() == 2);
        // Row 0 is the person who accepted.
        assertEquals("已同意", text(row(again, 0), R.id.item_school_star_teacher_add_tv_state));
        click(mentors, R.id.activity_course_teacher_add_tv_look);
        CourseTeacherActivity list = next(mentors, CourseTeacherActivity.class);
        RecyclerView rows = list.findViewById(R.id.activity_course_teacher_recycler);
        CourseTeacherAdapter adapter = (CourseTeacherAdapter) rows.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // The accepted mentor's row offers delete.
        View delete = row(rows, 0).findViewById(R.id.item_school_star_teacher_rtv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        waitFor(() -> adapter.getData().size() == 1);
        // The mentor left is the one still waiting, and the row stays tied to the edited course.
        assertEquals("赵教练", adapter.getData().get(0).getU_nickname());
        assertEquals(course("增肌私教课").get("c_id"), adapter.getData().get(0).getC_id());
    }
}
