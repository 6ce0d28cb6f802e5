/*
 * Checks that article and question drafts in state "2" are deleted only after the confirm dialog
 * is accepted. Declining leaves the list as it was, while accepting removes the row and the server
 * record. Lists show the smallest last seed argument first, so "草稿乙" (100) comes before "草稿甲"
 * (200).
 */
package com.prisania.tutorunion.article;

import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.MyDraftActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertNull;

public class DraftDeleteTest extends ArticleAppTest {

    @Test
    public void deletesArticleAndQuestionDraftsAfterConfirming() throws Exception {
        Map<String, Object> me = user("13800000061", "小郑");
        storeOnDevice(me);
        Map<String, Object> first = article(me, "1", "草稿甲", "2", 200);
        article(me, "2", "草稿乙", "2", 100);
        question(me, "1", "问草稿甲", "2", 200);
        Map<String, Object> asked = question(me, "2", "问草稿乙", "2", 100);

        MyDraftActivity drafts = fromMine("草稿箱", MyDraftActivity.class);
        RecyclerView articles = waitForView(drafts, R.id.fragment_article_draft_recycler);
        waitForList(articles, ArticleBean::getTitle, "草稿乙", "草稿甲");
        row(articles, 1).performLongClick();
        // Declined, so the same two titles must still be listed, and the next long press on index
        // 1 targets 草稿甲 again.
        confirm("确定删除干货草稿？", false);
        waitForList(articles, ArticleBean::getTitle, "草稿乙", "草稿甲");
        row(articles, 1).performLongClick();
        confirm("确定删除干货草稿？", true);
        waitForList(articles, ArticleBean::getTitle, "草稿乙");

        tab(drafts, R.id.activity_my_draft_tab, 1);
        RecyclerView questions = waitForView(drafts, R.id.fragment_question_draft_recycler);
        waitForList(questions, QuestionBean::getTitle, "问草稿乙", "问草稿甲");
        // Index 0 is 问草稿乙, the draft kept as asked, whose qid is checked in the store below.
        row(questions, 0).performLongClick();
        confirm("确定删除问题草稿？", true);
        waitForList(questions, QuestionBean::getTitle, "问草稿甲");
        synchronized (server.store) {
            assertNull(server.store.find("articles", a -> a.get("aid").equals(first.get("aid"))));
            assertNull(server.store.find("questions", q -> q.get("qid").equals(asked.get("qid"))));
        }
    }
}
