/* Stand-in for the OkGo 3 library (com.lzy.okgo): entry point for form POST requests. */
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
