package com.prisania.lib_core.base;

import android.app.Application;

/**
 * Keeps the running Application so the utils (toasts, preferences) can reach a context.
 */
public class BaseApplication extends Application {

    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    public static void setApplication(Application application) {
        sInstance = application;
    }

    public static Application getInstance() {
        return sInstance;
    }
}
