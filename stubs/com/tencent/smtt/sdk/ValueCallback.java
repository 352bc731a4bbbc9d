// Stand-in for Tencent X5's ValueCallback: receives a value later, such as the files a chooser picked.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
