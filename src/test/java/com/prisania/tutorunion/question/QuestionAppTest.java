package com.prisania.tutorunion.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;

import java.util.ArrayList;
import java.util.Map;

import standin.server.Store;

/** Helpers of the question tests: rows on the server, list rows after a header, tapping by text. */
abstract class QuestionAppTest extends AppTest {

    /** A published question of the author, as uploadQuestion keeps it. */
    Map<String, Object> question(Map<String, Object> author, String qtid, String title, String content, String publish) {
        synchronized (server.store) {
            return server.store.insert("questions", "qid", Store.row("u_id", author.get("u_id"), "qt_id", qtid,
                    "title", title, "content", content, "q_state", "1", "q_reject_reason", "", "publish", publish,
                    "submitTime", 0L, "looknum", "0"));
        }
    }

    Map<String, Object> answer(Map<String, Object> author, Map<String, Object> question, String time) {
        synchronized (server.store) {
            return server.store.insert("answers", "qr_id", Store.row("q_id", question.get("qid"), "u_id", author.get("u_id"),
                    "qr_content", "ok", "qr_publish_time", time, "qr_like_times", "0", "qr_collect_times", "0", "looknum", "3"));
        }
    }

    void article(Map<String, Object> author, String title, String time) {
        synchronized (server.store) {
            server.store.insert("articles", "aid", Store.row("u_id", author.get("u_id"), "title", title, "pic", "a.jpg",
                    "a_t_id", "1", "type", "增肌", "username", author.get("u_nickname"), "time", time, "looknum", "7",
                    "a_state", "1"));
        }
    }

    /** Lays the list out and returns the row view of a data position (after the list's header rows). */
    protected static View row(RecyclerView list, int position) {
        return AppTest.row(list, position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount());
    }

    /** Taps the shown view whose text or content description is this. */
    static void tap(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : views) {
            if (view.isShown()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
