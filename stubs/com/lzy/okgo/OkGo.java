// Stand-in for OkGo (com.lzy.okgo, not served): builds GET and POST requests that run over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();
    private static final OkGo instance = new OkGo();

    public static OkGo getInstance() {
        return instance;
    }

    /** Cancels the queued and running requests made with tag(tag); their callbacks are not called. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static OkHttpClient client() {
        return client;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
