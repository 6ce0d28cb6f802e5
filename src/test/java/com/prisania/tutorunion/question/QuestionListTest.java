/*
 * Robolectric tests that drive IndexActivity's question tab against records seeded directly in
 * server.store. Each test first seeds users, questions and answers, then builds the activity so
 * that its lists load from that data. The tests cover the recommended list's order and row text,
 * the square's type, heat and invitation filters, and the links on a question's web page.
 * Assertions wait for list contents before tapping rows, then check the intents that the taps
 * start.
 */
package com.prisania.tutorunion.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommended questions and the question square with its filters (tab 解惑). */
public class QuestionListTest extends QuestionAppTest {

    /**
     * Passed to waitForList so that list contents are compared by question title.
     */
    private static String title(QuestionBean q) {
        return q.getTitle();
    }

    @Test
    public void recommendedQuestionsShowMostAnsweredFirstAndOpenTheirDetail() throws Exception {
        // Nobody is stored on the device in this test, so the app runs logged out; that is why the
        // detail URL below ends with an empty uId.
        Map<String, Object> a = user("13800000001", "阿强");
        Map<String, Object> b = user("13800000002", "小白");
        // The content is stored as URL-encoded HTML; the second text of row 0 must start with 多吃,
        // so the tags are not shown as text.
        Map<String, Object> gain = question(a, "1", "怎么增肌", URLEncoder.encode("<p>多吃</p><img src=\"x.jpg\">", "UTF-8"),
                "2018-06-01 10:00:00");
        question(b, "2", "怎么减脂", "", "2018-06-03 10:00:00");
        // a bare % (not an escape) in the stored text is shown as it is
        Map<String, Object> powder = question(b, "3", "蛋白粉怎么吃", "100%有效", "2018-06-02 10:00:00");
        // Answer counts set the recommended order: 怎么增肌 gets two answers, 蛋白粉怎么吃 one and 怎么减脂
        // none, so the expected order follows 2, 1, 0 answers rather than creation time.
        answer(b, gain, "2018-06-04 10:00:00");
        answer(a, gain, "2018-06-04 11:00:00");
        answer(a, powder, "2018-06-04 12:00:00");

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView list = waitForView(index, R.id.fragment_question_recommend_recycler);
        waitForList(list, QuestionListTest::title, "怎么增肌", "蛋白粉怎么吃", "怎么减脂");
        List<String> first = texts(row(list, 0));
        // Row 0 shows the title, the date part of the creation time, the count as 2人回答 and the
        // type label; type "1" shows as 增肌 here and type "3" as 营养 in row 1.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("怎么增肌", "2018-06-01", "2人回答", "增肌")));
        assertTrue(first.toString(), first.get(1).startsWith("多吃"));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("100%有效", "1人回答", "营养")));

        // Row 1 is 蛋白粉怎么吃, so the detail intent must carry that question's qid as extra_id, with
        // type 2.
        row(list, 1).performClick();
        Intent detail = started(index, AgentWebActivity.class);
        assertEquals(Constants.WDJH_DETAIL + "?qId=" + powder.get("qid") + "&uId=", detail.getStringExtra(Constants.WEB_URL));
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(powder.get("qid"), detail.getStringExtra("extra_id"));
    }

    @Test
    public void theSquareFiltersByTypeSortsByHeatAndShowsWhatIAmInvitedTo() throws Exception {
        // me is created but not stored on the device until later, so the first half of this test
        // runs logged out.
        Map<String, Object> me = user("13800000001", "我");
        Map<String, Object> a = user("13800000002", "阿强");
        // Two questions of type "1" and one of type "2"; the default order is newest first: 卧推姿势,
        // 跑步减脂, 深蹲要点.
        Map<String, Object> older = question(a, "1", "深蹲要点", "", "2018-06-01 10:00:00");
        question(a, "2", "跑步减脂", "", "2018-06-02 10:00:00");
        Map<String, Object> newest = question(a, "1", "卧推姿势", "", "2018-06-03 10:00:00");
        // 深蹲要点 ends with two answers and 卧推姿势 with one, which is why 按热度 later puts 深蹲要点 first.
        answer(me, older, "2018-06-04 10:00:00");
        answer(a, older, "2018-06-04 11:00:00");
        answer(a, newest, "2018-06-04 12:00:00");
        // The invitation row links me to the older question through its qid, with type "3" and
        // status "0"; the 邀请我 filter is expected to find questions through such rows.
        synchronized (server.store) {
            server.store.insert("deep_invites", "uirid", Store.row("u_id", me.get("u_id"), "from", a.get("u_id"),
                    "type", "3", "qid", older.get("qid"), "status", "0", "time", "2018-06-05 10:00:00"));
        }

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Child 0 of the tab layout holds one view per tab; tab 1 switches to the square.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) index.findViewById(R.id.fragment_question_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView list = waitForView(index, R.id.fragment_question_square_recycler);
        waitForList(list, QuestionListTest::title, "卧推姿势", "跑步减脂", "深蹲要点");

        index.findViewById(R.id.fragment_question_square_linear_type).performClick();
        choose(index, "增肌");
        // Only the two type "1" questions remain, still newest first.
        waitForList(list, QuestionListTest::title, "卧推姿势", "深蹲要点");
        assertEquals("增肌", ((TextView) index.findViewById(R.id.fragment_question_square_tv_type)).getText().toString());

        index.findViewById(R.id.fragment_question_square_linear_default).performClick();
        choose(index, "按热度");
        // The type filter stays in force while the sort changes, so 跑步减脂 stays out.
        waitForList(list, QuestionListTest::title, "深蹲要点", "卧推姿势");

        // "邀请我" with nobody logged in: nobody is invited; replying sends the user to log in
        index.findViewById(R.id.fragment_question_square_linear_invite).performClick();
        // Logged out, the invite filter yields an empty list; a second tap on the same control
        // turns it off and brings back the type and heat result.
        waitForList(list, QuestionListTest::title);
        index.findViewById(R.id.fragment_question_square_linear_invite).performClick();
        waitForList(list, QuestionListTest::title, "深蹲要点", "卧推姿势");
        // Replying while logged out starts LoginActivity instead of the editor.
        row(list, 0).findViewById(R.id.item_question_list_rtv_reply).performClick();
        started(index, LoginActivity.class);

        // Storing me on the device only affects activities built afterwards, so a fresh
        // IndexActivity is built; the filters chosen on the first one do not carry over, and the
        // square starts again in its default order.
        storeOnDevice(me);
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.fragment_question_tab)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView mine = waitForView(again, R.id.fragment_question_square_recycler);
        waitForList(mine, QuestionListTest::title, "卧推姿势", "跑步减脂", "深蹲要点");
        again.findViewById(R.id.fragment_question_square_linear_invite).performClick();
        // Logged in as me, only the question named in the invitation row is left.
        waitForList(mine, QuestionListTest::title, "深蹲要点");
    }

    @Test
    public void aQuestionPageShowsItsAnswersWhichOpenAndLeadsToTheAnswerEditor() throws Exception {
        Map<String, Object> a = user("13800000001", "阿强");
        Map<String, Object> b = user("13800000002", "小白");
        Map<String, Object> gain = question(a, "1", "怎么增肌", URLEncoder.encode("<p>每周 3+1 组</p>", "UTF-8"),
                "2018-06-01 10:00:00");
        Map<String, Object> reply = answer(b, gain, "2018-06-04 10:00:00");

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        RecyclerView list = waitForView(index, R.id.fragment_question_recommend_recycler);
        waitForList(list, QuestionListTest::title, "怎么增肌");
        row(list, 0).performClick();
        // The page HTML is fetched from the same URL that the detail activity was started with.
        AgentWebActivity detail = next(index, AgentWebActivity.class);
        String html = page(detail.getIntent().getStringExtra(Constants.WEB_URL));
        // The page must contain the title heading, the type label, the asker's and answerer's
        // nickname links, the decoded content, the answer count and the answer body.
        for (String shown : new String[]{"<h1>怎么增肌</h1>", "增肌", ">阿强</a>", "<p>每周 3+1 组</p>", "1个回答", ">小白</a>", "<div>ok</div>"}) {
            assertTrue(shown + " in " + html, html.contains(shown));
        }
        // The seeded record itself reads "1" after the page load, so viewing the page updates the
        // stored count, which is kept as a string.
        assertEquals("1", gain.get("looknum"));

        // Its answer opens as either of the web client's overloads reads the link.
        String answerLink = href(html, "查看回答");
        assertTrue(tapLink(detail, answerLink));
        Intent answer = started(detail, AgentWebActivity.class);
        // The answer link opens another AgentWebActivity at HD_DETAIL with the answer's qr_id and
        // an empty uid, because nobody is logged in.
        assertEquals(Constants.HD_DETAIL + "?id=" + reply.get("qr_id") + "&uid=", answer.getStringExtra(Constants.WEB_URL));
        WebView web = first(detail.findViewById(R.id.activity_agent_web_fl_webview), WebView.class);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, answerLink));
        assertEquals(answer.getStringExtra(Constants.WEB_URL), started(detail, AgentWebActivity.class).getStringExtra(Constants.WEB_URL));
        // The answer page begins with the question's title heading followed by a link.
        assertTrue(page(answer.getStringExtra(Constants.WEB_URL)).contains("<h1>怎么增肌</h1><p><a href"));

        assertTrue(tapLink(detail, href(html, "写回答")));
        // 写回答 opens the reply editor, with the question's qid as the "id" extra.
        assertEquals(gain.get("qid"), started(detail, RichTextReplyActivity.class).getStringExtra("id"));
    }
}
