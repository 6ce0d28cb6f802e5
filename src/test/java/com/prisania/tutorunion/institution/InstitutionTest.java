package com.prisania.tutorunion.institution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the institution tests: screens opened from screens, pickers, photos, dialogs, popups. */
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
        Map<String, Object> user = serverUser(mobile, "a12345");
        user.put("u_nickname", nickname);
        synchronized (server.store) {
            server.store.table("follows").add(standin.server.Store.row("from", from, "to", user.get("u_id")));
        }
        return user;
    }

    /** The view model of a screen (an activity or a fragment of lib_core's base classes). */
    @SuppressWarnings("unchecked")
    static <T> T viewModel(Object screen) {
        try {
            java.lang.reflect.Field field = (screen instanceof Activity ? com.prisania.lib_core.base.BaseActivity.class
                    : com.prisania.lib_core.base.BaseFragment.class).getDeclaredField("viewModel");
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity `from` started last (for a result: with this request code), created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static <T extends Activity> T nextForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return open(type, started.intent);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity finished) {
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

    /** Turns the wheels of the picker shown last to the rows showing these texts, as a user does, and confirms. */
    static void choose(Activity activity, String... items) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(layer, NumberPicker.class, wheels);
        for (int i = 0; i < items.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            int row = Arrays.asList(wheel.getDisplayedValues()).indexOf(items[i]);
            assertTrue(items[i] + " not offered", row >= 0);
            wheel.setValue(row);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, row);
            }
        }
        layer.findViewById(R.id.pickerview_custom_options_tv_ok).performClick();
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

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A view of the popup shown last. */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Scrolls the list to a position, lays it out and returns that row's view. */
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

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** The first visible text view under root showing exactly this text. */
    static TextView withText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString()) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static <V> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
