/*
 * Wraps a list of id and name records with a status code and a message. Each BrandData also
 * carries a mutable clickStatus flag that callers toggle per item.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class BrandStoreNameListModel {

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    private int code;
    private String info;
    private List<BrandData> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<BrandData> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<BrandData> data) {
        this.data = data;
    }

    public static class BrandData {
        private int id;
        private String name;
        /**
         * Primitive boolean, so every new BrandData starts with clickStatus false until
         * setClickStatus(true) is called.
         */
        private boolean clickStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isClickStatus() {
            return clickStatus;
        }

        public void setClickStatus(boolean clickStatus) {
            this.clickStatus = clickStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
