package com.prisania.tutorunion.institution;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the institution tests: sample merchants, results and photos, pickers, lists, views by id or text. */
abstract class InstitutionTest extends AppTest {

    /** The certified sample merchants of data-institution.json. */
    static final String SCHOOL_OWNER = "9001";
    static final String GYM_OWNER = "9002";
    static final String COURSE_PROVIDER = "9003";

    /** Logs a sample merchant (or any server user) in on the device. */
    Map<String, Object> login(String uid) {
        Map<String, Object> user = Users.get(server.store, uid);
        storeOnDevice(user);
        return user;
    }

    /** A user on the server whom `from` follows. */
    Map<String, Object> followed(String from, String mobile, String nickname) {
        Map<String, Object> user = user(mobile, nickname);
        synchronized (server.store) {
            server.store.table("follows").add(standin.server.Store.row("from", from, "to", user.get("u_id")));
        }
        return user;
    }

    /** As AppTest's, but the request is taken at once; returnResult answers the finished screen's own intent. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return open(type, started.intent);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Answers the photo chooser the activity opened with a picked image file. */
    static void pickPhoto(Activity activity, int requestCode, String name) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("jpeg " + name).getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps a row that opens a picker and chooses these texts in it. */
    static void pick(Activity activity, int rowId, String... items) {
        click(activity, rowId);
        choose(activity, items);
    }

    /** Waits until a list shows exactly these rows (named by `name`), in this order. */
    static <T> void waitForRows(BaseQuickAdapter<T, ?> adapter, Function<T, String> name, String... rows) throws InterruptedException {
        waitFor(() -> {
            List<String> names = new ArrayList<>();
            for (T item : adapter.getData()) {
                names.add(name.apply(item));
            }
            return names.equals(Arrays.asList(rows));
        });
    }

    /** An activity created and shown, as the system does when it is started. */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row (the parent) of a view, or the view showing a text. */
    static void clickRowOf(Activity activity, int id) {
        ((View) activity.findViewById(id).getParent()).performClick();
    }

    static void clickText(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
    }

    /** The id of a view by its name in the layouts. */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.prisania.tutorunion");
    }

    /** Waits for a list screen's certification state, taps its publish button and a button of the popup. */
    static void publishPopup(Activity list, int publishId, int popupButtonId) throws Exception {
        Object vm = viewModel(list);
        ObservableField<?> state = (ObservableField<?>) vm.getClass().getField("state").get(vm);
        waitFor(() -> !"-1".equals(state.get()));
        click(list, publishId);
        popup(popupButtonId).performClick();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** The first visible text view under root showing exactly this text. */
    static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.equals(view.getText().toString()) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
