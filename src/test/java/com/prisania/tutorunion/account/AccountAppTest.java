package com.prisania.tutorunion.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.base.BaseApplication;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: finding, typing and tapping on screens, the image picker, the server's rows. */
abstract class AccountAppTest extends AppTest {

    static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The last visible TextView showing exactly this text (a button comes after a title of the same text). */
    static TextView view(View root, String text) {
        TextView found = find(root, text, null);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text, TextView last) {
        if (view.getVisibility() != View.VISIBLE) {
            return last;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            last = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                last = find(((ViewGroup) view).getChildAt(i), text, last);
            }
        }
        return last;
    }

    /** Taps the text, or the nearest row around it that takes taps. */
    static void tap(View root, String text) {
        View v = view(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Types into the index-th input field of the screen. */
    static void type(Activity activity, int index, String text) {
        List<EditText> edits = new ArrayList<>();
        collect(root(activity), edits);
        edits.get(index).setText(text);
    }

    private static void collect(View view, List<EditText> edits) {
        if (view instanceof EditText) {
            edits.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), edits);
            }
        }
    }

    /** Opens the screen the given one started last (skipping the image picker), as the system would. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return start(from, type).get();
    }

    static <A extends Activity> ActivityController<A> start(Activity from, Class<A> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing started " + type.getSimpleName(), intent);
        } while (intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The view model a screen runs on. */
    @SuppressWarnings("unchecked")
    static <VM> VM viewModel(Activity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("viewModel");
        field.setAccessible(true);
        return (VM) field.get(activity);
    }

    /** Answers the image picker the screen opened last with a new picture file. */
    static void pick(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("image", file.getPath()));
    }

    Map<String, Object> serverRow(String mobile) {
        synchronized (server.store) {
            return Users.byMobile(server.store, mobile);
        }
    }

    /** The code the server "sent" by SMS to this mobile (waits for it). */
    @SuppressWarnings("unchecked")
    String smsCode(String mobile) throws InterruptedException {
        Map<String, Object>[] sent = new Map[1];
        waitFor(() -> {
            synchronized (server.store) {
                return (sent[0] = server.store.find("sms_codes", c -> mobile.equals(c.get("mobile")))) != null;
            }
        });
        return String.valueOf(sent[0].get("code"));
    }

    static UserEntity deviceUser() {
        return DBCipherManager.getInstance(BaseApplication.getInstance()).queryUserData("", "");
    }
}
