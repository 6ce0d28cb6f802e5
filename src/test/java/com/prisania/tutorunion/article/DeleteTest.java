/*
 * Checks deletion from the creations screen. Articles and questions are seeded in states "1" and
 * "3", the ones titled as published and as rejected. The lists show the row with the smallest last
 * seed argument first. Only the state "3" rows answer a long press with a confirm dialog, and each
 * confirmed delete drops the row from the list and also removes the record from the server store.
 */
package com.prisania.tutorunion.article;

import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.MyCreationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DeleteTest extends ArticleAppTest {

    @Test
    public void deletesRejectedArticlesAndQuestionsOnly() throws Exception {
        Map<String, Object> me = user("13800000041", "小周");
        storeOnDevice(me);
        article(me, "1", "已发布", "1", 3000);
        Map<String, Object> rejected = article(me, "2", "驳回一", "3", 2000);
        article(me, "3", "驳回二", "3", 1000);
        question(me, "1", "已发布问题", "1", 3000);
        Map<String, Object> rejectedQuestion = question(me, "2", "驳回问题", "3", 1000);

        MyCreationActivity creations = fromMine("我的创作", MyCreationActivity.class);
        RecyclerView articles = waitForView(creations, R.id.fragment_article_my_creation_recycler);
        waitForList(articles, ArticleBean::getTitle, "驳回二", "驳回一", "已发布");
        // A published article can't be deleted: the long press asks nothing.
        assertTrue(row(articles, 2).performLongClick());
        // The long press above returned true, so it was consumed, and a null latest dialog shows
        // that nothing was asked.
        assertNull(ShadowDialog.getLatestDialog());
        row(articles, 1).performLongClick();
        confirm("确定删除干货？", true);
        waitForList(articles, ArticleBean::getTitle, "驳回二", "已发布");
        waitForToast("删除成功");
        // After the first delete the list holds "驳回二", "已发布", so index 0 is now the other state
        // "3" article.
        row(articles, 0).performLongClick();
        confirm("确定删除干货？", true);
        waitForList(articles, ArticleBean::getTitle, "已发布");

        tab(creations, R.id.activity_my_creation_tab, 1);
        RecyclerView questions = waitForView(creations, R.id.fragment_question_list_my_collection_recycler);
        waitForList(questions, QuestionBean::getTitle, "驳回问题", "已发布问题");
        row(questions, 0).performLongClick();
        confirm("确定删除问题？", true);
        waitForList(questions, QuestionBean::getTitle, "已发布问题");
        // The lookups use the aid and qid kept from seeding, so a null result proves the server
        // record is gone, not only the list row.
        synchronized (server.store) {
            assertNull(server.store.find("articles", a -> a.get("aid").equals(rejected.get("aid"))));
            assertNull(server.store.find("questions", q -> q.get("qid").equals(rejectedQuestion.get("qid"))));
        }
    }
}
