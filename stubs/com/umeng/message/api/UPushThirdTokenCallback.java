// Stand-in for Umeng push's callback for a vendor channel's token.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String token, String platform);
}
