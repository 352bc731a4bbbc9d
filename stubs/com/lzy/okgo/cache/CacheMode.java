// Stand-in for OkGo's CacheMode (com.lzy.okgo, not served).
package com.lzy.okgo.cache;

public enum CacheMode {
    /** A cached answer would go to a cache callback first; the network answer always follows. */
    FIRST_CACHE_THEN_REQUEST,
    /** No cache: every answer comes from the network. */
    NO_CACHE
}
