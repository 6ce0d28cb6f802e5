/*
 * Drives the release form from start to finish for a stored user. Submitting with fields missing
 * gives one toast per check in a fixed order: type, reprint source, title, main image, content. A
 * first publish with the server stopped fails, and a retry succeeds. A second form left with only
 * a title is saved as a draft through the back button. The published article is then checked in
 * the server store and in my creations with its withdraw countdown, and the draft is checked in
 * the draft box.
 */
package com.prisania.tutorunion.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.prisania.tutorunion.R;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.ui.activity.EditTextActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MyCreationActivity;
import com.prisania.tutorunion.ui.activity.MyDraftActivity;
import com.prisania.tutorunion.ui.activity.ReleaseArticleActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;
import com.prisania.tutorunion.ui.fragment.IndexFragment;
import com.prisania.tutorunion.ui.vm.ArticleViewModel;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReleaseTest extends ArticleAppTest {

    @Test
    public void publishesAnArticleAndSavesADraftThatShowInMyCreationsAndDrafts() throws Exception {
        Map<String, Object> me = user("13800000011", "小明");
        storeOnDevice(me);
        IndexActivity home = index(2);
        IndexFragment feed = fragment(home, IndexFragment.class);
        tap(feed.getView(), "发布");
        ReleaseArticleActivity release = next(home, ReleaseArticleActivity.class);
        View form = release.findViewById(android.R.id.content);
        View submit = release.findViewById(R.id.activity_release_article_tv_submit);

        submit.performClick();
        waitForToast("请选择类型");
        ArticleViewModel model = viewModel(release);
        waitFor(model.initPickerView::get);
        tap(form, "文章标签");
        choose(release, "减脂");
        tap(form, "文章来源");
        choose(release, "转载");
        // Choosing 转载 adds the reprint source check, so submit stops there; switching to 原创
        // removes it and moves on to the title check.
        submit.performClick();
        waitForToast("请填写转载出处");
        tap(form, "文章来源");
        choose(release, "原创");
        submit.performClick();
        waitForToast("请填写标题");

        tap(form, "文章标题");
        // The title editor is started for a result, and returnResult hands its saved text back to
        // the release screen.
        EditTextActivity titleEditor = nextForResult(release, EditTextActivity.class, 1011);
        ((EditText) titleEditor.findViewById(R.id.activity_single_edit_text_et_content)).setText("燃脂跑法");
        tap(titleEditor.findViewById(android.R.id.content), "保存");
        returnResult(release, titleEditor);
        submit.performClick();
        waitForToast("请上传主图");

        tap(form, "文章主图");
        pickImage(release, "cover.jpg");
        // The picked image is applied asynchronously, so the next submit waits until mainImage is
        // set.
        waitFor(() -> model.mainImage.get() != null);
        submit.performClick();
        waitForToast("请填写内容");

        tap(form, "文章内容");
        RichTextActivity editor = nextForResult(release, RichTextActivity.class, 1008);
        ((RichEditor) editor.findViewById(R.id.editor)).setHtml("<p>慢跑 30 分钟</p>");
        editor.findViewById(R.id.activity_rich_text_tv_ok).performClick();
        returnResult(release, editor);

        // The server is out of reach at the first try; the retry sends the content encoded once.
        int port = server.port();
        server.stop();
        submit.performClick();
        popup(R.id.pop_release_release).performClick();
        waitForToast("连接失败，请检查网络");
        server = new StandInServer().start(port);
        // The fresh server must give the same u_id, so the user stored on the device still matches
        // an account.
        assertEquals(me.get("u_id"), user("13800000011", "小明").get("u_id"));
        submit.performClick();
        popup(R.id.pop_release_release).performClick();
        waitForToast("发布成功");
        answerDialog("发布成功！五分钟之内可在我的创作中撤回！", "我知道了");
        // Acknowledging the success dialog closes the release screen.
        assertTrue(release.isFinishing());
        Map<String, Object> published;
        synchronized (server.store) {
            published = server.store.find("articles", a -> "燃脂跑法".equals(a.get("title")));
        }
        assertEquals("1", published.get("a_state"));
        assertEquals("减脂", published.get("type"));
        // A single decode yields the editor's HTML, so the content was encoded exactly once, on
        // the retry too.
        assertEquals("<p>慢跑 30 分钟</p>", URLDecoder.decode((String) published.get("a_content"), "UTF-8"));
        assertTrue(((String) published.get("pic")).endsWith("cover.jpg"));

        // A second article: only a title, then back, and kept as a draft.
        tap(feed.getView(), "发布");
        ReleaseArticleActivity draft = next(home, ReleaseArticleActivity.class);
        tap(draft.findViewById(android.R.id.content), "文章标题");
        EditTextActivity draftTitle = nextForResult(draft, EditTextActivity.class, 1011);
        ((EditText) draftTitle.findViewById(R.id.activity_single_edit_text_et_content)).setText("增肌食谱");
        tap(draftTitle.findViewById(android.R.id.content), "保存");
        returnResult(draft, draftTitle);
        // Leaving with unsaved input asks whether to keep it, and 存为草稿 stores the draft and closes
        // the screen.
        draft.findViewById(R.id.activity_release_article_iv_back).performClick();
        answerDialog("您编辑的内容尚未发布,\n是否保存到草稿箱？", "存为草稿");
        waitForToast("已存为草稿");
        assertTrue(draft.isFinishing());

        // The published article is in my creations, still withdrawable; the draft is in my drafts.
        MyCreationActivity creations = fromMine("我的创作", MyCreationActivity.class);
        RecyclerView created = waitForView(creations, R.id.fragment_article_my_creation_recycler);
        // Each row is reduced to title, a_state and show type, so one string checks the publish
        // state and the row layout together.
        waitForList(created, (ArticleBean a) -> a.getTitle() + ":" + a.getA_state() + ":" + a.getShowType(), "燃脂跑法:1:2");
        // The withdraw button shows a countdown in seconds, which shows the article is still
        // inside its withdraw window.
        waitFor(() -> texts(row(created, 0)).stream().anyMatch(t -> t.matches("撤回\\d+s")));

        MyDraftActivity drafts = fromMine("草稿箱", MyDraftActivity.class);
        RecyclerView kept = waitForView(drafts, R.id.fragment_article_draft_recycler);
        waitForList(kept, ArticleBean::getTitle, "增肌食谱");
        List<String> shown = texts(row(kept, 0));
        // Only the title was filled, so the row shows the placeholder for the missing type.
        assertTrue(shown.toString(), shown.contains("未编辑类型"));
    }
}
