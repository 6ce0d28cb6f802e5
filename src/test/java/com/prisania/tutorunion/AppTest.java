package com.prisania.tutorunion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prisania.lib_core.base.BaseActivity;
import com.prisania.lib_core.base.BaseApplication;
import com.prisania.lib_core.base.BaseFragment;
import com.prisania.tutorunion.db.DBCipherManager;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.start.StartApp;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server: a fresh server per test, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    private HttpServer gateway;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        System.setProperty("tutorunion.baseUrl", server.apiUrl());
        StartApp.pointPagesAt(server.root());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        if (gateway != null) {
            gateway.stop(0);
        }
        // The app keeps these as process-wide singletons; each test starts a new Application.
        setStatic(Picasso.class, "singleton", null);
        setStatic(DBCipherManager.class, "mInstance", null);
    }

    /**
     * Points the app at a gateway whose server went down after signing: it still hands out a sign, and answers every
     * other call with 502 Bad Gateway.
     */
    protected void failAfterSigning() throws IOException {
        gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            boolean sign = exchange.getRequestURI().getPath().endsWith("AppM/getSignParam");
            byte[] body = (sign ? "{\"status\":true,\"message\":\"\",\"result\":{\"nonce_str\":\"n\",\"sign\":\"s\"}}" : "")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(sign ? 200 : 502, sign ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gateway.start();
        System.setProperty("tutorunion.baseUrl",
                server.apiUrl().replace(":" + server.port() + "/", ":" + gateway.getAddress().getPort() + "/"));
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

    /** A user kept by the server (password a12345) with this nickname. */
    protected Map<String, Object> user(String mobile, String nickname) {
        Map<String, Object> user = serverUser(mobile, "a12345");
        user.put("u_nickname", nickname);
        return user;
    }

    /** On the server, `from` follows `to`. */
    protected void follow(Map<String, Object> from, Map<String, Object> to) {
        synchronized (server.store) {
            server.store.table("follows").add(Store.row("from", from.get("u_id"), "to", to.get("u_id")));
        }
    }

    /** Taps the tab of this index in IndexActivity's bottom bar. */
    protected static void bottomTab(Activity index, int tab) {
        ((ViewGroup) index.findViewById(R.id.pager_bottom_tab)).getChildAt(tab).performClick();
    }

    /** The activity `from` started last: its intent, checked for the class. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity `from` started last, as the system would. */
    protected static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** The activity `from` started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** The activity `from` started for a result with this request code, created and shown. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The view model of a screen (an activity or a fragment of lib_core's base classes). */
    @SuppressWarnings("unchecked")
    protected static <T> T viewModel(Object screen) {
        try {
            Field field = (screen instanceof Activity ? BaseActivity.class : BaseFragment.class).getDeclaredField("viewModel");
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the image picker the screen opened last with a new picture file. */
    protected static void pickImage(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("image", file.getPath()));
    }

    /** Turns the wheels of the picker shown last to the rows showing these texts, as a user does, and confirms. */
    protected static void choose(Activity activity, String... items) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = content.getChildAt(content.getChildCount() - 1);
        List<NumberPicker> wheels = all(layer, NumberPicker.class);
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

    /** A view of the popup shown last. */
    protected static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The text of the TextView of this id. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing text, or null. */
    protected static View find(View root, String text) {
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

    /** The first view of this type under a view (the view itself included), or null. */
    protected static <V> V first(View view, Class<V> type) {
        List<V> found = all(view, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every view of this type under a view, in order. */
    protected static <V> List<V> all(View view, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** Waits for a view of the activity (a tab's fragment adds it later) and returns it. */
    protected static <V extends View> V waitForView(Activity activity, int id) throws InterruptedException {
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** The items a list shows, by name. */
    @SuppressWarnings("unchecked")
    protected static <T> List<String> shown(RecyclerView list, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(name.apply((T) item));
        }
        return out;
    }

    /** Waits until the list shows these items (by name), in this order. */
    protected static <T> void waitForList(RecyclerView list, Function<T, String> name, String... items) throws InterruptedException {
        waitFor(() -> shown(list, name).equals(Arrays.asList(items)));
    }

    /** Lays the list out and returns the row view of an adapter position (binding it, and so any load-more after it). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = list.getRootView();
        RecyclerView.ViewHolder holder = null;
        // A data change that lands while idling after the layout leaves no holder until the next layout.
        for (int tries = 0; holder == null && tries < 3; tries++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A page of the server as a web view reads it. */
    protected static String page(String url) throws IOException {
        return http((HttpURLConnection) new URL(url).openConnection());
    }

    /** Submits the form of a page that holds this button, with its hidden fields and these field pairs. */
    protected static String submit(String html, String button, String... fields) throws IOException {
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">((?:(?!</form>).)*>" + button
                + "</button>)").matcher(html);
        assertTrue("no form " + button + " in " + html, form.find());
        StringBuilder body = new StringBuilder();
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form.group(2));
        while (hidden.find()) {
            body.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection post = (HttpURLConnection) new URL(form.group(1).replace("&amp;", "&")).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return http(post);
    }

    private static String http(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The address of the link showing this text in a page. */
    protected static String href(String html, String text) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue("no link " + text + " in " + html, link.find());
        return link.group(1).replace("&amp;", "&");
    }

    /** Taps a link of the page an AgentWebActivity shows: hands it to its web client, as the web view does. */
    protected static boolean tapLink(Activity page, String url) {
        WebView web = first(page.findViewById(R.id.activity_agent_web_fl_webview), WebView.class);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        });
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
