/*
 * An envelope of code, info and a list of account entries, each with three strings and an int
 * marker. Every field has a setter, so entries can be changed after they are read.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * WeChat accounts found for withdrawal: openid, nickname and avatar; currentType marks the chosen one.
 */
public class WithdrawPictureListModel {

    private int code;
    private String info;
    /**
     * This is null rather than empty when absent, so it must be checked before iterating.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One WeChat account.
     */
    public static class DataDTO {

        private String openid;
        private String nickname;
        private String headimgurl;
        /**
         * A primitive int, so an entry without it reads as 0. Nothing here keeps only one entry
         * marked, so a caller that switches the choice must clear the other entries itself.
         */
        private int currentType;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }
    }
}
