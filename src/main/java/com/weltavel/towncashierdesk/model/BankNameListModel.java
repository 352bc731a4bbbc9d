/*
 * Holds a response envelope with a numeric code, an info string and a list of branch entries. Each
 * entry is a pair of sub_bank_no and sub_bank_name strings, kept as given with no validation.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class BankNameListModel {

    private Integer code;
    private String info;
    /**
     * Null until setData is called; callers must treat a null list apart from an empty one.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a String, so leading zeros stay intact and values are compared with equals.
         */
        private String sub_bank_no;
        private String sub_bank_name;

        public String getSub_bank_no() {
            return sub_bank_no;
        }

        public String getSub_bank_name() {
            return sub_bank_name;
        }

        public void setSub_bank_no(String sub_bank_no) {
            this.sub_bank_no = sub_bank_no;
        }

        public void setSub_bank_name(String sub_bank_name) {
            this.sub_bank_name = sub_bank_name;
        }
    }
}
