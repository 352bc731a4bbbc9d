/*
 * Carries a code, an info text and a list of areas, each reduced to a string code and a name.
 * Every field has a getter and a setter, so the object can also be built by hand.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * Provinces or cities for the bank account form: code and name of each area.
 */
public class ProvinceCityListModel {

    /**
     * A primitive int, so a missing code reads as 0.
     */
    private int code;
    private String info;
    /**
     * This is null rather than empty when no areas came back, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One area.
     */
    public static class DataBean {

        private String area_code;
        private String area_name;

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
