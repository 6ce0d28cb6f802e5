/*
 * Robolectric test of the 我的创作 screen. Articles, questions and answers are inserted for me and for
 * another user with review states and ages, then each of the three tabs is checked for which rows
 * show, their order, state labels and what a tap opens. As the assertions read the data, state 2
 * drafts and other users' items are left out, lists run newest first, items submitted 60 seconds
 * ago show a countdown, and rejected ones show 被驳回…… and open an edit form.
 */
package com.prisania.tutorunion.article;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.ui.activity.AgentWebActivity;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.activity.MyCreationActivity;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreationTest extends ArticleAppTest {

    @Test
    public void listsMyArticlesQuestionsAndAnswersWithTheirReviewState() throws Exception {
        Map<String, Object> me = user("13800000021", "小红");
        Map<String, Object> other = user("13800000022", "老王");
        storeOnDevice(me);
        // States as the checks read them: 1 published, 3 rejected, 0 pending and 2 for drafts,
        // which are never listed.
        Map<String, Object> old = article(me, "1", "旧文", "1", 3600);
        article(me, "2", "被拒文", "3", 1800);
        article(me, "3", "待审文", "0", 1200);
        article(me, "1", "新文", "1", 60);
        article(me, "1", "我的草稿", "2", 30);
        article(other, "1", "别人的文", "1", 10);
        Map<String, Object> oldQuestion = question(me, "1", "旧问题", "1", 3600);
        question(me, "2", "被拒问题", "3", 1800);
        question(me, "1", "新问题", "1", 60);
        question(me, "1", "问题草稿", "2", 30);
        Map<String, Object> theirs = question(other, "5", "别人的问题", "1", 7200);
        Map<String, Object> reply = answer(me, theirs, "%E5%A4%9A%E7%BB%83", 60);
        answer(me, oldQuestion, "ok", 3000);

        MyCreationActivity creations = fromMine("我的创作", MyCreationActivity.class);
        RecyclerView articles = waitForView(creations, R.id.fragment_article_my_creation_recycler);
        // Newest first by submit time; the draft (30 seconds) and the other user's article are
        // missing.
        waitForList(articles, ArticleBean::getTitle, "新文", "待审文", "被拒文", "旧文");
        // Only the 60-second-old article shows the withdraw countdown, with no space before the
        // seconds; the question tab writes one.
        assertTrue(texts(row(articles, 0)).stream().anyMatch(t -> t.matches("撤回\\d+s")));
        assertTrue(texts(row(articles, 2)).contains("被驳回……"));
        List<String> reviewed = texts(row(articles, 3));
        // A published row shows the date part, the first 10 characters yyyy-MM-dd of the stored
        // time, plus views and favourites.
        assertTrue(reviewed.toString(), reviewed.contains(((String) old.get("time")).substring(0, 10))
                && reviewed.contains("5人看过") && reviewed.contains("0收藏"));

        // A row in a state other than published or rejected opens nothing.
        row(articles, 1).performClick();
        assertNull(shadowOf(creations).getNextStartedActivity());
        // The published row opens AgentWebActivity with its aid and type 1.
        row(articles, 3).performClick();
        Intent detail = started(creations, AgentWebActivity.class);
        assertEquals(old.get("aid"), detail.getStringExtra("extra_id"));
        assertEquals(1, detail.getIntExtra("type", 0));
        // The started Intent is replayed into a real ReleaseArticleActivity, whose form must show
        // the reject reason from the article row and the name of tag id 2.
        row(articles, 2).performClick();
        ReleaseArticleActivity edit = Robolectric.buildActivity(ReleaseArticleActivity.class,
                started(creations, ReleaseArticleActivity.class)).setup().get();
        List<String> form = texts(edit.findViewById(android.R.id.content));
        assertTrue(form.toString(), form.contains("【失败原因】太短") && form.contains("减脂") && form.contains("已填写"));

        tab(creations, R.id.activity_my_creation_tab, 1);
        RecyclerView questions = waitForView(creations, R.id.fragment_question_list_my_collection_recycler);
        // The question draft and the other user's question are missing; order is newest first.
        waitForList(questions, QuestionBean::getTitle, "新问题", "被拒问题", "旧问题");
        assertTrue(texts(row(questions, 0)).stream().anyMatch(t -> t.matches("撤回 \\d+s")));
        assertTrue(texts(row(questions, 1)).contains("被驳回……"));
        // The old question shows its tag name for id 1, one answer (mine) and its percent-encoded
        // content decoded.
        assertTrue(texts(row(questions, 2)).containsAll(Arrays.asList("增肌", "1回答", "怎么练")));
        row(questions, 1).performClick();
        // A rejected question reopens AskQuestionActivity with the question passed as the content
        // extra.
        assertEquals("被拒问题", ((QuestionBean) started(creations, AskQuestionActivity.class)
                .getSerializableExtra("content")).getTitle());

        tab(creations, R.id.activity_my_creation_tab, 2);
        RecyclerView replies = waitForView(creations, R.id.fragment_question_reply_my_collection_recycler);
        // Only my answers are listed, newest first: the 60-second answer on the other user's
        // question leads.
        waitForList(replies, QuestionReplyBean::getQ_title, "别人的问题", "旧问题");
        List<String> fresh = texts(row(replies, 0));
        assertTrue(fresh.toString(), fresh.contains("[问题]别人的问题") && fresh.contains("多练") && fresh.contains("训练计划")
                && fresh.stream().anyMatch(t -> t.matches("删除 \\d+s")));
        // The 3000-second-old answer no longer shows the delete countdown.
        assertFalse(texts(row(replies, 1)).stream().anyMatch(t -> t.startsWith("删除")));
        row(replies, 0).performClick();
        // My answer opens HD_DETAIL with its answer id and my uid, and type 7.
        Intent answer = started(creations, AgentWebActivity.class);
        assertEquals(Constants.HD_DETAIL + "?id=" + reply.get("qr_id") + "&uid=" + me.get("u_id"),
                answer.getStringExtra(Constants.WEB_URL));
        assertEquals(7, answer.getIntExtra("type", 0));
    }
}
