// Stand-in for Umeng push's listener of the push connection's state.
package com.umeng.message.api;

public interface UPushConnectStateListener {
    void onConnectStateChanged(boolean available);
}
