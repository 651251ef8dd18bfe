/* Stand-in for the OkGo 3 library (com.lzy.okgo): form-encoded POST sent with OkHttp, with a small in-memory cache. */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** key (url + params) -> {Long savedAt, Object body}; only touched on the main thread. */
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private CacheMode cacheMode;
    private long cacheTime = Long.MAX_VALUE;

    public PostRequest(String url) {
        this.url = url;
    }

    /** A null value is left out of the form. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a second value for the same key always replaces the first. In
        // OkGo, passing false adds the second value beside the first.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public PostRequest<T> cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final AbsCallback<T> callback) {
        callback.onStart();
        final String key = url + params;
        // CACHE lives only in this process's memory, so its entries are lost when the app
        // restarts. OkGo keeps its cache in a database that outlasts a restart.
        Object[] cached = cacheMode == null ? null : CACHE.get(key);
        if (cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheTime) {
            deliver(callback, (T) cached[1], true, null);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    deliver(callback, callback.convertResponse(response), false, cacheMode == null ? null : key);
                } catch (Throwable t) {
                    deliver(callback, null, false, null);
                }
            }
        });
    }

    /** Posts the result to the main thread: cache hit, success (stored under cacheKey) or error (null body). */
    private static <T> void deliver(final AbsCallback<T> callback, final T body, final boolean fromCache,
                                    final String cacheKey) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Response<T> response = new Response<>(body);
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else if (body == null) {
                    callback.onError(response);
                } else {
                    if (cacheKey != null) {
                        CACHE.put(cacheKey, new Object[]{System.currentTimeMillis(), body});
                    }
                    callback.onSuccess(response);
                }
                callback.onFinish();
            }
        });
    }
}
