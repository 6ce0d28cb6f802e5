package com.prisania.tutorunion.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prisania.lib_core.base.BaseApplication;
import com.prisania.tutorunion.AppTest;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;

import java.util.Map;

import standin.server.Users;

import static org.junit.Assert.assertNotNull;

/** Helpers of the account tests: finding, typing and tapping on screens, the server's rows. */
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
        all(root(activity), EditText.class).get(index).setText(text);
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
