/*
 * Holds a status code with a list of StoreTypeModel.DataBean.FirstCateGoodsBean items, read and
 * written through getInfo and setInfo, which access the field named data. The nested InfoBean is a
 * separate flat record of one goods entry. Every InfoBean field is a String, including prices,
 * counts and flags. Neither class converts or checks values, so number parsing and flag tests fall
 * to the callers.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class DishTypeChildModel {
    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;

    /**
     * Named data but reached only through getInfo and setInfo; the class has no getData or
     * setData.
     */
    private List<StoreTypeModel.DataBean.FirstCateGoodsBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made to the returned
     * list show up in this model.
     */
    public List<StoreTypeModel.DataBean.FirstCateGoodsBean> getInfo() {
        return data;
    }

    public void setInfo(List<StoreTypeModel.DataBean.FirstCateGoodsBean> info) {
        this.data = info;
    }

    /**
     * Every field is a String and each getter returns it as stored, so a missing value is null,
     * not an empty string or zero.
     */
    public static class InfoBean {

        private String id;
        private String dish_id;
        private String g_name;
        private String g_img;
        private String g_danwei;
        private String g_description;
        private String g_print_tag;
        private String g_renqi;
        private String cate_id;
        private String cate_c_id;
        /**
         * shop_price, dabao_price, market_price and discount_price are text, so arithmetic needs
         * parsing. new BigDecimal("8.00").add(new BigDecimal("1.50")) gives 9.50 with its scale
         * kept, and an empty or null value throws before any sum is formed.
         */
        private String shop_price;
        private String dabao_price;
        /**
         * min_bnum and buy_count are text too. Integer.parseInt("3") gives 3, while
         * Integer.parseInt("3.0") throws NumberFormatException, so the parser must match how the
         * value is written.
         */
        private String min_bnum;
        /**
         * The is_ fields (is_shangjia, is_order, is_waimai, is_recommend, is_discount, is_delete)
         * are Strings. Test them with constant.equals(field) so a null field yields false instead
         * of throwing, and never with ==, which compares references.
         */
        private String is_shangjia;
        private String buy_count;
        private String discount;
        private String is_order;
        private String is_waimai;
        private String is_recommend;
        private String is_discount;
        private String sale_type;
        /**
         * all_kucun and day_kucun are set independently, and no rule here links them.
         */
        private String all_kucun;
        private String day_kucun;
        /**
         * sale_all_num, sale_day_num, goods_like_num and virtual_sales are separate text values,
         * and none is computed from another. A caller that changes one has to update any related
         * value itself.
         */
        private String sale_all_num;
        private String sale_day_num;
        private String goods_like_num;
        /**
         * Held as text with no format check. Sorting by it as a String orders character by
         * character, so "9".compareTo("10") is positive and "9" sorts after "10".
         */
        private String update_time;
        private String market_price;
        private String discount_price;
        private String virtual_sales;
        private String goods_type;
        private String is_delete;
        /**
         * week and interval_time are opaque text; nothing here splits or parses them.
         */
        private String week;
        private String interval_time;

        /**
         * Accessors come in get/set pairs, one pair per field. Setters store the argument as
         * given, so passing null clears a field.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDish_id() {
            return dish_id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_img() {
            return g_img;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public String getG_danwei() {
            return g_danwei;
        }

        public void setG_danwei(String g_danwei) {
            this.g_danwei = g_danwei;
        }

        public String getG_description() {
            return g_description;
        }

        public void setG_description(String g_description) {
            this.g_description = g_description;
        }

        public String getG_print_tag() {
            return g_print_tag;
        }

        public void setG_print_tag(String g_print_tag) {
            this.g_print_tag = g_print_tag;
        }

        public String getG_renqi() {
            return g_renqi;
        }

        public void setG_renqi(String g_renqi) {
            this.g_renqi = g_renqi;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_c_id() {
            return cate_c_id;
        }

        public void setCate_c_id(String cate_c_id) {
            this.cate_c_id = cate_c_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getDabao_price() {
            return dabao_price;
        }

        public void setDabao_price(String dabao_price) {
            this.dabao_price = dabao_price;
        }

        public String getMin_bnum() {
            return min_bnum;
        }

        public void setMin_bnum(String min_bnum) {
            this.min_bnum = min_bnum;
        }

        public String getIs_shangjia() {
            return is_shangjia;
        }

        public void setIs_shangjia(String is_shangjia) {
            this.is_shangjia = is_shangjia;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getIs_order() {
            return is_order;
        }

        public void setIs_order(String is_order) {
            this.is_order = is_order;
        }

        public String getIs_waimai() {
            return is_waimai;
        }

        public void setIs_waimai(String is_waimai) {
            this.is_waimai = is_waimai;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getSale_type() {
            return sale_type;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public String getAll_kucun() {
            return all_kucun;
        }

        public void setAll_kucun(String all_kucun) {
            this.all_kucun = all_kucun;
        }

        public String getDay_kucun() {
            return day_kucun;
        }

        public void setDay_kucun(String day_kucun) {
            this.day_kucun = day_kucun;
        }

        public String getSale_all_num() {
            return sale_all_num;
        }

        public void setSale_all_num(String sale_all_num) {
            this.sale_all_num = sale_all_num;
        }

        public String getSale_day_num() {
            return sale_day_num;
        }

        public void setSale_day_num(String sale_day_num) {
            this.sale_day_num = sale_day_num;
        }

        public String getGoods_like_num() {
            return goods_like_num;
        }

        public void setGoods_like_num(String goods_like_num) {
            this.goods_like_num = goods_like_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getVirtual_sales() {
            return virtual_sales;
        }

        public void setVirtual_sales(String virtual_sales) {
            this.virtual_sales = virtual_sales;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getInterval_time() {
            return interval_time;
        }

        public void setInterval_time(String interval_time) {
            this.interval_time = interval_time;
        }

    }
}
