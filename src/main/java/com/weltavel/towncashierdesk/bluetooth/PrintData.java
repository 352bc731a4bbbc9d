/*
 * Holds one order record as plain properties, with a list of nested line records for its goods.
 * Each setter stores its argument unchanged and each getter returns the stored value, so no field
 * is checked, parsed or derived, and amounts, counts and times stay as text exactly as assigned.
 * Every field except table_name and goods_info is a String and starts as null until set, while
 * table_name starts as false.
 */
package com.weltavel.towncashierdesk.bluetooth;

import java.util.List;

public class PrintData {
    private String id;
    private String order_sn;
    private String order_type;
    private String pay_status;
    private String consignee;
    private String address;
    private String mobile;
    private String post_info;
    private String yongcan_renshu;
    private String pay_name;
    /**
     * This and the fee fields are Strings, so any sum or comparison needs the caller to parse them
     * first; as text, "12.50" and "12.5" are not equal.
     */
    private String order_amount;
    private String add_time;
    private String dish_id;
    private String is_fapiao;
    private String order_haoma;
    private String order_table_id;
    private String huodong_shou_jiner;
    private String huodong_quan_jiner;
    private String huodong_manjin_jiner;
    private String gift;
    private String is_ziqu;
    private String ziqu_username;
    private String ziqu_userphone;
    private String ziqu_time;
    private String waimai_time;
    private String dabao_fee;
    private String shipping_fee;
    private String dish_name;
    /**
     * The only boolean field. It defaults to false, so an instance that was never set cannot be
     * told apart from one set to false. Its getter is named isTable_name, following the JavaBeans
     * form for booleans.
     */
    private boolean table_name;
    /**
     * Null until setGoods_info is called, so callers must handle a null list as well as an empty
     * one.
     */
    private List<GoodsInfoBean> goods_info;

    /**
     * Each accessor pair below reads or writes one field directly with no side effects, so a
     * getter returns exactly what the last matching setter received, or null if that setter was
     * never called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPost_info() {
        return post_info;
    }

    public void setPost_info(String post_info) {
        this.post_info = post_info;
    }

    public String getYongcan_renshu() {
        return yongcan_renshu;
    }

    public void setYongcan_renshu(String yongcan_renshu) {
        this.yongcan_renshu = yongcan_renshu;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getIs_fapiao() {
        return is_fapiao;
    }

    public void setIs_fapiao(String is_fapiao) {
        this.is_fapiao = is_fapiao;
    }

    public String getOrder_haoma() {
        return order_haoma;
    }

    public void setOrder_haoma(String order_haoma) {
        this.order_haoma = order_haoma;
    }

    public String getOrder_table_id() {
        return order_table_id;
    }

    public void setOrder_table_id(String order_table_id) {
        this.order_table_id = order_table_id;
    }

    public String getHuodong_shou_jiner() {
        return huodong_shou_jiner;
    }

    public void setHuodong_shou_jiner(String huodong_shou_jiner) {
        this.huodong_shou_jiner = huodong_shou_jiner;
    }

    public String getHuodong_quan_jiner() {
        return huodong_quan_jiner;
    }

    public void setHuodong_quan_jiner(String huodong_quan_jiner) {
        this.huodong_quan_jiner = huodong_quan_jiner;
    }

    public String getHuodong_manjin_jiner() {
        return huodong_manjin_jiner;
    }

    public void setHuodong_manjin_jiner(String huodong_manjin_jiner) {
        this.huodong_manjin_jiner = huodong_manjin_jiner;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getIs_ziqu() {
        return is_ziqu;
    }

    public void setIs_ziqu(String is_ziqu) {
        this.is_ziqu = is_ziqu;
    }

    public String getZiqu_username() {
        return ziqu_username;
    }

    public void setZiqu_username(String ziqu_username) {
        this.ziqu_username = ziqu_username;
    }

    public String getZiqu_userphone() {
        return ziqu_userphone;
    }

    public void setZiqu_userphone(String ziqu_userphone) {
        this.ziqu_userphone = ziqu_userphone;
    }

    public String getZiqu_time() {
        return ziqu_time;
    }

    public void setZiqu_time(String ziqu_time) {
        this.ziqu_time = ziqu_time;
    }

    public String getWaimai_time() {
        return waimai_time;
    }

    public void setWaimai_time(String waimai_time) {
        this.waimai_time = waimai_time;
    }

    public String getDabao_fee() {
        return dabao_fee;
    }

    public void setDabao_fee(String dabao_fee) {
        this.dabao_fee = dabao_fee;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public boolean isTable_name() {
        return table_name;
    }

    public void setTable_name(boolean table_name) {
        this.table_name = table_name;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through it changes
     * this record's goods.
     */
    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    /**
     * Keeps the passed list as it is, so later changes the caller makes to that list show up here;
     * passing null makes the getter return null again.
     */
    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * Static, so an instance holds no reference to an enclosing PrintData and can be created on
     * its own; one instance stands for one entry of goods_info.
     */
    public static class GoodsInfoBean {
        /**
         * Set per goods line and kept apart from the outer record's pay_status; nothing here keeps
         * the two consistent.
         */
        private String order_status;
        /**
         * Amount, price, number and both discount fields are Strings that nothing here relates, so
         * goods_amount is not computed from goods_price times goods_number and may differ from it.
         */
        private String goods_amount;
        private String goods_name;
        private String goods_number;
        private String goods_price;
        private String discount_count;
        private String discount_price;
        private String goods_attr;
        private String jiacai_time;

        /**
         * As in the outer class, each accessor pair below only stores or returns its one field,
         * with no validation and no default other than null.
         */
        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getDiscount_count() {
            return discount_count;
        }

        public void setDiscount_count(String discount_count) {
            this.discount_count = discount_count;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public String getJiacai_time() {
            return jiacai_time;
        }

        public void setJiacai_time(String jiacai_time) {
            this.jiacai_time = jiacai_time;
        }
    }
}
