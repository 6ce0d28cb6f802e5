/*
 * Walks a user through the draft box. An article draft with no title or type shows placeholders
 * and is refused at submit. A complete draft reopens with its fields filled, passes its content
 * through the rich editor and the preview unchanged, and is published. Question drafts load 20 at
 * a time and open in the ask screen. The content holds %, + and &, so any extra encoding or
 * decoding between store, editor and server would change it.
 */
package com.prisania.tutorunion.article;

import android.support.v7.widget.RecyclerView;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.ArticlePreviewActivity;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MyDraftActivity;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;
import com.prisania.tutorunion.ui.fragment.MyFragment;
import com.prisania.tutorunion.ui.vm.ArticleViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import jp.wasabeef.richeditor.RichEditor;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DraftTest extends ArticleAppTest {

    @Test
    public void resumesAnArticleDraftToPublishItThroughThePreviewAndPagesQuestionDrafts() throws Exception {
        Map<String, Object> me = user("13800000051", "小吴");
        storeOnDevice(me);
        Map<String, Object> full = article(me, "2", "深蹲草稿", "2", 100);
        full.put("a_source", "2");
        full.put("a_author", "健身杂志");
        String text = "<p>第二周：3+ 组 100% & %41</p>";
        // Stored URL-encoded, and after publishing the test expects exactly this single encoding
        // back; a second URLDecoder pass would turn "+" into a space and "%41" into a different
        // character.
        full.put("a_content", URLEncoder.encode(text, "UTF-8"));
        // An untitled, untyped draft with no picture; its value of 50 sorts it above 深蹲草稿 (100),
        // so it is row 0.
        Map<String, Object> empty = article(me, "", "", "2", 50);
        empty.put("pic", "");
        // Values run from 99 down to 79, so 问题草稿21 is listed first and 问题草稿1 is the 21st, beyond a
        // first page of 20.
        for (int i = 1; i <= 21; i++) {
            question(me, "1", "问题草稿" + i, "2", 100 - i);
        }

        IndexActivity home = index(4);
        tap(fragment(home, MyFragment.class).getView(), "草稿箱");
        // The draft screen is built from the intent the home screen fired, and its controller is
        // kept so the screen can be paused and resumed after publishing.
        ActivityController<MyDraftActivity> controller = Robolectric.buildActivity(MyDraftActivity.class,
                started(home, MyDraftActivity.class)).setup();
        MyDraftActivity drafts = controller.get();
        RecyclerView articles = waitForView(drafts, R.id.fragment_article_draft_recycler);
        waitForList(articles, ArticleBean::getTitle, "", "深蹲草稿");
        assertTrue(texts(row(articles, 0)).containsAll(Arrays.asList("未编辑标题", "未编辑类型")));

        // A draft still missing its fields can't be published.
        row(articles, 0).performClick();
        ReleaseArticleActivity unfinished = next(drafts, ReleaseArticleActivity.class);
        unfinished.findViewById(R.id.activity_release_article_tv_submit).performClick();
        waitForToast("请选择类型");

        row(articles, 1).performClick();
        ReleaseArticleActivity release = next(drafts, ReleaseArticleActivity.class);
        List<String> form = texts(release.findViewById(android.R.id.content));
        assertTrue(form.toString(), form.containsAll(Arrays.asList("减脂", "转载", "健身杂志", "已填写")));
        ArticleViewModel model = viewModel(release);
        // Waits for the view model's initPickerView flag before any of its commands are used.
        waitFor(model.initPickerView::get);
        // The editor gets the text as written, and gives it back unchanged.
        model.contentOnClickCommand.execute();
        RichTextActivity editor = nextForResult(release, RichTextActivity.class, 1008);
        assertEquals(text, ((RichEditor) editor.findViewById(R.id.editor)).getHtml());
        editor.findViewById(R.id.activity_rich_text_tv_ok).performClick();
        returnResult(release, editor);
        // Published through the preview this time.
        release.findViewById(R.id.activity_release_article_tv_submit).performClick();
        popup(R.id.pop_release_preview).performClick();
        ArticlePreviewActivity preview = nextForResult(release, ArticlePreviewActivity.class, 1013);
        assertTrue(texts(preview.findViewById(android.R.id.content)).contains("深蹲草稿"));
        assertEquals(text, ((RichEditor) preview.findViewById(R.id.editor)).getHtml());
        preview.findViewById(R.id.activity_article_preview_tv_ok).performClick();
        returnResult(release, preview);
        waitForToast("发布成功");
        answerDialog("发布成功！五分钟之内可在我的创作中撤回！", "我知道了");
        assertEquals("1", full.get("a_state"));
        assertEquals(URLEncoder.encode(text, "UTF-8"), full.get("a_content"));
        // Pausing and resuming the draft screen makes it show the list again, so the published
        // draft drops out and only the empty one is left.
        controller.pause().resume();
        waitForList(articles, ArticleBean::getTitle, "");

        tab(drafts, R.id.activity_my_draft_tab, 1);
        RecyclerView questions = waitForView(drafts, R.id.fragment_question_draft_recycler);
        waitFor(() -> shown(questions, QuestionBean::getTitle).size() == 20);
        // Asking for index 20 lays out the row past the first 20, which brings in the second page;
        // the next wait then sees 21 titles.
        row(questions, 20);
        waitFor(() -> shown(questions, QuestionBean::getTitle).size() == 21);
        assertEquals("问题草稿1", shown(questions, QuestionBean::getTitle).get(20));
        row(questions, 0).performClick();
        // The ask screen receives the whole QuestionBean under "content", and row 0 holds the
        // newest draft.
        assertEquals("问题草稿21", ((QuestionBean) started(drafts, AskQuestionActivity.class)
                .getSerializableExtra("content")).getTitle());
    }
}
