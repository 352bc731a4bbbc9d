// Stand-in for Tencent X5's WebChromeClient: told of load progress and asked for files for a page's file input.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient {
    /** What a page's file input asks for. */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();

        public abstract Intent createIntent();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** True when the client will answer filePathCallback; false cancels the file input. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** The file input of older systems, which ask for a single file. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
