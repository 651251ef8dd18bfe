/*
 * Emptiness checks that accept null. isBland uses trim, which strips only characters up to U+0020.
 */
package com.bririvia.lovehostel.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null或""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * null、""或只含空白字符
     */
    public static boolean isBland(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }
}
