/* Stand-in for the OkGo 3 library (com.lzy.okgo): the converted reply handed to callbacks. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted body; null when the request failed. */
    public T body() {
        return body;
    }
}
