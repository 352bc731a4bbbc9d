package com.weltavel.towncashierdesk.utils;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.weltavel.towncashierdesk.utils.custom_view.X5WebView;
import com.weltavel.towncashierdesk.utils.interfaces.WebViewInterface;

/**
 * Keeps every link of the store's web page inside the web view, with the user's cookie, and tells
 * the screen each page that starts loading (the screen stops the login pages).
 */
public class MyWebViewClient extends WebViewClient {

    private final WebViewInterface host;
    private final String id;
    private final String token;

    public MyWebViewClient(WebViewInterface host, String id, String token) {
        this.host = host;
        this.id = id;
        this.token = token;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof X5WebView) {
            ((X5WebView) view).setCookie(token, id);
        }
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (host != null) {
            host.loadingUrl(view, url);
        }
    }
}
