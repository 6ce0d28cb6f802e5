package com.prisania.tutorunion.article;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the article tests: rows on the server, screens opened from 我的, tabs, fragments, dialogs. */
abstract class ArticleAppTest extends AppTest {

    /** An article as releaseArtical keeps it; submitted the given seconds ago. */
    Map<String, Object> article(Map<String, Object> author, String tagId, String title, String state, long secondsAgo) {
        long at = System.currentTimeMillis() / 1000 - secondsAgo;
        synchronized (server.store) {
            Object tag = "";
            for (Map<String, Object> t : server.store.dataList("article_tags")) {
                if (tagId.equals(t.get("t_id"))) {
                    tag = t.get("t_name");
                }
            }
            return server.store.insert("articles", "aid", Store.row("u_id", author.get("u_id"), "title", title,
                    "pic", "p.jpg", "a_t_id", tagId, "type", tag, "a_source", "1", "a_author", "",
                    "a_content", "%3Cp%3Eok%3C%2Fp%3E", "username", author.get("u_nickname"), "time", time(at),
                    "submitTime", at, "looknum", "5", "a_like_times", "0", "a_state", state, "a_reject_reason", "太短"));
        }
    }

    /** A question as uploadQuestion keeps it; submitted the given seconds ago. */
    Map<String, Object> question(Map<String, Object> author, String qtid, String title, String state, long secondsAgo) {
        long at = System.currentTimeMillis() / 1000 - secondsAgo;
        synchronized (server.store) {
            return server.store.insert("questions", "qid", Store.row("u_id", author.get("u_id"), "qt_id", qtid,
                    "title", title, "content", "%3Cp%3E%E6%80%8E%E4%B9%88%E7%BB%83%3C%2Fp%3E", "q_state", state,
                    "q_reject_reason", "描述不清", "publish", time(at), "submitTime", at, "looknum", "0"));
        }
    }

    /** An answer as uploadAnswer keeps it; published the given seconds ago. */
    Map<String, Object> answer(Map<String, Object> author, Map<String, Object> question, String text, long secondsAgo) {
        synchronized (server.store) {
            return server.store.insert("answers", "qr_id", Store.row("q_id", question.get("qid"), "u_id", author.get("u_id"),
                    "qr_content", text, "qr_publish_time", time(System.currentTimeMillis() / 1000 - secondsAgo),
                    "qr_like_times", "2", "qr_collect_times", "0", "looknum", "0"));
        }
    }

    /** Opens a screen from an entry of the 我的 tab (logged in). */
    static <T extends Activity> T fromMine(String entry, Class<T> type) throws InterruptedException {
        IndexActivity home = index(4);
        tap(fragment(home, MyFragment.class).getView(), entry);
        return next(home, type);
    }

    /** Taps the tab of this index in a screen's tab strip. */
    static void tab(Activity activity, int strip, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(strip)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** IndexActivity with the bottom tab of this index shown. */
    static IndexActivity index(int tab) throws InterruptedException {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTab(activity, tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The fragment of this type the activity shows. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws InterruptedException {
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the button of this text in the dialog shown last, after checking its message. */
    static void answerDialog(String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root) + "", texts(root).contains(message));
        textView(root, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    static void tap(View root, String text) {
        View v = textView(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the confirmation shown last (a MaterialDialog with this message): OK or cancel. */
    static void confirm(String message, boolean ok) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, dialog.getContentView().getText().toString());
        dialog.getActionButton(ok ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
