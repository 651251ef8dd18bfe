/*
 * Reads and writes string values in one private preferences file shared by all callers.
 */
package com.bririvia.lovehostel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，全部存在"config"文件中
 */
public class SharePrefUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background, while the next getString
        // already sees the new value.
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void clear(Context context) {
        // Removes every key in the config file, not only the ones written through this class.
        getSp(context).edit().clear().apply();
    }
}
