/*
 * An envelope of code, info and one data object whose six figures are all strings. Every field has
 * a getter and a setter, so the object can be filled by hand as well as read.
 */
package com.weltavel.towncashierdesk.model;

/**
 * Revenue of a day or month: amounts, order count and the split by payment channel.
 */
public class RevenueStatisticsModel {

    /**
     * A primitive int, so a missing code reads as 0.
     */
    private int code;
    private String info;
    /**
     * Null when the reply has no data object, in which case reading any figure through it throws
     * NullPointerException.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The revenue figures.
     */
    public static class DataBean {

        private String pay_amount;
        /**
         * Even the order count is text, so counting or averaging needs Integer.parseInt or
         * similar, which fails on null or on a non-numeric value.
         */
        private String order_count;
        private String real_amount;
        /**
         * Held as given. Nothing here checks that it equals an amount divided by the order count.
         */
        private String order_avg_amount;
        /**
         * The two channel amounts are separate strings, and nothing here requires them to add up
         * to pay_amount.
         */
        private String wechat_amount;
        private String alipay_amount;

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getOrder_avg_amount() {
            return order_avg_amount;
        }

        public void setOrder_avg_amount(String order_avg_amount) {
            this.order_avg_amount = order_avg_amount;
        }

        public String getWechat_amount() {
            return wechat_amount;
        }

        public void setWechat_amount(String wechat_amount) {
            this.wechat_amount = wechat_amount;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }

        public void setAlipay_amount(String alipay_amount) {
            this.alipay_amount = alipay_amount;
        }
    }
}
