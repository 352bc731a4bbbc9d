/*
 * Holder for a revenue statistics result: code and info at the top, then a DataDTO with a count,
 * an order-amount list and a time list, plus a PaySourceDTO that holds two money figures. Every
 * level is only set and read through plain getters and setters, and nothing is computed or
 * validated.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class RevenueStatisticsOneModel {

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

        /**
         * A separate int that is not derived from the list sizes, so it can differ from
         * order_amount.size().
         */
        private int d_count;
        /**
         * Amounts are strings, so totals or comparisons need parsing by the caller, and
         * order_amount and time have no enforced matching length.
         */
        private List<String> order_amount;
        private List<String> time;
        /**
         * Nested object, null until setPay_source is called.
         */
        private PaySourceDTO pay_source;

        public int getD_count() {
            return d_count;
        }

        public List<String> getOrder_amount() {
            return order_amount;
        }

        public List<String> getTime() {
            return time;
        }

        public PaySourceDTO getPay_source() {
            return pay_source;
        }

        public void setD_count(int d_count) {
            this.d_count = d_count;
        }

        public void setOrder_amount(List<String> order_amount) {
            this.order_amount = order_amount;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public void setPay_source(PaySourceDTO pay_source) {
            this.pay_source = pay_source;
        }

        /**
         * Two money values kept as strings, with no check that they relate to the totals in
         * order_amount.
         */
        public static class PaySourceDTO {

            private String wx_money;
            private String zfb_money;

            public String getWx_money() {
                return wx_money;
            }

            public String getZfb_money() {
                return zfb_money;
            }

            public void setWx_money(String wx_money) {
                this.wx_money = wx_money;
            }

            public void setZfb_money(String zfb_money) {
                this.zfb_money = zfb_money;
            }
        }
    }
}
