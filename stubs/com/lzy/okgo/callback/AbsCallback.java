/* Stand-in for the OkGo 3 library (com.lzy.okgo): base of every request callback. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * onStart runs on the calling thread before the request; convertResponse on a worker thread;
 * onSuccess / onCacheSuccess / onError and then onFinish on the main thread.
 */
public abstract class AbsCallback<T> {
    public void onStart() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
