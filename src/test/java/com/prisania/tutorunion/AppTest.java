package com.prisania.tutorunion;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisania.lib_core.base.BaseApplication;
import com.prisania.tutorunion.common.Constants;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server: a fresh server per test, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty("tutorunion.baseUrl", server.apiUrl());
        pointPagesAt(server.root());
    }

    /** Constants' page addresses are built from Constants.URL when the class loads: move them all to the server. */
    private static void pointPagesAt(String root) throws Exception {
        String old = Constants.URL;
        for (Field field : Constants.class.getFields()) {
            if (field.getType() == String.class && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                String value = (String) field.get(null);
                if (value != null && value.startsWith(old)) {
                    field.set(null, root + value.substring(old.length()));
                }
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The app keeps these as process-wide singletons; each test starts a new Application.
        setStatic(Picasso.class, "singleton", null);
        setStatic(DBCipherManager.class, "mInstance", null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user kept by the server, with the given mobile and password. */
    protected Map<String, Object> serverUser(String mobile, String password) {
        Map<String, Object> user = Store.row("u_nickname", "", "u_name", mobile, "u_password", password, "u_portrait", "",
                "u_sex", "1", "u_mobile", mobile, "u_description", "", "u_is_vip", "0", "u_is_no_speaking", "0",
                "u_state", "0", "ui_state", "0", "album", new ArrayList<>(), "province", server.store.dataList("provinces"),
                "u_address", "", "identity", "-1", "tid", "");
        synchronized (server.store) {
            return standin.server.Users.add(server.store, user);
        }
    }

    /** Stores a server user on the device, as a log-in does. */
    protected UserEntity storeOnDevice(Map<String, Object> user) {
        Gson gson = new Gson();
        UserEntity entity = gson.fromJson(gson.toJson(user), UserEntity.class);
        DBCipherManager.getInstance(BaseApplication.getInstance()).updateUserData(entity);
        return entity;
    }

    /** Every TextView text under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
