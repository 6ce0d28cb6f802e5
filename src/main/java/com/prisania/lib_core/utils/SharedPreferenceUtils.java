/*
 * Lazily creates one wrapper over the default shared preferences and stores string values in it.
 */
package com.prisania.lib_core.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prisania.lib_core.base.BaseApplication;

/**
 * Writes strings to the app's default shared preferences.
 */
public class SharedPreferenceUtils {

    private static SharedPreferenceUtils instance;

    private final SharedPreferences preferences;

    private SharedPreferenceUtils() {
        // BaseApplication must hold the Application by the first getInstance() call.
        preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    public static synchronized SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failures.
        preferences.edit().putString(key, value).apply();
    }
}
