/*
 * Shows short or long toasts, running them directly on the main thread and posting them through a
 * main-thread Handler from any other thread.
 */
package com.prisania.lib_core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prisania.lib_core.base.BaseApplication;

/**
 * Toasts through the Application context; calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so it can be used from any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // A thread without a Looper has myLooper() null and so takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), message, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getInstance(), message, duration).show();
                }
            });
        }
    }
}
