/*
 * Forwards the web page's five calls (print, save picture, settings, stop and phone) to whatever
 * JsInterface the screen has set. Until one is set, or after null is set, each call does nothing.
 */
package com.weltavel.towncashierdesk.utils;

import android.webkit.JavascriptInterface;

import com.weltavel.towncashierdesk.utils.interfaces.JsInterface;

/** The object the store's web page calls (as "Demo"); each call is handed to the screen. */
public class JsBridge {

    /**
     * The screen that receives the page's calls. It may be null, which is why every method checks
     * it before forwarding.
     */
    private JsInterface jsInterface;

    public void setJsInterface(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @JavascriptInterface
    public void printInfo(String orderSn) {
        if (jsInterface != null) {
            jsInterface.printInfo(orderSn);
        }
    }

    @JavascriptInterface
    public void savePicture(String orderSn) {
        if (jsInterface != null) {
            jsInterface.savePicture(orderSn);
        }
    }

    @JavascriptInterface
    public void setting() {
        if (jsInterface != null) {
            jsInterface.setting();
        }
    }

    @JavascriptInterface
    public void stop() {
        if (jsInterface != null) {
            jsInterface.stop();
        }
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        if (jsInterface != null) {
            jsInterface.callPhone(phone);
        }
    }
}
