/*
 * Implements the update library's HttpManager over one shared OkHttpClient. asyncGet adds params
 * as query parameters, asyncPost sends them as a form body, and download streams the body to
 * path/fileName. Requests run on OkHttp's threads, and each asynchronous result or failure is
 * posted through the main-looper Handler before its callback runs. An address that cannot be
 * parsed is the exception: its error reaches the callback at once, on the calling thread.
 */
package com.prisania.tutorunion.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check's network access over OkHttp. Every callback is delivered on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * One client for all instances, so the connection pool and dispatcher are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Bound to the main looper; every asynchronous result is posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // HttpUrl.parse returns null rather than throwing for a bad address, so the error is
        // reported here synchronously.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError("无效的地址：" + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Null params sends the bare URL; each entry is added as a query parameter, which
        // addQueryParameter percent-encodes.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty fields.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an address it cannot parse;
            // the error goes to the callback synchronously.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e.getMessage());
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures such as timeouts or refused connections arrive on an OkHttp
                // thread and are posted to the main thread.
                postError(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // The body is read fully on the OkHttp thread because it is closed in finally;
                    // a missing body gives an empty string.
                    final String result = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onResponse(result);
                            }
                        });
                    } else {
                        // A non-2xx status reports its code, for example HTTP 404, and the body
                        // text is dropped.
                        postError(callBack, "HTTP " + response.code());
                    }
                } catch (IOException e) {
                    postError(callBack, e.getMessage());
                } finally {
                    // Closing releases the connection whichever branch ran.
                    response.close();
                }
            }
        });
    }

    private void postError(final Callback callBack, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        Request request;
        try {
            // As in asyncPost, an unparsable address is reported synchronously.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFileError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body is reported before any directory or file
                    // is created.
                    if (!response.isSuccessful() || body == null) {
                        postFileError(callback, "HTTP " + response.code());
                        return;
                    }
                    File dir = new File(path);
                    // mkdirs also creates missing parents; if it fails, nothing is written.
                    if (!dir.exists() && !dir.mkdirs()) {
                        postFileError(callback, "无法创建目录：" + path);
                        return;
                    }
                    final File file = new File(dir, fileName);
                    // FileOutputStream replaces any existing file of that name, and
                    // try-with-resources closes both streams even when the copy fails.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8 KB chunks until read returns -1, so the whole file is never
                        // held in memory.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // Posted only after both streams have closed, so the file is complete when
                    // onResponse receives it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    // Read or write failures during the copy are posted as errors.
                    postFileError(callback, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postFileError(final FileCallback callback, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
