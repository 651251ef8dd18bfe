/* Stand-in for the OkGo 3 library (com.lzy.okgo): callback whose body is the reply text. */
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
