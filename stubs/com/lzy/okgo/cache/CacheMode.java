/* Stand-in for the OkGo 3 library (com.lzy.okgo): the one cache policy the app uses. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** A live cached body is delivered through onCacheSuccess and no request is made. */
    IF_NONE_CACHE_REQUEST
}
