/*
 * Thin wrappers that open the same private preferences file on every call and read or write one
 * key.
 */
package com.jaldeza.zhuangbi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置读写，全部存在名为 Cansu.APPNAME 的文件中
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(Cansu.APPNAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk before returning, blocking the calling thread.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }
}
