/*
 * Encodes a bitmap as a Base64 string so it can travel as text.
 */
package com.bririvia.lovehostel.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64
 */
public class Base64Util {

    /**
     * JPEG压缩后转Base64字符串（不换行）
     */
    public static String BitmaptoBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. NO_WRAP keeps the whole result on one line with
        // no newline characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
