// Stand-in for OkGo's GetRequest (com.lzy.okgo, not served): params go in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(builder.build()).tag(tag).get().build();
    }
}
