/*
 * Thin wrappers over android.util.Log. The one-argument forms use one fixed app tag, while i(tag,
 * msg) uses the caller's tag.
 */
package com.bririvia.lovehostel.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "LoveHostel";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
