package com.weltavel.towncashierdesk.okgo;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The string callback of the OkGo posts: the body arrives in onSuccess; a failed request is logged
 * here before the caller's onError hides its loading state.
 */
public abstract class OkHttpStringCallBack extends StringCallback {
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Log.e("OkHttpStringCallBack", "request failed", response.getException());
    }
}
