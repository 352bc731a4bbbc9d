/*
 * Carries one goods entry as a flat set of mostly String values, four boolean switches and one
 * list of strings. Every field is public and also has a getter and a setter, so direct field
 * writes and setter calls change the same state. Values that look numeric, such as prices, counts,
 * ids and the is_ values, are all Strings, and several start with non-null defaults. Code reading
 * them must compare strings rather than numbers.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class SupermarketGoodsMessageModel {

    /**
     * Public fields can be written directly, bypassing the setters. No setter here adds any check,
     * so both paths have the same effect.
     */
    public String g_img;
    public String g_name;
    public String barcode;
    /**
     * Prices are Strings, and parsing them throws NumberFormatException on non-numeric text;
     * Double.parseDouble also throws NullPointerException on null.
     */
    public String shop_price;
    public String t_price;
    /**
     * The String behind getDiscount() and setDiscount(String). The boolean isDiscount is a
     * separate field reached through isDiscount() and setDiscount(boolean), so the argument type
     * of a setDiscount call decides which field changes.
     */
    public String discount;
    public String discount_price;
    public String g_renqi;
    public String g_print_tag;
    public String dabao_price;
    public String min_bnum;
    /**
     * The only list field; it has no default and stays null until assigned.
     */
    public List<String> goods_content;
    public String time_interval_btime;
    public String week;
    public String is_shangjia;
    public String is_order;
    public String spec_type;
    /**
     * A single String here, whereas SupermarketDishModel.DataBean keeps spec_template as a list of
     * SpecTemplateBean; nothing in this class converts between the two.
     */
    public String spec_template;
    /**
     * The four booleans default to false. Their setters drop the is prefix, so setSellDayTime
     * writes isSellDayTime.
     */
    public boolean isSellDayTime;
    /**
     * Separate from the String is_discount further down: setting one never updates the other, so
     * the two can disagree.
     */
    public boolean isDiscount;
    public boolean isDishTypesAttr;
    public boolean isSecondDiscount;
    public String cate_c_name;
    public String cate_name;
    public String cate_id;
    public String cate_c_id;
    /**
     * cate_show and cate_c_show start at "1", and sale_type and is_discount start at "0", so they
     * read as non-null even when never set.
     */
    public String cate_show = "1";
    public String cate_c_show = "1";
    public String id;
    public String buy_count;
    /**
     * Starts as an empty string, so getG_description() returns that rather than null when nothing
     * was assigned.
     */
    public String g_description = "";
    public String sale_type = "0";//发售类型
    /**
     * day_kucun and all_stock start at "-1" rather than null, so parsing them yields -1 unless a
     * value was set.
     */
    public String day_kucun = "-1";
    public String all_stock = "-1";
    public String is_discount = "0";
    public String productCode;  //商品编码
    public String goods_skus; //关联商品
    public String goods_attr_list; //商品属性
    public String imageUrl;

    public String getAll_stock() {
        return all_stock;
    }

    public void setAll_stock(String all_stock) {
        this.all_stock = all_stock;
    }

    public String getDay_kucun() {
        return day_kucun;
    }

    public void setDay_kucun(String day_kucun) {
        this.day_kucun = day_kucun;
    }

    public String getGoods_attr_list() {
        return goods_attr_list;
    }

    public void setGoods_attr_list(String goods_attr_list) {
        this.goods_attr_list = goods_attr_list;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getG_description() {
        return g_description;
    }

    public void setG_description(String g_description) {
        this.g_description = g_description;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getCate_show() {
        return cate_show;
    }

    public void setCate_show(String cate_show) {
        this.cate_show = cate_show;
    }

    public String getCate_c_show() {
        return cate_c_show;
    }

    public void setCate_c_show(String cate_c_show) {
        this.cate_c_show = cate_c_show;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public boolean isSecondDiscount() {
        return isSecondDiscount;
    }

    public void setSecondDiscount(boolean secondDiscount) {
        isSecondDiscount = secondDiscount;
    }

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public String getSpec_template() {
        return spec_template;
    }

    public void setSpec_template(String spec_template) {
        this.spec_template = spec_template;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    /**
     * Boolean overload: it writes isDiscount, not the String field that setDiscount(String)
     * writes.
     */
    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public String getIs_shangjia() {
        return is_shangjia;
    }

    public void setIs_shangjia(String is_shangjia) {
        this.is_shangjia = is_shangjia;
    }

    public boolean isDishTypesAttr() {
        return isDishTypesAttr;
    }

    public void setDishTypesAttr(boolean dishTypesAttr) {
        isDishTypesAttr = dishTypesAttr;
    }

    public boolean isSellDayTime() {
        return isSellDayTime;
    }

    public void setSellDayTime(boolean sellDayTime) {
        isSellDayTime = sellDayTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public String getTime_interval_btime() {
        return time_interval_btime;
    }

    public void setTime_interval_btime(String time_interval_btime) {
        this.time_interval_btime = time_interval_btime;
    }

    public String getCate_c_id() {
        return cate_c_id;
    }

    public void setCate_c_id(String cate_c_id) {
        this.cate_c_id = cate_c_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getMin_bnum() {
        return min_bnum;
    }

    public void setMin_bnum(String min_bnum) {
        this.min_bnum = min_bnum;
    }

    public String getG_img() {
        return g_img;
    }

    public void setG_img(String g_img) {
        this.g_img = g_img;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getT_price() {
        return t_price;
    }

    public void setT_price(String t_price) {
        this.t_price = t_price;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * String overload: it writes discount only, and isDiscount keeps its value.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getG_renqi() {
        return g_renqi;
    }

    public void setG_renqi(String g_renqi) {
        this.g_renqi = g_renqi;
    }

    public String getG_print_tag() {
        return g_print_tag;
    }

    public void setG_print_tag(String g_print_tag) {
        this.g_print_tag = g_print_tag;
    }

    public String getDabao_price() {
        return dabao_price;
    }

    public void setDabao_price(String dabao_price) {
        this.dabao_price = dabao_price;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this model.
     */
    public List<String> getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(List<String> goods_content) {
        this.goods_content = goods_content;
    }


    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCate_c_name() {
        return cate_c_name;
    }

    public void setCate_c_name(String cate_c_name) {
        this.cate_c_name = cate_c_name;
    }

    public String getGoods_skus() {
        return goods_skus;
    }

    public void setGoods_skus(String goods_skus) {
        this.goods_skus = goods_skus;
    }
}
