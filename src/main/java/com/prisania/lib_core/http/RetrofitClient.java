package com.prisania.lib_core.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit singleton. The server address comes from the system property "tutorunion.baseUrl"
 * (full API prefix ending in "/"), falling back to the default below. The property is read when
 * the class loads and again on each getInstance(); imagesUrl and updateAppUrl follow it. A changed
 * baseUrl makes getInstance() build a new client.
 */
public class RetrofitClient {

    private static final String BASE_URL_PROPERTY = "tutorunion.baseUrl";

    public static String baseUrl = "http://vip.service.example/TutorUnion/index.php/Home/";
    /**
     * Prefix of the image paths returned by the server.
     */
    public static String imagesUrl;
    /**
     * Version check address used by the update dialog.
     */
    public static String updateAppUrl;

    private static String appliedProperty;
    private static RetrofitClient instance;

    private final String url;
    private final Retrofit retrofit;

    static {
        setBaseUrl(baseUrl);
        applyProperty();
    }

    private RetrofitClient(String url) {
        this.url = url;
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        applyProperty();
        if (instance == null || !instance.url.equals(baseUrl)) {
            instance = new RetrofitClient(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static void applyProperty() {
        String property = System.getProperty(BASE_URL_PROPERTY);
        if (property != null && !property.isEmpty() && !property.equals(appliedProperty)) {
            appliedProperty = property;
            setBaseUrl(property.endsWith("/") ? property : property + "/");
        }
    }

    private static void setBaseUrl(String url) {
        baseUrl = url;
        HttpUrl parsed = HttpUrl.parse(url);
        String root = parsed == null ? url : parsed.resolve("/").toString();
        imagesUrl = root + "TutorUnion/Uploads/";
        updateAppUrl = url + "AppA/checkVersion";
    }
}
