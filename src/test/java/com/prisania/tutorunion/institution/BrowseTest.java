/*
 * Exercises the 深造 tab against the local server, which is seeded with schools, gyms and courses.
 * The tab's three shortcuts open the list screens. Each list is filtered through picker popups and
 * opened as a web page whose visit is counted, and the use entry appears only for a merchant
 * account. Each test starts from deepTab, which opens a fresh IndexActivity and waits until the
 * DeepFragment is on screen. deep looks that fragment up again each time, so shortcut and view
 * lookups see the current instance. Store edits are made under the store's monitor before the
 * screens query it.
 */
package com.prisania.tutorunion.institution;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.adapter.CourseAdapter;
import com.prisania.tutorunion.adapter.GymAdapter;
import com.prisania.tutorunion.adapter.TrainingInstitutionAdapter;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.GymBean;
import com.prisania.tutorunion.entity.bean.TrainingInstitutionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.ConsultListActivity;
import com.prisania.tutorunion.ui.activity.CourseActivity;
import com.prisania.tutorunion.ui.activity.GymActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.activity.TrainingInstitutionActivity;
import com.prisania.tutorunion.ui.fragment.DeepFragment;
import com.prisania.tutorunion.ui.vm.DeepViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends InstitutionTest {

    /** The 深造 tab of a freshly started app. */
    private IndexActivity deepTab() throws Exception {
        IndexActivity index = open(IndexActivity.class);
        bottomTab(index, 3);
        // deep returns null until the fragment is shown with a view, so the wait covers its
        // creation.
        waitFor(() -> deep(index) != null);
        return index;
    }

    private static DeepFragment deep(IndexActivity index) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            // Hidden instances and instances without a view are skipped, so only the fragment on
            // screen is returned, and null when none qualifies.
            if (f instanceof DeepFragment && !f.isHidden() && f.getView() != null) {
                return (DeepFragment) f;
            }
        }
        return null;
    }

    /** Taps one of the tab's three shortcuts. */
    private static void shortcut(IndexActivity index, String label) {
        ((View) withText(deep(index).getView(), label).getParent()).performClick();
    }

    /** The list's last row, its load-more footer, once laid out; null while a data change is still pending. */
    private static View footer(RecyclerView list) {
        try {
            // getItemCount includes the footer, so count minus one is its index; row fails an
            // assertion while the change is not laid out yet, and that failure becomes null so
            // waitFor can keep polling.
            return row(list, list.getAdapter().getItemCount() - 1);
        } catch (AssertionError pending) {
            return null;
        }
    }

    private static String openedUrl(android.app.Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads a
        // newer launch.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("WEB_URL");
    }

    @Test
    public void schoolsArePagedFilteredAndOpened() throws Exception {
        // These schools are inserted after the seeded ones and come first, so 学院20 heads the first
        // page of 20 and the three seeded schools make up page two, 23 in all.
        synchronized (server.store) {
            // The operator has certified 20 more schools in 北京, of type 瑜伽培训.
            for (int i = 1; i <= 20; i++) {
                server.store.insert("schools", "s_id", Store.row("s_u_id", "", "s_short_name", "学院" + i,
                        "s_browse_times", "0", "s_city", "11", "s_type", "2", "s_state", "1", "images", new ArrayList<>()));
            }
        }
        IndexActivity index = deepTab();
        shortcut(index, "培训院校");
        TrainingInstitutionActivity schools;
        synchronized (server.store) {
            // A filter tapped before the lists have come (the server is kept from answering) does nothing.
            schools = next(index, TrainingInstitutionActivity.class);
            ViewGroup content = schools.findViewById(android.R.id.content);
            // Comparing the content's child count before and after the tap shows that no popup
            // layer was added.
            int layers = content.getChildCount();
            click(schools, R.id.activity_training_institution_rl_choose_province);
            assertEquals(layers, content.getChildCount());
        }
        RecyclerView list = schools.findViewById(R.id.activity_training_institution_recycler);
        TrainingInstitutionAdapter adapter = (TrainingInstitutionAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("学院20", adapter.getData().get(0).getS_short_name());
        // Row 0 is a header above the data, and it shows 力美健学院 although the first data item is
        // 学院20.
        assertTrue(texts(row(list, 0)).contains("力美健学院"));
        // A second page that fails offers a retry, which loads it.
        failAfterSigning();
        // Laying out the last row, the load-more footer, requests the second page, which fails
        // here.
        row(list, adapter.getItemCount() - 1);
        waitForToast("网络错误");
        waitFor(() -> footer(list) != null && texts(footer(list)).equals(Arrays.asList("加载失败，请点我重试")));
        assertEquals(20, adapter.getData().size());
        // Pointing tutorunion.baseUrl back at the server's API address is what lets the retry
        // reach it.
        System.setProperty("tutorunion.baseUrl", server.apiUrl());
        footer(list).performClick();
        waitFor(() -> adapter.getData().size() == 23);
        // The retry adds the three seeded schools, 20 + 3 = 23, with 力美健学院 last at index 22.
        assertEquals("力美健学院", adapter.getData().get(22).getS_short_name());

        // A province filter replaces the 23 rows with the one matching school, and the province
        // label shows the choice.
        pick(schools, R.id.activity_training_institution_rl_choose_province, "上海市");
        waitForRows(adapter, TrainingInstitutionBean::getS_short_name, "上海瑜伽学院");
        assertEquals("上海市", text(schools, R.id.activity_training_institution_tv_province));
        // 全国 clears the province, so the type filter applies on its own.
        pick(schools, R.id.activity_training_institution_rl_choose_province, "全国");
        pick(schools, R.id.activity_training_institution_rl_choose_type, "健身教练培训");
        waitForRows(adapter, TrainingInstitutionBean::getS_short_name, "北体健身学院", "力美健学院");

        // Opening one shows its page and counts the visit.
        View second = row(list, 2);
        // With one header row, list row 2 holds data item 1, which the assertions below read.
        assertTrue(texts(second).contains("12人看过"));
        second.performClick();
        assertTrue(openedUrl(schools).contains("pxyxdetail?id=" + adapter.getData().get(1).getS_id() + "&uid="));
        // Opening the school counts a visit, so the 12 shown becomes 13 in the adapter's item.
        assertEquals("13", adapter.getData().get(1).getS_browse_times());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void gymsAreFilteredByRegionTypeNatureAndPosition() throws Exception {
        synchronized (server.store) {
            // A state "1" gym with three visits; the recruitment row below gives it one position,
            // so the position filter can be checked.
            Map<String, Object> gym = server.store.insert("gyms", "g_id", Store.row("g_u_id", "", "g_short_name", "天河健身",
                    "g_browse_times", "3", "g_city", "440106", "g_type", "1", "g_gbn_id", "2", "g_got_id", "3", "g_state", "1",
                    "images", new ArrayList<>()));
            server.store.insert("recruitments", "gri_id", Store.row("gri_g_id", gym.get("g_id"), "gri_name", "2"));
            // 东莞市 has no districts.
            for (Map<String, Object> province : server.store.dataList("provinces")) {
                if ("广东省".equals(province.get("p_name"))) {
                    ((List<Object>) province.get("item")).add(Store.row("p_id", "441900", "p_name", "东莞市", "item", new ArrayList<>()));
                }
            }
        }
        IndexActivity index = deepTab();
        shortcut(index, "运动场馆");
        GymActivity gyms = next(index, GymActivity.class);
        RecyclerView list = gyms.findViewById(R.id.activity_gym_recycler);
        GymAdapter adapter = (GymAdapter) list.getAdapter();
        // Without filters all three gyms show, and 天河健身, inserted above, comes first.
        waitForRows(adapter, GymBean::getG_short_name, "天河健身", "朝阳游泳馆", "星光健身中心");

        pick(gyms, R.id.activity_gym_rl_choose_province, "广东省", "深圳市", "南山区");
        waitForRows(adapter, GymBean::getG_short_name, "星光健身中心");
        assertEquals("广东省 深圳市 南山区", text(gyms, R.id.activity_gym_tv_province));
        pick(gyms, R.id.activity_gym_rl_choose_province, "广东省", "东莞市");
        // No gym is in 东莞市, so the list must empty.
        waitForRows(adapter, GymBean::getG_short_name);
        pick(gyms, R.id.activity_gym_rl_choose_province, "全国");
        pick(gyms, R.id.activity_gym_rl_choose_type, "综合健身房");
        waitForRows(adapter, GymBean::getG_short_name, "天河健身", "星光健身中心");
        pick(gyms, R.id.activity_gym_rl_choose_nature, "加盟");
        waitForRows(adapter, GymBean::getG_short_name, "天河健身");
        pick(gyms, R.id.activity_gym_rl_choose_pos, "私人教练");
        // 私人教练 leaves nothing, and 团课教练 brings 天河健身 back, which matches the one recruitment row
        // given to it.
        waitForRows(adapter, GymBean::getG_short_name);
        pick(gyms, R.id.activity_gym_rl_choose_pos, "团课教练");
        waitForRows(adapter, GymBean::getG_short_name, "天河健身");

        // The recommended gym in the header opens its page.
        row(row(list, 0).findViewById(R.id.item_recommend_horizontal_recycler), 0).performClick();
        // Row 0 holds the horizontal recommended list, and its first entry opens the gym with id
        // 1.
        assertTrue(openedUrl(gyms).contains("ydcgdetail?id=1&uid="));
    }

    @Test
    public void coursesAreSortedAndFilteredByRegionTypeAndDates() throws Exception {
        synchronized (server.store) {
            // A fourth course for COURSE_PROVIDER that begins on 2018-08-15, inside the date range
            // picked below.
            server.store.insert("courses", "c_id", Store.row("c_u_id", COURSE_PROVIDER, "c_name", "康复训练营", "c_type", "3",
                    "c_begin_time", "2018-08-15", "c_city", "4401", "c_district", "天河路", "c_browse_times", "5",
                    "c_createtime", "2018-07-01 09:00:00", "images", new ArrayList<>()));
        }
        IndexActivity index = deepTab();
        shortcut(index, "精品课程");
        CourseActivity courses = next(index, CourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.activity_course_recycler);
        CourseAdapter adapter = (CourseAdapter) list.getAdapter();
        // The default order puts the newly inserted course first.
        waitForRows(adapter, CourseBean::getC_name, "康复训练营", "瑜伽入门团课", "增肌私教课");
        // The row shows the region names followed by the c_district text.
        assertTrue(texts(row(list, 0)).contains("广东省 广州市天河路"));

        pick(courses, R.id.activity_course_rl_choose_default, "人气");
        // 人气 reorders the same three courses and puts 康复训练营 last.
        waitForRows(adapter, CourseBean::getC_name, "瑜伽入门团课", "增肌私教课", "康复训练营");
        pick(courses, R.id.activity_course_rl_choose_province, "广东省", "深圳市");
        waitForRows(adapter, CourseBean::getC_name, "增肌私教课");
        pick(courses, R.id.activity_course_rl_choose_province, "全国");
        pick(courses, R.id.activity_course_rl_choose_type, "团体课程");
        waitForRows(adapter, CourseBean::getC_name, "瑜伽入门团课");
        // Choosing 类型 drops the type filter, so the date filter below works on its own.
        pick(courses, R.id.activity_course_rl_choose_type, "类型");
        // Courses starting from 2018-08-01 to 2018-08-31: the start date, then the end date.
        pick(courses, R.id.activity_course_rl_choose_date, "2018年", "08月", "01日");
        choose(courses, "2018年", "08月", "31日");
        // Only 康复训练营, which begins on 2018-08-15, is listed between the chosen dates.
        waitForRows(adapter, CourseBean::getC_name, "康复训练营");

        row(list, 0).performClick();
        assertTrue(openedUrl(courses).contains("jpkcdetail?id=" + adapter.getData().get(0).getC_id() + "&uid="));
    }

    @Test
    public void theShortcutsOpenTheListsAndUseShowsOnlyForAMerchant() throws Exception {
        IndexActivity index = deepTab();
        // With no user stored, the use entry is hidden.
        assertEquals(View.GONE, deep(index).getView().findViewById(R.id.fragment_deep_tv_use).getVisibility());
        String[] labels = {"培训院校", "运动场馆", "精品课程"};
        Class<?>[] screens = {TrainingInstitutionActivity.class, GymActivity.class, CourseActivity.class};
        for (int i = 0; i < 3; i++) {
            shortcut(index, labels[i]);
            // Each shortcut must have launched its matching screen.
            started(index, screens[i]);
        }

        // For a plain user the fragment loads identity "-1" and still hides the use entry.
        storeOnDevice(serverUser("13800000001", "a12345"));
        DeepFragment plain = deep(deepTab());
        waitFor(() -> "-1".equals(InstitutionTest.<DeepViewModel>viewModel(plain).identity.get()));
        assertEquals(View.GONE, plain.getView().findViewById(R.id.fragment_deep_tv_use).getVisibility());

        // After logging in as GYM_OWNER, the entry must become visible once the identity arrives.
        login(GYM_OWNER);
        View use = deep(deepTab()).getView().findViewById(R.id.fragment_deep_tv_use);
        waitFor(() -> use.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSchoolPageCallsOpensACourseAndATeacherAndStartsAConsultation() throws Exception {
        Map<String, Object> me = user("13800000001", "小明");
        storeOnDevice(me);
        Map<String, Object> teacher = user("13800000002", "王导师");
        // 力美健学院 is found by its owner, and the same map is read later to check its visit count.
        Map<String, Object> school = server.store.find("schools", s -> SCHOOL_OWNER.equals(s.get("s_u_id")));
        Map<String, Object> course;
        synchronized (server.store) {
            // A course and a teacher are attached to the school, so its page links 教练班 and 王导师.
            course = server.store.insert("courses", "c_id", Store.row("c_u_id", SCHOOL_OWNER, "c_name", "教练班",
                    "c_city", "4401", "c_district", "天河", "c_browse_times", "0"));
            Object invite = server.store.insert("deep_invites", "uirid", Store.row("u_id", teacher.get("u_id"),
                    "type", "1", "status", "1")).get("uirid");
            server.store.insert("star_teachers", "st_id", Store.row("kind", "1", "owner", school.get("s_id"),
                    "u_id", teacher.get("u_id"), "uirid", invite));
        }
        IndexActivity index = deepTab();
        shortcut(index, "培训院校");
        TrainingInstitutionActivity schools = next(index, TrainingInstitutionActivity.class);
        RecyclerView list = schools.findViewById(R.id.activity_training_institution_recycler);
        TrainingInstitutionAdapter adapter = (TrainingInstitutionAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        // The header count is added to the school's data index to reach its list row.
        row(list, adapter.getHeaderLayoutCount() + adapter.getData().indexOf(adapter.getData().stream()
                .filter(s -> "力美健学院".equals(s.getS_short_name())).findFirst().get())).performClick();
        AgentWebActivity page = next(schools, AgentWebActivity.class);
        String html = page(page.getIntent().getStringExtra(Constants.WEB_URL));
        assertTrue(html, html.contains("<h1>力美健学院</h1><p>地址：广东省 天河路1号</p>"));
        // Loading the page counted the visit, taking the count from 12 to 13.
        assertEquals("13", school.get("s_browse_times"));

        // Granting CALL_PHONE lets the phone link start a dial intent, which is checked through
        // its tel: data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(tapLink(page, href(html, "020-88886666")));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("tel:020-88886666", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(tapLink(page, href(html, "教练班")));
        String courseUrl = started(page, AgentWebActivity.class).getStringExtra(Constants.WEB_URL);
        // The stored user's id goes into the course URL.
        assertEquals(Constants.JPKC_DETAIL + "?id=" + course.get("c_id") + "&uid=" + me.get("u_id"), courseUrl);
        assertTrue(page(courseUrl).contains("<h1>教练班</h1>"));
        assertTrue(tapLink(page, href(html, "王导师")));
        // The teacher link opens the personal homepage with the teacher's u_id.
        assertEquals(teacher.get("u_id"), started(page, PersonalHomepageActivity.class).getStringExtra("extra_id"));

        assertTrue(tapLink(page, href(html, "在线咨询")));
        Intent chat = started(page, AgentWebActivity.class);
        assertEquals("力美健学院", chat.getStringExtra("TOOLBAR_TITLE"));
        // The consult page's form is submitted with 学费多少, and the reply echoes it after the
        // sender's nickname.
        assertTrue(submit(page(chat.getStringExtra(Constants.WEB_URL)), "发送", "content", "学费多少").contains("小明：学费多少"));
        IndexActivity mine = open(IndexActivity.class);
        bottomTab(mine, 4);
        // Waits until the mine tab has replaced its "-" placeholder, so its views are bound before
        // the message entry is tapped.
        waitFor(() -> mine.findViewById(R.id.fragment_mine_tv_fensi) != null && !"-".equals(text(mine, R.id.fragment_mine_tv_fensi)));
        ((View) mine.findViewById(R.id.fragment_my_rtv_message_num).getParent()).performClick();
        MessageActivity centre = next(mine, MessageActivity.class);
        ((View) centre.findViewById(R.id.activity_message_rtv_consult).getParent()).performClick();
        RecyclerView consults = next(centre, ConsultListActivity.class).findViewById(R.id.activity_consult_list_recycler);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) consults.getAdapter()).getData().size() == 1);
        // The message centre's consult list holds the one consultation just sent.
        assertEquals("学费多少", text(row(consults, 0), R.id.item_consult_list_tv_content));
    }
}
