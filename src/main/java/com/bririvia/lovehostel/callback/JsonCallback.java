package com.bririvia.lovehostel.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Converts the whole reply body with Gson into T (the {status, msg, data} envelope bean), or hands
 * back the raw text when T is String. T is read from the generic superclass of the anonymous
 * subclass, so callers write {@code new JsonCallback<X>() {...}} or {@code new DialogCallback<X>(act) {...}}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String text = response.body().string();
        if (type == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, type);
    }
}
