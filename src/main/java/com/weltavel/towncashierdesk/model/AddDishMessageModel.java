/*
 * Carries one dish's data as public fields, with a getter and setter for each. Most fields are
 * strings, even prices, counts and flags. Because the fields are public, code can write them
 * directly or through the setters, and both reach the same storage. Fields with initializers start
 * with fixed strings, while the rest start as null or, for the boolean flags, false. Three
 * separate discount values exist: the string discount, the boolean isDiscount and the string
 * is_discount. No method keeps them in step.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class AddDishMessageModel {

    /**
     * Has no initializer, so this field and the other plain string fields down to week start as
     * null. Prices such as shop_price and discount_price are strings too and must be parsed before
     * any arithmetic.
     */
    public String barcode;
    public String buy_count;
    public String cate_c_id;
    public String cate_c_name;
    public String cate_id;
    public String cate_name;
    public String dabao_price;
    public String discount_price;
    public String g_img;
    public String g_name;
    public String g_print_tag;
    public String g_renqi;
    public String goods_attr_list;
    /**
     * The only list field. It is null until set, and setGoods_content stores it by reference, so
     * callers share the same list.
     */
    public List<String> goods_content;
    public String goods_skus;
    public String goods_type;
    public String id;
    public String imageId;
    public String imageUrl;
    public String is_order;
    public String is_shangjia;
    public String min_bnum;
    public String productCode;
    public String shop_price;
    public String spec_template;
    public String t_price;
    public String time_interval_btime;
    public String week;
    /**
     * Fields from here on carry initial values. A fresh instance reports "1" for both show fields,
     * "0" for is_discount and sale_type, and an empty description instead of null.
     */
    public String cate_show = "1";
    public String cate_c_show = "1";
    public String is_discount = "0";
    public String g_description = "";
    public String sale_type = "0";
    //是否开启商品属性
    public boolean isDishTypesAttr;
    //是否开启商品折扣
    public String discount;
    /**
     * Primitive boolean, so it starts as false. Only setDiscount(boolean) or a direct field write
     * changes it, because a String argument goes to the other overload.
     */
    public boolean isDiscount;
    //是否开启秒杀时段
    public boolean isSecondDiscount;
    //是否开售时段
    public boolean isSellDayTime;
    //	当日剩余库存  -1不限量
    public String day_kucun = "-1";
    //	全部库存
    public String all_stock = "-1";

    public String getAll_stock() {
        return all_stock;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getCate_c_id() {
        return cate_c_id;
    }

    public String getCate_c_name() {
        return cate_c_name;
    }

    public String getCate_c_show() {
        return cate_c_show;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCate_show() {
        return cate_show;
    }

    public String getDabao_price() {
        return dabao_price;
    }

    public String getDay_kucun() {
        return day_kucun;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getG_description() {
        return g_description;
    }

    public String getG_img() {
        return g_img;
    }

    public String getG_name() {
        return g_name;
    }

    public String getG_print_tag() {
        return g_print_tag;
    }

    public String getG_renqi() {
        return g_renqi;
    }

    public String getGoods_attr_list() {
        return goods_attr_list;
    }

    public List<String> getGoods_content() {
        return goods_content;
    }

    public String getGoods_skus() {
        return goods_skus;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getIs_order() {
        return is_order;
    }

    public String getIs_shangjia() {
        return is_shangjia;
    }

    public String getMin_bnum() {
        return min_bnum;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSpec_template() {
        return spec_template;
    }

    public String getT_price() {
        return t_price;
    }

    public String getTime_interval_btime() {
        return time_interval_btime;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Returns the boolean isDiscount field, not the String discount field that getDiscount reads.
     */
    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isDishTypesAttr() {
        return isDishTypesAttr;
    }

    public boolean isSecondDiscount() {
        return isSecondDiscount;
    }

    public boolean isSellDayTime() {
        return isSellDayTime;
    }

    public void setAll_stock(String all_stock) {
        this.all_stock = all_stock;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public void setCate_c_id(String cate_c_id) {
        this.cate_c_id = cate_c_id;
    }

    public void setCate_c_name(String cate_c_name) {
        this.cate_c_name = cate_c_name;
    }

    public void setCate_c_show(String cate_c_show) {
        this.cate_c_show = cate_c_show;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCate_show(String cate_show) {
        this.cate_show = cate_show;
    }

    public void setDabao_price(String dabao_price) {
        this.dabao_price = dabao_price;
    }

    public void setDay_kucun(String day_kucun) {
        this.day_kucun = day_kucun;
    }

    /**
     * Overloaded with the String version below, and Java picks the overload by argument type.
     * setDiscount(true) lands here, while setDiscount("0.8") and setDiscount(null) go to the
     * String setter, because null cannot bind to a primitive boolean.
     */
    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Writes the isDishTypesAttr flag. Like the other boolean setters it has no String twin; only
     * setDiscount is overloaded.
     */
    public void setDishTypesAttr(boolean dishTypesAttr) {
        isDishTypesAttr = dishTypesAttr;
    }

    public void setG_description(String g_description) {
        this.g_description = g_description;
    }

    public void setG_img(String g_img) {
        this.g_img = g_img;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public void setG_print_tag(String g_print_tag) {
        this.g_print_tag = g_print_tag;
    }

    public void setG_renqi(String g_renqi) {
        this.g_renqi = g_renqi;
    }

    public void setGoods_attr_list(String goods_attr_list) {
        this.goods_attr_list = goods_attr_list;
    }

    public void setGoods_content(List<String> goods_content) {
        this.goods_content = goods_content;
    }

    public void setGoods_skus(String goods_skus) {
        this.goods_skus = goods_skus;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sets the string is_discount field, which is distinct from both discount and isDiscount. None
     * of the three setters updates the others.
     */
    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public void setIs_shangjia(String is_shangjia) {
        this.is_shangjia = is_shangjia;
    }

    public void setMin_bnum(String min_bnum) {
        this.min_bnum = min_bnum;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    /**
     * Sets the primitive flag. There is no string copy of it, so it stays false unless this setter
     * or a direct field write changes it.
     */
    public void setSecondDiscount(boolean secondDiscount) {
        isSecondDiscount = secondDiscount;
    }

    public void setSellDayTime(boolean sellDayTime) {
        isSellDayTime = sellDayTime;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setSpec_template(String spec_template) {
        this.spec_template = spec_template;
    }

    public void setT_price(String t_price) {
        this.t_price = t_price;
    }

    public void setTime_interval_btime(String time_interval_btime) {
        this.time_interval_btime = time_interval_btime;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
