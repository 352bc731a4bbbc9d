/*
 * Reports a URL being loaded in the given WebView.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import com.tencent.smtt.sdk.WebView;

public interface WebViewInterface {
    void loadingUrl(WebView view, String url);
}
