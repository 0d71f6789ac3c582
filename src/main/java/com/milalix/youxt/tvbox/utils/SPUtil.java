/*
 * Wraps the app's single private SharedPreferences file with typed getters and putters, each write
 * committed at once.
 */
package com.milalix.youxt.tvbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置，保存在一个SharedPreferences文件中。
 */
public class SPUtil {

    private static final String NAME = "youxt_prefs";
    private SharedPreferences sp;

    private SPUtil(Context context) {
        // The application context is used so that a wrapper made from an Activity does not keep
        // that Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    // SharedPreferences由系统缓存，这里每次包装一下即可
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit writes to disk on the calling thread; its boolean result is dropped here, so
        // callers learn nothing of the outcome.
        sp.edit().putInt(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * All keys go into one editor and one commit; with no keys, an empty edit is committed.
     */
    public void remove(String... keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
