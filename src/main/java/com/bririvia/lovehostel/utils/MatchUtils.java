/*
 * Regex checks on phone and ID numbers. A null argument throws NullPointerException, because
 * matches is called on it.
 */
package com.bririvia.lovehostel.utils;

/**
 * 格式校验
 */
public class MatchUtils {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("^1[0-9]{10}$");
    }

    /**
     * 身份证号：18位（最后一位可为X）或15位数字
     */
    public static boolean isCard(String card) {
        return card.matches("^([0-9]{17}[0-9Xx]|[0-9]{15})$");
    }
}
