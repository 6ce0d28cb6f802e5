/*
 * Writes messages at ASSERT priority under one tag while a global switch, set by init, allows it.
 */
package com.prisania.lib_core.utils;

import android.util.Log;

/**
 * Minimal logger that can be switched off.
 */
public class KLog {

    private static final String TAG = "KLog";
    private static boolean isShowLog = true;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void a(String msg) {
        if (isShowLog) {
            // String.valueOf logs a null message as "null".
            Log.println(Log.ASSERT, TAG, String.valueOf(msg));
        }
    }
}
