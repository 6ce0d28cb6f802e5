/*
 * Robolectric tests of SearchActivity, which is reached from the question tab's title bar. Helpers
 * open search, type a query and press Enter, switch result tabs by position, and open the first
 * row's detail. Each test seeds records, searches, waits for one result list and checks its rows
 * and the intent that a tap starts. The "type" extra tells which detail kind opened; the values
 * asserted are 1 for articles, 2 for questions, 4 for schools, 5 for courses and 6 for gyms.
 */
package com.prisania.tutorunion.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.HotSearchBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.entity.model.SearchCourseModel;
import com.prisania.tutorunion.entity.model.SearchGymModel;
import com.prisania.tutorunion.entity.model.SearchSchoolModel;
import com.prisania.tutorunion.entity.model.SearchUserModel;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.PersonalHomepageActivity;
import com.prisania.tutorunion.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search articles and questions (by keyword or hot term), users, schools, courses and gyms. */
public class SearchTest extends QuestionAppTest {

    /**
     * Builds a new IndexActivity on every call, so the hot terms shown afterwards reflect the
     * searches made earlier in the same test.
     */
    private static SearchActivity openSearch() throws InterruptedException {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tap(index.findViewById(R.id.fragment_question_ll_title), "搜索");
        return next(index, SearchActivity.class);
    }

    /**
     * Only an ACTION_DOWN Enter event is sent, so the search must fire on key down; an empty text
     * is passed through so that the activity can reject it.
     */
    private static void search(SearchActivity search, String text) {
        EditText box = search.findViewById(R.id.activity_search_et_search);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Child 0 of the tab layout holds one view per tab, indexed by position.
     */
    private static void tab(SearchActivity search, int position) {
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.activity_search_tab)).getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Result fragments attach and show only after a search or tab switch, so this waits until the
     * view both exists and is shown before returning it.
     */
    private static RecyclerView list(SearchActivity search, int id) throws InterruptedException {
        waitFor(() -> search.findViewById(id) != null && search.findViewById(id).isShown());
        return search.findViewById(id);
    }

    /**
     * Always taps row 0 and checks the "type" extra; callers read the other extras from the
     * returned intent.
     */
    private static Intent detail(SearchActivity search, RecyclerView list, int type) {
        row(list, 0).performClick();
        Intent intent = started(search, AgentWebActivity.class);
        assertEquals(type, intent.getIntExtra("type", 0));
        return intent;
    }

