package com.weltavel.towncashierdesk.model;

/**
 * WeChat's user profile: avatar url, nickname and unionid.
 */
public class WXUserInfo {

    private String headimgurl;
    private String nickname;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
