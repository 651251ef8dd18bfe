/*
 * Turns a pinyin string into an index header: its first character upper-cased if it is a Latin
 * letter, "热门" when it starts with "1", and "定位" for anything else.
 */
package citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 拼音相关工具类
 */
public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        // Null or empty input falls back to the same "定位" header as any unmatched first character.
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        }

        String first = pinyin.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(first).matches()) {
            return first.toUpperCase();
        } else if ("0".equals(first)) {
            return "定位";
        } else if ("1".equals(first)) {
            return "热门";
        } else {
            return "定位";
        }
    }
}
