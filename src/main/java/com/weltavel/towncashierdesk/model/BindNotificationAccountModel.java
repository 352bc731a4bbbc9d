package com.weltavel.towncashierdesk.model;

/** The WeChat accounts bound to receive the store's notices; one row per account. */
public class BindNotificationAccountModel {

    /** One bound account: its avatar and nickname. */
    public static class ListDataBean {
        private String headimgurl;
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
