/*
 * Describes one SKU of a multi-spec goods item: ids, stock, codes, prices, discount fields and a
 * map from spec name to value. The only constructor takes the specs map, so every instance starts
 * with its specs set and all other fields null except is_discount. Every other value is stored and
 * returned as a string through plain getters and setters.
 */
package com.weltavel.towncashierdesk.model;

import java.util.Map;

/**
 * 多规格商品的sku属性
 */


public class SkuBean {

    /**
     * Keeps the caller's map reference itself, with no copy, so later changes the caller makes to
     * that map show through getSpecs.
     */
    public SkuBean(Map<String, String> specs) {
        this.specs = specs;
    }

    private String id;
    private String goods_id;
    private String dish_id;
    /**
     * Both stock values are strings; parse before comparing or decrementing them.
     */
    private String all_stock;//总共库存
    private String dailyStock;//每日库存
    private String bar_code;
    private String sku_code;
    /**
     * Prices are strings too, so any arithmetic or comparison between them requires parsing first.
     */
    private String shop_price;//SKU直接购买价格(特价)
    private String discount_price;//SKU原价
    private String discount;
    private String is_delete;
    private String buy_count;
    /**
     * Starts as "0" so getIs_discount returns that value, not null, until setIs_discount replaces
     * it.
     */
    private String is_discount="0";//默认不是限时特价

    private Map<String, String> specs;// 用于保存规格和属性，比如：颜色 —> 红色

    public String getAll_stock() {
        return all_stock;
    }

    public void setAll_stock(String all_stock) {
        this.all_stock = all_stock;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public Map<String, String> getSpecs() {
        return specs;
    }

    /**
     * Replaces the map given to the constructor; passing null makes getSpecs return null
     * afterwards.
     */
    public void setSpecs(Map<String, String> specs) {
        this.specs = specs;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getDailyStock() {
        return dailyStock;
    }

    public void setDailyStock(String dailyStock) {
        this.dailyStock = dailyStock;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }
}
