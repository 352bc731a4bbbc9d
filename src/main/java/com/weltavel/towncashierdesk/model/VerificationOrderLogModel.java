/*
 * Holds a response with a numeric code, an info string and a list of DataBean log entries. Each
 * entry is an all-String record of an order serial, a package name, a count, operator fields, an
 * update time and write-off fields. Every method just stores or returns a value.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class VerificationOrderLogModel {

    /**
     * Integer, so it is null when unset; unboxing a null code throws NullPointerException.
     */
    private Integer code;
    private String info;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list reference: null if no list was set, empty if an empty list was set.
     */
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

        private String g_id;
        /**
         * num is text like every other field in the entry, so summing counts across entries means
         * parsing each one first.
         */
        private String num;
        private String operator_id;
        private String operator_type;
        private String order_sn;
        private String package_name;
        /**
         * updated_at is a String, so ordering entries by time needs parsing. String order matches
         * time order only for fixed-width formats.
         */
        private String updated_at;
        private String write_off_img;
        private String write_off_user;

        public String getG_id() {
            return g_id;
        }

        public String getNum() {
            return num;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getOperator_type() {
            return operator_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getWrite_off_img() {
            return write_off_img;
        }

        public String getWrite_off_user() {
            return write_off_user;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }

        public void setOperator_type(String operator_type) {
            this.operator_type = operator_type;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWrite_off_img(String write_off_img) {
            this.write_off_img = write_off_img;
        }

        public void setWrite_off_user(String write_off_user) {
            this.write_off_user = write_off_user;
        }
    }
}
