/*
 * Robolectric tests of the 我的收藏 screen and of favouriting from web detail pages. collect puts rows
 * straight into the server's favs or deep_favs table with a time the given seconds ago, and first
 * reads the first row of a table; both hold the server.store lock. The first test checks the
 * screen's three tabs (articles, answers, deep items) for order, shown text and the Intent each
 * row starts. The second favourites through the forms of detail pages, then checks the lists and
 * the favs table.
 */
package com.prisania.tutorunion.article;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.DeepCollectionBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.LoginActivity;
import com.prisania.tutorunion.ui.activity.MyCollectionActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionTest extends ArticleAppTest {

    /**
     * key names the id column, id in favs and tid in deep_favs; in favs type 0 marks an article
     * and 2 an answer, as the tabs show.
     */
    private void collect(String table, Map<String, Object> me, String type, Object id, String key, long secondsAgo) {
        synchronized (server.store) {
            server.store.table(table).add(Store.row("u_id", me.get("u_id"), "type", type, key, id,
                    "time", time(System.currentTimeMillis() / 1000 - secondsAgo)));
        }
    }

    private Map<String, Object> first(String table) {
        synchronized (server.store) {
            return server.store.table(table).get(0);
        }
    }

    @Test
    public void showsMyCollectedArticlesAnswersAndDeepItems() throws Exception {
        // Logged out, the entry leads to login.
        fromMine("我的收藏", LoginActivity.class);

        // wang also favourites 深蹲入门, so its collect count reads 2 while 跑步减脂 reads 1.
        Map<String, Object> me = user("13800000071", "小孙");
        Map<String, Object> wang = user("13800000072", "老王");
        storeOnDevice(me);
        Map<String, Object> squat = article(wang, "1", "深蹲入门", "1", 900);
        Map<String, Object> run = article(me, "2", "跑步减脂", "1", 800);
        Map<String, Object> asked = question(me, "3", "吃什么", "1", 700);
        Map<String, Object> reply = answer(wang, asked, "%E5%A4%9A%E5%90%83%E8%9B%8B", 600);
        Map<String, Object> reply2 = answer(me, asked, "ok", 500);
        // For run and reply2 both the item and my favourite are newer than for squat and reply, so
        // they lead their lists; wang's favourite does not appear in my list.
        collect("favs", me, "0", squat.get("aid"), "id", 50);
        collect("favs", me, "0", run.get("aid"), "id", 40);
        collect("favs", wang, "0", squat.get("aid"), "id", 30);
        collect("favs", me, "2", reply.get("qr_id"), "id", 20);
        collect("favs", me, "2", reply2.get("qr_id"), "id", 10);
        // deep_favs types 1, 2 and 3 point at a school, a gym and a course; favourited 30, 20 and
        // 10 seconds ago, they are listed course, gym, school.
        collect("deep_favs", me, "1", first("schools").get("s_id"), "tid", 30);
        collect("deep_favs", me, "2", first("gyms").get("g_id"), "tid", 20);
        collect("deep_favs", me, "3", first("courses").get("c_id"), "tid", 10);

        MyCollectionActivity collections = fromMine("我的收藏", MyCollectionActivity.class);
        RecyclerView articles = waitForView(collections, R.id.fragment_article_recycler);
        waitForList(articles, ArticleBean::getTitle, "跑步减脂", "深蹲入门");
        assertTrue(texts(row(articles, 1)).containsAll(Arrays.asList("深蹲入门", "老王", "5人看过")));
        assertEquals(Arrays.asList("1", "2"), shown(articles, ArticleBean::getA_collect_times));
        // Row 1 is 深蹲入门; opening it starts AgentWebActivity with its aid and type 1.
        row(articles, 1).performClick();
        Intent article = started(collections, AgentWebActivity.class);
        assertEquals(squat.get("aid"), article.getStringExtra("extra_id"));
        assertEquals(1, article.getIntExtra("type", 0));

        tab(collections, R.id.activity_my_collection_tab, 1);
        RecyclerView answers = waitForView(collections, R.id.fragment_question_collection_recycler);
        waitForList(answers, QuestionBean::getContent, "ok", "%E5%A4%9A%E5%90%83%E8%9B%8B");
        List<String> shown = texts(row(answers, 1));
        // The row shows the stored percent-encoded answer decoded as 多吃蛋, the question title
        // behind [问题], the question's tag name for tag id 3 and the like count of 2.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("多吃蛋", "老王", "[问题]吃什么", "营养", "2赞")));
        row(answers, 1).performClick();
        Intent answer = started(collections, AgentWebActivity.class);
        // An answer opens HD_DETAIL with the answer id and my uid in the query, and type 7.
        assertEquals(Constants.HD_DETAIL + "?id=" + reply.get("qr_id") + "&uid=" + me.get("u_id"),
                answer.getStringExtra(Constants.WEB_URL));
        assertEquals(reply.get("qr_id"), answer.getStringExtra("extra_id"));
        assertEquals(7, answer.getIntExtra("type", 0));

        tab(collections, R.id.activity_my_collection_tab, 2);
        RecyclerView deep = waitForView(collections, R.id.fragment_deep_collection_recycler);
        waitForList(deep, DeepCollectionBean::getType, "精品课程", "运动场馆", "培训机构");
        assertTrue(texts(row(deep, 2)).contains(first("schools").get("s_short_name")));
        // Types expected for rows 0 to 2, in list order: course 5, gym 6, school 4.
        int[] types = {5, 6, 4};
        for (int i = 0; i < 3; i++) {
            row(deep, i).performClick();
            assertEquals(types[i], started(collections, AgentWebActivity.class).getIntExtra("type", 0));
        }
    }

    @Test
    public void anArticleAndAnAnswerAreFavouritedFromTheirPagesAndOneIsRemoved() throws Exception {
        Map<String, Object> me = user("13800000071", "小孙");
        Map<String, Object> wang = user("13800000072", "老王");
        storeOnDevice(me);
        Map<String, Object> squat = article(wang, "1", "深蹲入门", "1", 900);
        Map<String, Object> reply = answer(wang, question(wang, "3", "吃什么", "1", 700), "ok", 600);
        // The article detail page is addressed by article id and my uid; submitting its 收藏 form
        // favourites it on the server.
        String articlePage = Constants.GH_DETAIL + "?id=" + squat.get("aid") + "&uid=" + me.get("u_id");
        submit(page(articlePage), "收藏");
        String answerPage = Constants.HD_DETAIL + "?id=" + reply.get("qr_id") + "&uid=" + me.get("u_id");
        // The answer page answered by the server now offers 取消收藏, showing the favourite was
        // stored.
        assertTrue(submit(page(answerPage), "收藏").contains(">取消收藏</button>"));

        MyCollectionActivity collections = fromMine("我的收藏", MyCollectionActivity.class);
        waitForList(waitForView(collections, R.id.fragment_article_recycler), ArticleBean::getTitle, "深蹲入门");
        tab(collections, R.id.activity_my_collection_tab, 1);
        waitForList(waitForView(collections, R.id.fragment_question_collection_recycler), QuestionBean::getContent, "ok");

        // Cancelling the article favourite brings back the 收藏 button and leaves only the answer's
        // favs row.
        assertTrue(submit(page(articlePage), "取消收藏").contains(">收藏</button>"));
        assertEquals(1, server.store.table("favs").size());
        assertEquals(reply.get("qr_id"), server.store.table("favs").get(0).get("id"));
    }
}
