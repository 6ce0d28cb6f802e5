package com.prisania.tutorunion.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.R;
import com.prisania.tutorunion.ui.activity.IndexActivity;
import com.prisania.tutorunion.ui.activity.MessageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the social tests: rows on the server, screens opened from screens, lists and dialogs. */
abstract class SocialAppTest extends AppTest {

    Map<String, Object> user(String mobile, String nickname) {
        Map<String, Object> user = serverUser(mobile, "a12345");
        user.put("u_nickname", nickname);
        return user;
    }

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

    void follow(Map<String, Object> from, Map<String, Object> to) {
        add("follows", null, "from", from.get("u_id"), "to", to.get("u_id"));
    }

    Map<String, Object> question(Map<String, Object> author, String title) {
        return add("questions", "qid", "u_id", author.get("u_id"), "qt_id", "1", "title", title, "content", "%E9%97%AE",
                "q_state", "1", "publish", "2019-06-01 08:00:00", "submitTime", 0L, "looknum", "0");
    }

    Map<String, Object> answer(Map<String, Object> author, Map<String, Object> question, String content, String time) {
        return add("answers", "qr_id", "q_id", question.get("qid"), "u_id", author.get("u_id"), "qr_content", content,
                "qr_publish_time", time, "qr_like_times", "2", "qr_collect_times", "0", "looknum", "0");
    }

    /** An invitation as the institution calls write it; type "3" with a qid is a question invitation. */
    Map<String, Object> invite(Map<String, Object> to, Map<String, Object> from, String type, String status, String time,
                               Object qid) {
        return add("deep_invites", "uirid", "u_id", to.get("u_id"), "from", from.get("u_id"), "type", type,
                "status", status, "time", time, "qid", qid);
    }

    /** Opens the 我的 tab of the launcher and waits for its counts. */
    static ActivityController<IndexActivity> myTab() throws InterruptedException {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = controller.get();
        ((ViewGroup) index.findViewById(R.id.pager_bottom_tab)).getChildAt(4).performClick();
        waitFor(() -> index.findViewById(R.id.fragment_mine_tv_fensi) != null
                && !"-".equals(text(index.findViewById(android.R.id.content), R.id.fragment_mine_tv_fensi)));
        return controller;
    }

    /** Opens 我的 › 消息 for a logged-in user. */
    static ActivityController<MessageActivity> openCentre() throws InterruptedException {
        IndexActivity index = myTab().get();
        ((View) index.findViewById(R.id.fragment_my_rtv_message_num).getParent()).performClick();
        return next(index, MessageActivity.class);
    }

    /** Opens the activity that from just started, as the system would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    static <T> List<T> data(RecyclerView list) {
        @SuppressWarnings("unchecked") List<T> items = (List<T>) ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
        return new ArrayList<>(items);
    }

    /** Lays the list out and returns the row view of a data position (binding it, and so any load-more after it). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
