/*
 * Holder for a statistics result: code and info at the top, then a DataDTO with a count and three
 * string lists covering customer unit, order count and time. Nothing computes or checks values;
 * each field is set and read through its own accessor.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class RevenueStatisticsTwoModel {

    private int code;
    private DataDTO data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataDTO {

        private int d_count;
        /**
         * customer_unit, order_count and time are three separate lists; nothing here keeps their
         * sizes equal or ties d_count to them.
         */
        private List<String> customer_unit;
        private List<String> order_count;
        private List<String> time;

        public int getD_count() {
            return d_count;
        }

        public List<String> getCustomer_unit() {
            return customer_unit;
        }

        public List<String> getOrder_count() {
            return order_count;
        }

        public List<String> getTime() {
            return time;
        }

        public void setD_count(int d_count) {
            this.d_count = d_count;
        }

        public void setCustomer_unit(List<String> customer_unit) {
            this.customer_unit = customer_unit;
        }

        public void setOrder_count(List<String> order_count) {
            this.order_count = order_count;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }
}