    @Test
    public void searchArticlesAndQuestionsByKeywordOrByAHotTerm() throws Exception {
        // 深蹲 matches the article and one question; 减脂食谱 is reached only later through the hot term
        // 减脂.
        Map<String, Object> a = user("13800000002", "阿强");
        article(a, "深蹲入门", "2018-06-01 10:00:00");
        Map<String, Object> squat = question(a, "1", "深蹲膝盖疼", "", "2018-06-02 10:00:00");
        question(a, "2", "减脂食谱", "", "2018-06-03 10:00:00");
        SearchActivity search = openSearch();
        RecyclerView hot = list(search, R.id.fragment_hot_search_recycler);
        // Before any search, the hot list holds these four terms in this order.
        waitForList(hot, HotSearchBean::getContent, "增肌", "减脂", "瑜伽", "私教");

        search(search, "");
        // An empty query is refused with a toast.
        waitForToast("请输入搜索内容");
        search(search, "深蹲");
        RecyclerView articles = list(search, R.id.fragment_article_recycler);
        waitForList(articles, HomeModel.ArticleBean::getTitle, "深蹲入门");
        // The result tab bar becomes visible once a search runs.
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_search_tab).getVisibility());
        Intent article = detail(search, articles, 1);
        // extra_id is the aid that the store assigned to the only article.
        assertEquals(server.store.table("articles").get(0).get("aid"), article.getStringExtra("extra_id"));
        tab(search, 1);
        RecyclerView questions = list(search, R.id.fragment_search_question_list_recycler);
        waitForList(questions, QuestionBean::getTitle, "深蹲膝盖疼");
        assertEquals(squat.get("qid"), detail(search, questions, 2).getStringExtra("extra_id"));

        // clearing the box brings the hot terms back; a hot term searches at once, in the tab that has results
        search.<EditText>findViewById(R.id.activity_search_et_search).setText("");
        waitFor(hot::isShown);
        row(hot, 1).performClick();
        waitForList(questions, QuestionBean::getTitle, "减脂食谱");
        assertTrue(questions.isShown());
        tab(search, 0);
        // The article tab for 减脂 is empty, because no article title matches it.
        waitForList(articles, HomeModel.ArticleBean::getTitle);

        SearchActivity again = openSearch();
        // The searched terms come first, the later one ahead: 减脂 then 深蹲, followed by the rest of
        // the defaults, with 减脂 not repeated.
        waitForList(list(again, R.id.fragment_hot_search_recycler), HotSearchBean::getContent, "减脂", "深蹲", "增肌", "瑜伽", "私教");
    }

    @Test
    public void searchUsersByNickname() throws Exception {
        // runner gets a description and fit does not, which sets up the two row texts checked
        // below.
        Map<String, Object> runner = user("13800000002", "跑步达人");
        runner.put("u_description", "每天十公里");
        Map<String, Object> fit = user("13800000003", "健身达人");
        user("13800000004", "阿强");
        SearchActivity search = openSearch();
        // 达人 matches two of the three nicknames, so 阿强 is left out.
        search(search, "达人");
        RecyclerView users = list(search, R.id.fragment_search_user_list_recycler);
        waitForList(users, SearchUserModel.SearchUser::getName, "跑步达人", "健身达人");
        assertTrue(texts(row(users, 0)).contains("每天十公里"));
        // A user with no description shows the placeholder 暂无简介.
        assertTrue(texts(row(users, 1)).contains("暂无简介"));
        row(users, 1).performClick();
        // Tapping a user opens the personal homepage, keyed by that user's u_id.
        assertEquals(fit.get("u_id"), started(search, PersonalHomepageActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void searchSchoolsCoursesAndGymsThatArePublic() throws Exception {
        Map<String, Object> owner = user("13800000002", "老板");
        synchronized (server.store) {
            // The two schools differ only in state: the state "1" school is expected in the
            // results, and 跑者学院, with state "0", must not appear even though it matches 跑.
            server.store.insert("schools", "s_id", Store.row("s_u_id", owner.get("u_id"), "s_logo", "",
                    "s_short_name", "跑者训练营", "s_browse_times", "8", "s_state", "1"));
            server.store.insert("schools", "s_id", Store.row("s_u_id", owner.get("u_id"), "s_logo", "",
                    "s_short_name", "跑者学院", "s_browse_times", "1", "s_state", "0"));
            server.store.insert("gyms", "g_id", Store.row("g_u_id", owner.get("u_id"), "g_logo", "",
                    "g_short_name", "跑道健身馆", "g_browse_times", "5", "g_state", "1"));
            // The owner gets a course_auths row with cc_state "1" before the course itself is
            // inserted.
            server.store.insert("course_auths", "cc_id", Store.row("cc_u_id", owner.get("u_id"), "cc_state", "1"));
            server.store.insert("courses", "c_id", Store.row("c_u_id", owner.get("u_id"), "c_name", "跑步私教课",
                    "c_type", "1", "c_begin_time", "2018-07-01", "c_end_time", "2018-08-01", "c_city", "4403",
                    "c_district", "南山区", "c_tuition_fee", "3000", "c_browse_times", "15",
                    "c_createtime", "2018-06-01 09:00:00", "images", new ArrayList<>(Arrays.asList("c.jpg"))));
        }
        SearchActivity search = openSearch();
        search(search, "跑");
        // No tab is tapped here; the school list is awaited straight after the search.
        RecyclerView schools = list(search, R.id.fragment_school_recycler);
        waitForList(schools, SearchSchoolModel.SearchSchool::getS_short_name, "跑者训练营");
        // s_browse_times of 8 renders as 8人看过.
        assertTrue(texts(row(schools, 0)).contains("8人看过"));
        // size() - 2 picks the first of the two schools just inserted, which is the visible one,
        // since they are the table's last two rows.
        assertEquals(server.store.table("schools").get(server.store.table("schools").size() - 2).get("s_id"),
                detail(search, schools, 4).getStringExtra("extra_id"));

        tab(search, 4);
        RecyclerView courses = list(search, R.id.fragment_search_course_recycler);
        waitForList(courses, SearchCourseModel.SearchCourse::getName, "跑步私教课");
        // The course row shows the fee with a ¥ prefix, both course dates, and the city followed
        // by the district.
        assertTrue(texts(row(courses, 0)).containsAll(Arrays.asList("¥3000", "2018-07-01", "2018-08-01", "深圳市南山区")));
        detail(search, courses, 5);

        tab(search, 5);
        RecyclerView gyms = list(search, R.id.fragment_search_gym_recycler);
        waitForList(gyms, SearchGymModel.SearchGym::getG_short_name, "跑道健身馆");
        // Gym details open at a URL beginning with YDCG_DETAIL.
        assertTrue(detail(search, gyms, 6).getStringExtra(Constants.WEB_URL).startsWith(Constants.YDCG_DETAIL));
    }
}
