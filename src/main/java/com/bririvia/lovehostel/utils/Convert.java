/*
 * Parses JSON into a given class with one shared Gson instance.
 */
package com.bririvia.lovehostel.utils;

import com.google.gson.Gson;

/**
 * Json转换
 */
public class Convert {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
