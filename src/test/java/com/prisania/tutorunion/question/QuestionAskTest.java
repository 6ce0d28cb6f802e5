/*
 * Tests asking a question, resubmitting it after rejection, and answering a question with a
 * picture, all through the screens and checked in the server store. writeTitle and
 * submitAndConfirm hold the two steps that the first submission and the resubmission share.
 * Results of screens started for a result reach their starter only through returnResult, so each
 * such screen is handed back explicitly. The first test checks which field is required first,
 * submits, reads the list, then marks the stored row rejected and reopens the editor with it. The
 * second uploads an image into the answer editor and posts through a preview screen.
 */
package com.prisania.tutorunion.question;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.ui.activity.AgentWebProtocolActivity;
import com.prisania.tutorunion.ui.activity.ArticlePreviewActivity;
import com.prisania.tutorunion.ui.activity.AskQuestionActivity;
import com.prisania.tutorunion.ui.activity.EditTextActivity;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.RichTextActivity;
import com.prisania.tutorunion.ui.activity.RichTextReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask a question (and resubmit a rejected one), answer a question with a picture after a preview. */
public class QuestionAskTest extends QuestionAppTest {

    /** Fills the title through EditTextActivity, as a tap on the title row does. */
    private static void writeTitle(AskQuestionActivity ask, String title) {
        // The title row starts EditTextActivity for result; nextForResult asserts request code
        // 1009 and the class.
        ask.findViewById(R.id.activity_ask_question_linear_title).performClick();
        EditTextActivity edit = nextForResult(ask, EditTextActivity.class, 1009);
        ((EditText) edit.findViewById(R.id.activity_single_edit_text_et_content)).setText(title);
        // 保存 sets the edit screen's result; the asking screen sees the title only once
        // returnResult passes it back.
        tap(edit.getWindow().getDecorView(), "保存");
        returnResult(ask, edit);
    }

    private static void submitAndConfirm(AskQuestionActivity ask) throws InterruptedException {
        ask.findViewById(R.id.activity_ask_question_tv_submit).performClick();
        String tips = "发布成功！五分钟之内可在我的创作中撤回！";
        // The wait matches the dialog's exact text, so an older or unrelated dialog does not
        // satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && tips.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        waitForToast("发布成功");
        confirm();
        // Confirming the dialog closes the asking screen.
        assertTrue(ask.isFinishing());
    }

