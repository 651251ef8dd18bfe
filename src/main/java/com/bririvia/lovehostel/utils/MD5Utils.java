/*
 * Hashes strings with MD5 into 32-character lowercase hex; twoEncode hashes that hex text again.
 */
package com.bririvia.lovehostel.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5Utils {

    /**
     * 小写十六进制的MD5(UTF-8)
     */
    public static String encode(String s) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff, and
                // %02x pads a value like 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    /**
     * 两次MD5，用作接口的access_key
     */
    public static String twoEncode(String s) {
        return encode(encode(s));
    }
}
