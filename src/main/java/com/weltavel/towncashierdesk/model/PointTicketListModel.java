/*
 * Holds a response whose data is a flat list of ticket records, each made entirely of text fields.
 * The outer data field is typed with the innermost record class directly. The DataBean class wraps
 * its own list of the same record type under list_data, and nothing here links the two lists.
 * Every field is private with plain accessors, starts as null and is returned by reference.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * 代金券列表实体类
 */

public class PointTicketListModel {

    private Integer code;
    private String info;
    /**
     * Skips the DataBean layer, so data holds ListDataBean items directly; no DataBean instance is
     * involved in filling or reading it.
     */
    private List<DataBean.ListDataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean.ListDataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean.ListDataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Separate from the outer data list; setting one leaves the other unchanged.
         */
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        public static class ListDataBean {

            /**
             * Identifiers, even ones that look numeric, are text here, so sorting them orders by
             * characters; for example, 10 sorts before 9.
             */
            private String id;
            private String coupon_id;
            private String type;
            private String status;
            /**
             * Stored and returned as given; this class never reads or changes it.
             */
            private String t_token;
            private String dish_id;
            /**
             * Counts are text, so parse them before arithmetic and handle null or non-numeric
             * values.
             */
            private String order_count;
            /**
             * Times are plain text with no enforced format; ordering them needs parsing, and a
             * string comparison works only if every value shares one fixed layout.
             */
            private String add_time;
            private String update_time;
            private String activity_name;
            private String start_time;
            private String end_time;
            /**
             * The amount is kept as text, so totals over several tickets need each one parsed
             * first; for example, 5 and 10.5 give 15.5.
             */
            private String coupon_amount;

            public String getId() {
                return id;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getT_token() {
                return t_token;
            }

            public String getDish_id() {
                return dish_id;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            public void setDish_id(String dish_id) {
                this.dish_id = dish_id;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setCoupon_amount(String coupon_amount) {
                this.coupon_amount = coupon_amount;
            }
        }
    }
}
