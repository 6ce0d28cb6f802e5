/*
 * Checks withdrawing from my creations. Articles submitted within five minutes can be withdrawn
 * after confirming and go back to state "2". One that is pushed past the window while listed is
 * refused by the server and stays. A question is withdrawn the same way, and an answer is deleted
 * from the answers tab. Seed values of 120, 60 and 30 order the article list newest first.
 */
package com.prisania.tutorunion.article;

import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.ui.activity.MyCreationActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WithdrawTest extends ArticleAppTest {

    @Test
    public void withdrawsArticlesQuestionsAndAnswersWithinFiveMinutes() throws Exception {
        Map<String, Object> me = user("13800000031", "小李");
        storeOnDevice(me);
        Map<String, Object> first = article(me, "1", "第一篇", "1", 120);
        Map<String, Object> second = article(me, "2", "第二篇", "1", 60);
        Map<String, Object> late = article(me, "3", "第三篇", "1", 30);
        Map<String, Object> asked = question(me, "1", "刚问的", "1", 30);
        Map<String, Object> answered = answer(me, asked, "ok", 30);
        answer(me, asked, "early", 100);

        MyCreationActivity creations = fromMine("我的创作", MyCreationActivity.class);
        RecyclerView articles = waitForView(creations, R.id.fragment_article_my_creation_recycler);
        waitForList(articles, ArticleBean::getTitle, "第三篇", "第二篇", "第一篇");

        row(articles, 1).findViewById(R.id.item_article_my_creation_type_one_tv_withdraw).performClick();
        // Declined first, so the row must stay; the same index is then withdrawn for real.
        confirm("确定撤回干货？", false);
        row(articles, 1).findViewById(R.id.item_article_my_creation_type_one_tv_withdraw).performClick();
        confirm("确定撤回干货？", true);
        waitForList(articles, ArticleBean::getTitle, "第三篇", "第一篇");
        waitForToast("撤回成功，已存入草稿箱");
        // With 第二篇 gone, index 1 is now 第一篇.
        row(articles, 1).findViewById(R.id.item_article_my_creation_type_one_tv_withdraw).performClick();
        confirm("确定撤回干货？", true);
        waitForList(articles, ArticleBean::getTitle, "第三篇");

        // The five minutes ran out while the list was open: the server refuses and the row stays.
        synchronized (server.store) {
            // submitTime is in seconds, so moving it back 400 seconds puts it past the 300 of five
            // minutes while the list still shows the withdraw button.
            late.put("submitTime", System.currentTimeMillis() / 1000 - 400);
        }
        row(articles, 0).findViewById(R.id.item_article_my_creation_type_one_tv_withdraw).performClick();
        confirm("确定撤回干货？", true);
        waitForToast("已超过五分钟，不能撤回");
        waitForList(articles, ArticleBean::getTitle, "第三篇");
        // Withdrawn articles end in state "2", the drafts' state, and the refused one keeps "1".
        assertEquals("2", first.get("a_state"));
        assertEquals("2", second.get("a_state"));
        assertEquals("1", late.get("a_state"));

        tab(creations, R.id.activity_my_creation_tab, 1);
        RecyclerView questions = waitForView(creations, R.id.fragment_question_list_my_collection_recycler);
        waitForList(questions, QuestionBean::getTitle, "刚问的");
        row(questions, 0).findViewById(R.id.item_question_list_creating_tv_withdraw).performClick();
        confirm("确定撤回问题？", true);
        waitForList(questions, QuestionBean::getTitle);
        assertEquals("2", asked.get("q_state"));

        tab(creations, R.id.activity_my_creation_tab, 2);
        RecyclerView replies = waitForView(creations, R.id.fragment_question_reply_my_collection_recycler);
        // The answer seeded with 30 is newer than "early" (100), so it is row 0.
        waitForList(replies, QuestionReplyBean::getQr_content, "ok", "early");
        row(replies, 0).findViewById(R.id.item_question_reply_my_creation_type_delete).performClick();
        confirm("确定删除回答？", true);
        waitForList(replies, QuestionReplyBean::getQr_content, "early");
        synchronized (server.store) {
            // The answer is removed from the store outright instead of having its state changed.
            assertNull(server.store.find("answers", a -> a.get("qr_id").equals(answered.get("qr_id"))));
        }
    }
}
