/*
 * Has the same envelope shape as the province/city list, but code and each province code are boxed
 * Integers, so either one can be null when absent.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * Provinces for the bank branch search: code and name of each province.
 */
public class ProvinceListModel {

    /**
     * Boxed, so comparing it with an int literal unboxes it and throws NullPointerException if the
     * reply had no code.
     */
    private Integer code;
    private String info;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One province.
     */
    public static class DataBean {

        private String province_name;
        /**
         * An Integer, unlike the string area codes in ProvinceCityListModel. Unboxing a missing
         * value throws NullPointerException, and matching it against a string code needs a
         * conversion.
         */
        private Integer province_code;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public Integer getProvince_code() {
            return province_code;
        }

        public void setProvince_code(Integer province_code) {
            this.province_code = province_code;
        }
    }
}
