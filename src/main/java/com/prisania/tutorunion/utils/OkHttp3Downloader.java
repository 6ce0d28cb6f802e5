/*
 * Loads images for Picasso over OkHttp3, with a disk cache in the picasso-cache folder under the
 * app's cache directory. The constructor builds one OkHttpClient around that cache, and load uses
 * it for every request. Picasso's network-policy flags become an OkHttp CacheControl, and failed
 * HTTP answers become ResponseException. shutdown closes the cache.
 */
package com.prisania.tutorunion.utils;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso 使用 OkHttp3 下载图片，磁盘缓存放在 picasso-cache 目录
 */
public class OkHttp3Downloader implements Downloader {

    private static final String PICASSO_CACHE = "picasso-cache";
    /**
     * 50 MiB, 52,428,800 bytes, is the most the OkHttp cache keeps on disk.
     */
    private static final long CACHE_SIZE = 50 * 1024 * 1024;

    private final OkHttpClient client;

    public OkHttp3Downloader(Context context) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(getDefaultCacheDir(context), CACHE_SIZE))
                .build();
    }

    public static File getDefaultCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 sets no flags, so no CacheControl is set and OkHttp follows the response's
        // own HTTP caching headers.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE answers only from the cache, and OkHttp gives 504 for an uncached
                // image, which the success check below turns into a ResponseException.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    // noCache makes OkHttp check with the server instead of reading a stored copy,
                    // and noStore keeps this response out of the cache.
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            request.cacheControl(cacheControl);
        }
        okhttp3.Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            // The body is closed before throwing so the call's connection is released.
            response.body().close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        ResponseBody body = response.body();
        // A non-null cacheResponse tells Picasso the image came from disk; contentLength is -1
        // when the length is unknown.
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
        Cache cache = client.cache();
        if (cache != null) {
            try {
                // A failure to close the cache is ignored, so shutdown never throws.
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
