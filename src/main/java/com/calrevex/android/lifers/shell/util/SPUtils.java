/*
 * Lazy singleton over the "config" preferences file. Every call fetches the preferences through
 * MyApplication's static context, so this works only after the application's onCreate has run.
 */
package com.calrevex.android.lifers.shell.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrevex.android.lifers.shell.MyApplication;

/**
 * Int values kept in the app's SharedPreferences.
 */
public class SPUtils {

    private static SPUtils instance;

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return getSp().getInt(key, def);
    }

    public void save(String key, int value) {
        // apply writes to disk in the background, but a getInt made right after it already sees
        // the new value.
        getSp().edit().putInt(key, value).apply();
    }
}
