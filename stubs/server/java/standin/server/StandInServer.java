// Stand-in for the app's own server (it can't be had): a small working HTTP server on this machine that answers
// the app's calls in the shape BaseResponse reads ({status, message, result}) from a store it keeps in memory.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes: API calls under {@link #API}, uploaded images (and a placeholder package at the update's av_url) under
 * {@link #UPLOADS}, plain pages for the app's web views under API + "AppH/" and "AppJ/" (see {@link Pages}). Every API
 * call except AppM/getSignParam and the uploads needs a nonce_str/sign pair that getSignParam issued.
 */
public class StandInServer {

    public static final String API = "/TutorUnion/index.php/Home/";
    public static final String UPLOADS = "/TutorUnion/Uploads/";

    /** A handler's answer to one call: its result object, or a {@link Fail}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Ends a call with status false and the message the app shows. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** A result with its own message instead of the default one. */
    public static class Reply {
        final Object result;
        final String message;

        public Reply(Object result, String message) {
            this.result = result;
            this.message = message;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> signed = new HashMap<>();
    private final Map<String, Handler> open = new HashMap<>();
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    public final Store store;
    private HttpServer http;

    public StandInServer() {
        store = new Store(loadData());
        // the update checkVersion announces: a placeholder package at its av_url
        String update = String.valueOf(((Map<?, ?>) store.data.get("app")).get("av_url"));
        uploads.put(update.substring(update.lastIndexOf('/') + 1),
                "stand-in update package".getBytes(StandardCharsets.UTF_8));
        open.put("AppM/getSignParam", this::issueSign);
        Routes.registerAll(this);
    }

    /** A call the app signs first through getSignParam. */
    public void signed(String path, Handler handler) {
        if (signed.put(path, handler) != null || open.containsKey(path)) {
            throw new IllegalStateException("registered twice: " + path);
        }
    }

    /** A call the app makes without signing (uploads). */
    public void open(String path, Handler handler) {
        if (open.put(path, handler) != null || signed.containsKey(path)) {
            throw new IllegalStateException("registered twice: " + path);
        }
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root of this server, e.g. http://127.0.0.1:1234/ (what Constants.URL points at). */
    public String root() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    /** What RetrofitClient's base URL points at. */
    public String apiUrl() {
        return root() + API.substring(1);
    }

    /** Keeps an uploaded file and returns its path relative to the images URL. */
    public String saveUpload(Call.Upload upload) {
        String name = store.nextId("upload") + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, upload.data);
        return name;
    }

    /** Fails a call whose nonce_str/sign pair this server didn't issue. */
    public void checkSign(Call call) {
        if (!issued.contains(call.param("nonce_str") + ":" + call.param("sign"))) {
            throw new Fail("签名错误");
        }
    }

    private Object issueSign(Call call) {
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        String nonceStr = hex(nonce);
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(call.params).entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("nonce_str=").append(nonceStr);
        String sign;
        try {
            sign = hex(MessageDigest.getInstance("SHA-256").digest(plain.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        issued.add(nonceStr + ":" + sign);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("nonce_str", nonceStr);
        result.put("sign", sign);
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(UPLOADS)) {
                byte[] data = uploads.get(path.substring(UPLOADS.length()));
                send(exchange, data == null ? 404 : 200, "image/jpeg", data == null ? new byte[0] : data);
            } else if (path.startsWith(API + "AppH/") || path.startsWith(API + "AppJ/")) {
                // a page's fields: those of a posted form, then those of its query
                Call call = Call.parse(this, exchange.getRequestHeaders().getFirst("Content-Type"),
                        readAll(exchange.getRequestBody()));
                String query = exchange.getRequestURI().getRawQuery();
                Call.parse(this, null, query == null ? new byte[0] : query.getBytes(StandardCharsets.UTF_8))
                        .params.forEach(call.params::putIfAbsent);
                String page;
                synchronized (store) {
                    page = Pages.page(call, path.substring(API.length()), "POST".equals(exchange.getRequestMethod()));
                }
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? Pages.NOT_FOUND : page).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API)) {
                String route = path.substring(API.length());
                Call call = Call.parse(this, exchange.getRequestHeaders().getFirst("Content-Type"),
                        readAll(exchange.getRequestBody()));
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(answer(route, call)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> answer(String route, Call call) {
        Map<String, Object> body = new LinkedHashMap<>();
        Handler handler = open.get(route);
        try {
            if (handler == null) {
                handler = signed.get(route);
                if (handler == null) {
                    throw new Fail("接口不存在：" + route);
                }
                checkSign(call);
            }
            Object result;
            synchronized (store) {
                result = handler.handle(call);
            }
            String message = "操作成功";
            if (result instanceof Reply) {
                message = ((Reply) result).message;
                result = ((Reply) result).result;
            }
            body.put("status", true);
            body.put("message", message);
            body.put("result", result);
        } catch (Fail f) {
            body.put("status", false);
            body.put("message", f.getMessage());
            body.put("result", null);
        }
        return body;
    }

    /** Reads data.json and each area's data-<area>.json that exists, into one map. */
    private Map<String, Object> loadData() {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String name : new String[]{"data", "data-account", "data-social", "data-vip", "data-question", "data-article",
                "data-institution"}) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server/" + name + ".json")) {
                if (in != null) {
                    Map<String, Object> part = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                    data.putAll(part);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    public Gson gson() {
        return gson;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static List<Object> list(Object o) {
        @SuppressWarnings("unchecked") List<Object> l = (List<Object>) o;
        return l;
    }
}
