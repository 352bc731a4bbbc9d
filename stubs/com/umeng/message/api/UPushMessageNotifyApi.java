// Stand-in for Umeng push's switch that lets pushed notifications show or not.
package com.umeng.message.api;

public class UPushMessageNotifyApi {
    private boolean enabled = true;

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