    @Test
    public void askAQuestionThenEditAndResubmitItAfterItWasRejected() throws Exception {
        storeOnDevice(user("13800000001", "我"));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        tap(index.findViewById(R.id.fragment_question_ll_title), "提问");
        AskQuestionActivity ask = next(index, AskQuestionActivity.class);

        ask.findViewById(R.id.activity_ask_question_tv_submit).performClick();
        // With nothing filled, the type is the first field reported missing.
        waitForToast("请选择类型");
        // The type row is tapped again on each poll until the picker's OK button is in the view
        // tree, so a tap made before the picker can open is retried.
        waitFor(() -> {
            ask.findViewById(R.id.activity_ask_question_linear_type).performClick();
            return ask.findViewById(R.id.pickerview_custom_options_tv_ok) != null;
        });
        choose(ask, "减脂");
        ask.findViewById(R.id.activity_ask_question_tv_submit).performClick();
        // With the type chosen, the title is the next field reported missing.
        waitForToast("请填写标题");
        writeTitle(ask, "如何快速减脂");

        ask.findViewById(R.id.activity_ask_question_linear_desc).performClick();
        RichTextActivity rich = nextForResult(ask, RichTextActivity.class, 1008);
        ((RichEditor) rich.findViewById(R.id.editor)).setHtml("<p>每天跑步 3+1 & 节食?</p>");
        rich.findViewById(R.id.activity_rich_text_tv_ok).performClick();
        returnResult(ask, rich);
        // The description row only says it is filled; it does not show the text.
        assertEquals("已填写", ((TextView) ask.findViewById(R.id.activity_ask_question_tv_desc)).getText().toString());

        ask.findViewById(R.id.item_publication_notice_tv_tip).performClick();
        // The publication notice tip opens the protocol page on PUBLISH_DETAIL.
        assertEquals(Constants.PUBLISH_DETAIL, next(ask, AgentWebProtocolActivity.class).getIntent().getStringExtra(Constants.WEB_URL));
        submitAndConfirm(ask);

        RecyclerView list = waitForView(Robolectric.buildActivity(IndexActivity.class).setup().get(), R.id.fragment_question_recommend_recycler);
        waitForList(list, QuestionBean::getTitle, "如何快速减脂");
        List<String> shown = texts(row(list, 0));
        // The list row shows the description as plain text without its tags, the answer count 0
        // and the chosen type 减脂.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("每天跑步 3+1 & 节食?", "0人回答", "减脂")));

        // rejected: the editor shows why, and the resubmitted question is the same one, published again
        Map<String, Object> stored = server.store.table("questions").get(0);
        // The stored row is changed in place, so the same map can be checked after resubmitting.
        stored.put("q_state", "3");
        stored.put("q_reject_reason", "标题不清楚");
        Gson gson = new Gson();
        // A copy of the row, with its type name added, goes through JSON to become the
        // QuestionBean the editor opens with under "content".
        Map<String, Object> bean = new HashMap<>(stored);
        bean.put("type", "减脂");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class)
                .putExtra("content", gson.fromJson(gson.toJson(bean), QuestionBean.class));
        AskQuestionActivity again = Robolectric.buildActivity(AskQuestionActivity.class, edit).setup().get();
        // The reject reason is shown with the prefix 【失败原因】.
        assertEquals("【失败原因】标题不清楚", ((TextView) again.findViewById(R.id.activity_ask_question_tv_reason)).getText().toString());
        assertEquals("减脂", ((TextView) again.findViewById(R.id.activity_ask_question_tv_type)).getText().toString());
        // the editor reopens on the text as written
        again.findViewById(R.id.activity_ask_question_linear_desc).performClick();
        // The stored content is URL-encoded, yet the rich editor receives the original HTML under
        // its "content" extra.
        assertEquals("<p>每天跑步 3+1 & 节食?</p>", nextForResult(again, RichTextActivity.class, 1008).getIntent().getStringExtra("content"));
        writeTitle(again, "如何在一个月内减脂");
        submitAndConfirm(again);
        // Resubmitting updates the same row: still one question, with the new title and q_state
        // back to "1".
        assertEquals(1, server.store.table("questions").size());
        assertEquals("如何在一个月内减脂", stored.get("title"));
        assertEquals("1", stored.get("q_state"));
        // The content was stored URL-encoded; decoding gives back the HTML exactly as written.
        assertEquals("<p>每天跑步 3+1 & 节食?</p>", URLDecoder.decode((String) stored.get("content"), "UTF-8"));
    }

    @Test
    public void answerAQuestionWithAPictureAfterAPreview() throws Exception {
        Map<String, Object> me = user("13800000001", "我");
        question(user("13800000002", "阿强"), "1", "深蹲要点", "", "2018-06-01 10:00:00");
        storeOnDevice(me);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) index.findViewById(R.id.fragment_question_tab)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView square = waitForView(index, R.id.fragment_question_square_recycler);
        waitForList(square, QuestionBean::getTitle, "深蹲要点");
        row(square, 0).findViewById(R.id.item_question_list_rtv_reply).performClick();
        RichTextReplyActivity reply = next(index, RichTextReplyActivity.class);
        RichEditor editor = reply.findViewById(R.id.editor);
        // the editor's page has loaded (a web view here loads no page)
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");

        reply.findViewById(R.id.activity_rich_text_tv_ok).performClick();
        // An empty answer is refused with this toast and nothing is posted.
        waitForToast("请填写回答内容");

        reply.findViewById(R.id.action_insert_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(reply).getNextStartedActivityForResult();
        // The image button starts a chooser with request code 1005.
        assertEquals(1005, pick.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "squat.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpeg".getBytes("UTF-8"));
        }
        shadowOf(reply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After the pick, the image is uploaded and the editor is told to insert it through
        // JavaScript; the wait ends when that call appears.
        waitFor(() -> String.valueOf(shadowOf(editor).getLastEvaluatedJavascript()).contains("insertImage"));
        // Takes the first quoted argument of insertImage('…') from the last script; (?s) lets the
        // match span line breaks.
        String image = shadowOf(editor).getLastEvaluatedJavascript().replaceAll("(?s).*insertImage\\('([^']*)'.*", "$1");
        // The inserted address points under the server's TutorUnion/Uploads/ path and keeps the
        // file name.
        assertTrue(image, image.startsWith(server.root() + "TutorUnion/Uploads/") && image.endsWith("squat.jpg"));

        // The HTML is set directly, so the stored answer can be compared with it exactly.
        editor.setHtml("<p>膝盖别内扣</p><img src=\"" + image + "\">");
        reply.findViewById(R.id.activity_rich_text_tv_ok).performClick();
        // OK opens a popup; its preview entry starts ArticlePreviewActivity for result 1013.
        popup(R.id.pop_release_preview).performClick();
        ArticlePreviewActivity preview = nextForResult(reply, ArticlePreviewActivity.class, 1013);
        // An answer has no title, so the preview hides the title view.
        assertEquals(View.GONE, preview.findViewById(R.id.activity_article_preview_tv_title).getVisibility());
        preview.findViewById(R.id.activity_article_preview_tv_ok).performClick();
        // The answer is posted only after the preview's result is passed back.
        returnResult(reply, preview);
        waitForToast("回答成功");
        assertTrue(reply.isFinishing());

        Map<String, Object> answer = server.store.table("answers").get(0);
        assertEquals(me.get("u_id"), answer.get("u_id"));
        // qr_content is stored URL-encoded; decoding gives the editor's HTML, image address
        // included.
        assertEquals("<p>膝盖别内扣</p><img src=\"" + image + "\">", URLDecoder.decode((String) answer.get("qr_content"), "UTF-8"));
        RecyclerView list = waitForView(Robolectric.buildActivity(IndexActivity.class).setup().get(), R.id.fragment_question_recommend_recycler);
        waitForList(list, QuestionBean::getTitle, "深蹲要点");
        // The question's row in the list now counts one answer.
        assertTrue(texts(row(list, 0)).contains("1人回答"));
    }
}
