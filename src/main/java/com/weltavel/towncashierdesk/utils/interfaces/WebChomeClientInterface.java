/*
 * Forwards com.tencent.smtt WebView chrome events to the host: page load progress and file chooser
 * requests.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public interface WebChomeClientInterface {
    void progressNumber(WebView webView, int newProgress);
    void openFileChooserImpl(ValueCallback<Uri> uploadFile, String acceptType);
    /**
     * There are two chooser entry points: the one above takes a single-URI callback with an accept
     * type, and this one takes a URI-array callback with chooser parameters.
     */
    void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
