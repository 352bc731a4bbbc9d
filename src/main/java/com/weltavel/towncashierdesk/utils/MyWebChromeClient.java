/*
 * Passes the web view's progress and file-picker callbacks to the screen given at construction.
 * None of the callbacks checks host for null, so it must not be null.
 */
package com.weltavel.towncashierdesk.utils;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.weltavel.towncashierdesk.utils.interfaces.WebChomeClientInterface;

/** Hands the web page's load progress and its file pickers to the screen. */
public class MyWebChromeClient extends WebChromeClient {

    private final WebChomeClientInterface host;

    public MyWebChromeClient(WebChomeClientInterface host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        host.progressNumber(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the web view that the chooser is handled. The screen then owns
        // filePathCallback and has to answer it, either with the chosen files or with null.
        host.onenFileChooseImpleForAndroid(filePathCallback, fileChooserParams);
        return true;
    }

    /**
     * This is the older single-file form of the picker. The capture argument is not passed on.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        host.openFileChooserImpl(uploadFile, acceptType);
    }
}
