package com.prisania.tutorunion.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the question tests: rows on the server, screens opened from screens, pickers, popups, lists. */
abstract class QuestionAppTest extends AppTest {

    Map<String, Object> user(String mobile, String nickname) {
        Map<String, Object> user = serverUser(mobile, "a12345");
        user.put("u_nickname", nickname);
        return user;
    }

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

    void follow(Map<String, Object> from, Map<String, Object> to) {
        synchronized (server.store) {
            server.store.table("follows").add(Store.row("from", from.get("u_id"), "to", to.get("u_id")));
        }
    }

    /** A view of the activity, once its fragment has put it on the screen. */
    static <V extends View> V view(Activity activity, int id) throws InterruptedException {
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The activity `from` started last: its intent, checked for the class. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static <T extends Activity> T nextForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Turns the wheel of the picker shown last to the row showing this text and confirms. */
    static void choose(Activity activity, String item) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = content.getChildAt(content.getChildCount() - 1);
        NumberPicker wheel = first(layer, NumberPicker.class);
        int row = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " not offered", row >= 0);
        wheel.setValue(row);
        layer.findViewById(R.id.pickerview_custom_options_tv_ok).performClick();
    }

    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <T> List<String> shown(RecyclerView list, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(name.apply((T) item));
        }
        return out;
    }

    /** Waits until the list shows these items (by name), in this order. */
    static <T> void waitForList(RecyclerView list, Function<T, String> name, String... items) throws InterruptedException {
        waitFor(() -> shown(list, name).equals(Arrays.asList(items)));
    }

    /** Lays the list out and returns the row view of a data position. */
    static View row(RecyclerView list, int position) {
        int at = position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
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

    static <V> V first(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
