/*
 * Base for the social tests. Its helpers put rows into the test server's store, open the 我的 tab or
 * the message centre once their data has loaded, and read a list's items from its adapter. The row
 * helpers all go through add, which either appends a row as given or lets the store insert it
 * under an id key.
 */
package com.prisania.tutorunion.social;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Store;

/** Helpers of the social tests: rows on the server, the 我的 tab and the message centre, list data. */
abstract class SocialAppTest extends AppTest {

    /**
     * Builds and stores the row while holding the store's monitor, so code that synchronizes on
     * the same store never sees a half-added row. With a null idKey the row is appended unchanged
     * and gets no id. Otherwise insert files it under idKey, and insert's result is returned.
     */
    Map<String, Object> add(String table, String idKey, Object... keyValues) {
        synchronized (server.store) {
            Map<String, Object> row = Store.row(keyValues);
            if (idKey == null) {
                server.store.table(table).add(row);
                return row;
            }
            return server.store.insert(table, idKey, row);
        }
    }

    Map<String, Object> question(Map<String, Object> author, String title) {
        // Adds a published question (q_state "1") of type "1" with percent-encoded content.
        // Callers read its qid.
        return add("questions", "qid", "u_id", author.get("u_id"), "qt_id", "1", "title", title, "content", "%E9%97%AE",
                "q_state", "1", "publish", "2019-06-01 08:00:00", "submitTime", 0L, "looknum", "0");
    }

    Map<String, Object> answer(Map<String, Object> author, Map<String, Object> question, String content, String time) {
        // Every answer carries 2 likes, which the answer list shows as 2赞.
        return add("answers", "qr_id", "q_id", question.get("qid"), "u_id", author.get("u_id"), "qr_content", content,
                "qr_publish_time", time, "qr_like_times", "2", "qr_collect_times", "0", "looknum", "0");
    }

    /** An invitation as the institution calls write it; type "3" with a qid is a question invitation. */
    Map<String, Object> invite(Map<String, Object> to, Map<String, Object> from, String type, String status, String time,
                               Object qid) {
        // qid may be null for invitations that are not tied to a question, and it is stored under
        // that key either way.
        return add("deep_invites", "uirid", "u_id", to.get("u_id"), "from", from.get("u_id"), "type", type,
                "status", status, "time", time, "qid", qid);
    }

    /** Opens the 我的 tab of the launcher and waits for its counts. */
    static ActivityController<IndexActivity> myTab() throws InterruptedException {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = controller.get();
        bottomTab(index, 4);
        // Waits until the fan count view exists and no longer reads "-", which shows that 我的 has
        // its counts.
        waitFor(() -> index.findViewById(R.id.fragment_mine_tv_fensi) != null
                && !"-".equals(text(index.findViewById(android.R.id.content), R.id.fragment_mine_tv_fensi)));
        return controller;
    }

    /** Opens 我的 › 消息 for a logged-in user. */
    static ActivityController<MessageActivity> openCentre() throws InterruptedException {
        // The message row is clicked through the parent of its count view.
        IndexActivity index = myTab().get();
        ((View) index.findViewById(R.id.fragment_my_rtv_message_num).getParent()).performClick();
        return start(index, MessageActivity.class);
    }

    static <T> List<T> data(RecyclerView list) {
        @SuppressWarnings("unchecked") List<T> items = (List<T>) ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        // Returns a copy, so a page that loads later does not change a list the caller is already
        // comparing.
        return new ArrayList<>(items);
    }
}
