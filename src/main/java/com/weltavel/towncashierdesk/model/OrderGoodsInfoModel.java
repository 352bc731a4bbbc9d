/*
 * Holds a response whose data is a list of line records for an order, one per goods entry. Each
 * record mixes boxed integers for identifiers, counts and flags, text for most money amounts and
 * attributes, and one Double amount. Nothing converts between these types or checks that they
 * agree. Fields are private with plain accessors, start as null and are returned by reference.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * @describe: 详情页的商品内容列表实体类
 *
 */

public class OrderGoodsInfoModel {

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
     * Returns the stored list itself, which is null until set; changes made through the returned
     * list show up here.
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

        /**
         * Identifiers are boxed integers, so they may be null, and outside the small cached range
         * they compare by value only with equals, not ==.
         */
        private Integer id;
        private Integer order_id;
        private Integer goods_id;
        private String goods_name;
        private String goods_attr;
        private Integer dish_id;
        /**
         * A boxed count; a line total needs it unboxed after a null check and the price text
         * parsed, so a count of 3 and a price text of 12.00 give 36.00.
         */
        private Integer goods_number;
        /**
         * Money amounts in this record are text, except a_goods_price, so summing them means
         * parsing each one.
         */
        private String goods_price;
        /**
         * Kept as one raw string; this class does not parse or check its contents.
         */
        private String goods_attr_json;
        private String pack_fee;
        private String discount_price;
        private String goods_attr_id;
        private String d_amount;
        /**
         * An integer flag with no named constants here; callers compare the raw number, and null
         * means it was never set.
         */
        private Integer is_discount;
        private Integer discount_count;
        private String t_amount;
        /**
         * The only floating-point amount in the record; a double cannot hold most decimal
         * fractions exactly, so converting it to text or comparing it with the text amounts can
         * show small rounding differences.
         */
        private Double a_goods_price;
        private String goods_img;
        /**
         * The refund flag and the refunded count are separate fields; nothing here keeps the count
         * within goods_number.
         */
        private Integer is_refund;
        private Integer refund_num;
        private Integer is_usecoupon;
        /**
         * A boxed integer read through getPocket; OrderPacketModel keeps a similarly named packet
         * value as a separate field.
         */
        private Integer pocket;
        private Integer opg_id;

        public Integer getId() {
            return id;
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public Integer getDish_id() {
            return dish_id;
        }

        public Integer getGoods_number() {
            return goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_attr_json() {
            return goods_attr_json;
        }

        public String getPack_fee() {
            return pack_fee;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public String getD_amount() {
            return d_amount;
        }

        public Integer getIs_discount() {
            return is_discount;
        }

        public Integer getDiscount_count() {
            return discount_count;
        }

        public String getT_amount() {
            return t_amount;
        }

        public Double getA_goods_price() {
            return a_goods_price;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public Integer getIs_refund() {
            return is_refund;
        }

        public Integer getRefund_num() {
            return refund_num;
        }

        public Integer getIs_usecoupon() {
            return is_usecoupon;
        }

        public Integer getPocket() {
            return pocket;
        }

        public Integer getOpg_id() {
            return opg_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
        }

        public void setGoods_id(Integer goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setDish_id(Integer dish_id) {
            this.dish_id = dish_id;
        }

        public void setGoods_number(Integer goods_number) {
            this.goods_number = goods_number;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_attr_json(String goods_attr_json) {
            this.goods_attr_json = goods_attr_json;
        }

        public void setPack_fee(String pack_fee) {
            this.pack_fee = pack_fee;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setGoods_attr_id(String goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }

        public void setD_amount(String d_amount) {
            this.d_amount = d_amount;
        }

        public void setIs_discount(Integer is_discount) {
            this.is_discount = is_discount;
        }

        public void setDiscount_count(Integer discount_count) {
            this.discount_count = discount_count;
        }

        public void setT_amount(String t_amount) {
            this.t_amount = t_amount;
        }

        public void setA_goods_price(Double a_goods_price) {
            this.a_goods_price = a_goods_price;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public void setIs_refund(Integer is_refund) {
            this.is_refund = is_refund;
        }

        public void setRefund_num(Integer refund_num) {
            this.refund_num = refund_num;
        }

        public void setIs_usecoupon(Integer is_usecoupon) {
            this.is_usecoupon = is_usecoupon;
        }

        public void setPocket(Integer pocket) {
            this.pocket = pocket;
        }

        public void setOpg_id(Integer opg_id) {
            this.opg_id = opg_id;
        }
    }
}
