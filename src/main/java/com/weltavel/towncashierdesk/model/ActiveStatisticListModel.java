/*
 * Holds a response envelope made of a status code, an info text and a list of DataBean records.
 * Each DataBean is a flat set of fields that are read and written only through plain getters and
 * setters. No method checks or converts anything, so each value comes back exactly as it was set.
 * Every field stays null until its setter runs.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class ActiveStatisticListModel {

    /**
     * Boxed Integer rather than int, so an unset code reads back as null. Comparing it with ==
     * against an int unboxes it, which throws NullPointerException when the code is null.
     */
    private Integer code;
    private String info;
    /**
     * Null until setData runs. The setter stores the list by reference, so changes made through
     * the caller's reference show up here and the other way round.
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

    /**
     * One record of the data list. Most values are kept as strings, including the time stamps,
     * coupon_amount and max_order_count. Any arithmetic or date handling therefore happens in the
     * caller after parsing.
     */
    public static class DataBean {

        private String activity_id;
        private String activity_name;
        private String add_time;
        private String astatus;
        private String coupon_amount;
        private String coupon_id;
        private String dish_id;
        private String end_time;
        private String headimgurl;
        private String id;
        /**
         * Held as a String while need_order_count and order_count are Integer. Comparing it with
         * order_count needs a parse first, e.g. "5" becomes 5 before order_count is checked
         * against it.
         */
        private String max_order_count;
        /**
         * Boxed, so it is null when absent, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer need_order_count;
        private String nickname;
        private String order_arr;
        private Integer order_count;
        /**
         * Integer, unlike astatus, which is a String. The two are separate fields, and setting one
         * leaves the other unchanged.
         */
        private Integer status;
        private String t_token;
        private String uid;
        private String update_time;

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAstatus() {
            return astatus;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getId() {
            return id;
        }

        public String getMax_order_count() {
            return max_order_count;
        }

        public Integer getNeed_order_count() {
            return need_order_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrder_arr() {
            return order_arr;
        }

        public Integer getOrder_count() {
            return order_count;
        }

        public Integer getStatus() {
            return status;
        }

        public String getT_token() {
            return t_token;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAstatus(String astatus) {
            this.astatus = astatus;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMax_order_count(String max_order_count) {
            this.max_order_count = max_order_count;
        }

        public void setNeed_order_count(Integer need_order_count) {
            this.need_order_count = need_order_count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrder_arr(String order_arr) {
            this.order_arr = order_arr;
        }

        public void setOrder_count(Integer order_count) {
            this.order_count = order_count;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
