/*
 * Wraps a list of city name and code pairs with a status code and a message. getData returns the
 * stored list itself, so adding to or clearing it changes this model.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class CityListModel {
    private Integer code;
    private String info;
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
        private String city_name;
        /**
         * Integer here, whereas BankSettingInfoModel.DataBean keeps city_code as a String, so
         * values passed between the two need converting.
         */
        private Integer city_code;

        public String getCity_name() {
            return city_name;
        }

        public Integer getCity_code() {
            return city_code;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCity_code(Integer city_code) {
            this.city_code = city_code;
        }
    }
}
