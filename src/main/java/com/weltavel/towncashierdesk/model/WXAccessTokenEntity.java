package com.weltavel.towncashierdesk.model;

/**
 * WeChat's answer to the code-for-token request: the access token and the user's openid.
 */
public class WXAccessTokenEntity {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
