// Stand-in for OkGo's request base (com.lzy.okgo, not served): url, params, tag and cache mode; execute runs it over OkHttp and answers on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        // The mode is only stored and nothing in this stub reads it, so no cache is read or
        // written, unlike OkGo, which serves and saves cached replies by this mode.
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final Callback<T> callback) {
        callback.progressSink = progress -> mainHandler.post(() -> callback.downloadProgress(progress));
        callback.onStart(this);
        Call call;
        try {
            call = OkGo.client().newCall(buildRequest());
        } catch (IllegalArgumentException badUrl) {
            fail(callback, badUrl, -1);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(callback, e, -1);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response answer = response) {
                    // Every status outside 200 to 299 ends in onError here, while OkGo reports
                    // only 404 and codes from 500 up as errors.
                    if (!answer.isSuccessful()) {
                        fail(callback, new IOException("HTTP " + answer.code()), answer.code());
                        return;
                    }
                    T body = callback.convertResponse(answer);
                    int code = answer.code();
                    mainHandler.post(() -> {
                        callback.onSuccess(new Response<>(body, null, code));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(callback, t, response.code());
                }
            }
        });
    }

    private void fail(Callback<T> callback, Throwable error, int code) {
        mainHandler.post(() -> {
            callback.onError(new Response<>(null, error, code));
            callback.onFinish();
        });
    }
}
