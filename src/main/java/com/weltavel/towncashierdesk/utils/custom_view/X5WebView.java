package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;
import com.weltavel.towncashierdesk.utils.Constant;

/** The web view of the store's pages: JavaScript and storage on, the user's login as a cookie. */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }

    /** Sends the user's token and id with every request to the store's site. */
    public void setCookie(String token, String id) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        String site = Constant.BaseUrl;
        manager.setCookie(site, "access_token=" + token);
        manager.setCookie(site, "id=" + id);
        manager.flush();
    }
}
