// Stand-in for Umeng push's alias add/delete callback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
