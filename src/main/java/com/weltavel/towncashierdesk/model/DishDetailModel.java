/*
 * Holds one dish reply: a status code, an info text and a data object. The data object has the
 * dish's names, images, category, prices, stock, discount, print tag, listing and sale-time
 * fields, plus its attribute list, week days and time ranges. Each field is a plain string or list
 * with its own getter and setter. No setter checks, converts or derives another field, so related
 * pairs such as a type and its text must be set together by the caller.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** One dish as its detail answers it; sale_type "1" sells on the week days (1 = Monday) in interval_time. */
public class DishDetailModel {
    /**
     * Integer, unlike the int code of the other replies, so an absent code stays null; an int
     * comparison such as getCode() == 0 then unboxes null and throws NullPointerException.
     */
    private Integer code;
    private String info;
    /**
     * Null until set; callers reach every dish field through it.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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

    public static class DataBean {
        private String id;
        private String g_name;
        /**
         * g_img and g_img_url are kept as two strings; setting one does not fill the other.
         */
        private String g_img;
        private String g_img_url;
        private String cate_id;
        private String cate_c_id;
        private String cate_name;
        /**
         * Prices are strings: "12.5" and "12.50" are unequal as text, so compare or add them only
         * after parsing.
         */
        private String shop_price;
        /**
         * day_stock and day_kucun are separate fields; writing one leaves the other unchanged.
         */
        private String day_stock;
        private String day_kucun;
        private String all_stock;
        private String goods_type;
        /**
         * goods_type_txt is stored apart from goods_type, so changing the code leaves the old text
         * in place until the text is set too.
         */
        private String goods_type_txt;
        /**
         * is_discount, discount and discount_price are independent: setting discount does not
         * recompute discount_price, and nothing here checks that the flag agrees with them.
         */
        private String is_discount;
        private String discount;
        private String discount_price;
        private String buy_count;
        private String t_price;
        /**
         * parking_price and dabao_price are separate strings next to t_price; no code here adds
         * them to the shop price.
         */
        private String parking_price;
        private String dabao_price;
        /**
         * min_bnum is a string; parse it before comparing a quantity against it.
         */
        private String min_bnum;
        /**
         * g_popularity and g_renqi are separate strings as well.
         */
        private String g_popularity;
        private String g_renqi;
        /**
         * sale_type is a string; equals("1") is the test, and a null value fails it.
         */
        private String sale_type;
        private String g_print_tag;
        /**
         * The same holds for the print tag and its text: each is set on its own.
         */
        private String g_print_tag_text;
        /**
         * sort is a string, so sorting on it as text puts "10" before "9"; parse it for numeric
         * order.
         */
        private String sort;
        /**
         * is_listing is a string flag; compare it with equals, because null matches no value.
         */
        private String is_listing;
        private String g_description;
        private String goods_content;
        /**
         * Entries are DishesAttrModel.DataBean, not AttrListModel or AttrDetailModel rows, so
         * attribute data from those models needs converting before it goes here.
         */
        private List<DishesAttrModel.DataBean> attr;
        /**
         * Days are strings, so a check for Monday must look for "1" in the list; contains(1)
         * compiles but never matches.
         */
        private List<String> week;
        /**
         * Time ranges are SellTimeModel objects. Like the other lists, the getter returns the held
         * list itself, so edits made through it change this dish.
         */
        private List<SellTimeModel> interval_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getG_img_url() {
            return g_img_url;
        }

        public void setG_img_url(String g_img_url) {
            this.g_img_url = g_img_url;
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

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getDay_stock() {
            return day_stock;
        }

        public void setDay_stock(String day_stock) {
            this.day_stock = day_stock;
        }

        public String getDay_kucun() {
            return day_kucun;
        }

        public void setDay_kucun(String day_kucun) {
            this.day_kucun = day_kucun;
        }

        public String getAll_stock() {
            return all_stock;
        }

        public void setAll_stock(String all_stock) {
            this.all_stock = all_stock;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type_txt() {
            return goods_type_txt;
        }

        public void setGoods_type_txt(String goods_type_txt) {
            this.goods_type_txt = goods_type_txt;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getT_price() {
            return t_price;
        }

        public void setT_price(String t_price) {
            this.t_price = t_price;
        }

        public String getParking_price() {
            return parking_price;
        }

        public void setParking_price(String parking_price) {
            this.parking_price = parking_price;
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

        public String getG_popularity() {
            return g_popularity;
        }

        public void setG_popularity(String g_popularity) {
            this.g_popularity = g_popularity;
        }

        public String getG_renqi() {
            return g_renqi;
        }

        public void setG_renqi(String g_renqi) {
            this.g_renqi = g_renqi;
        }

        public String getSale_type() {
            return sale_type;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public String getG_print_tag() {
            return g_print_tag;
        }

        public void setG_print_tag(String g_print_tag) {
            this.g_print_tag = g_print_tag;
        }

        public String getG_print_tag_text() {
            return g_print_tag_text;
        }

        public void setG_print_tag_text(String g_print_tag_text) {
            this.g_print_tag_text = g_print_tag_text;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getIs_listing() {
            return is_listing;
        }

        public void setIs_listing(String is_listing) {
            this.is_listing = is_listing;
        }

        public String getG_description() {
            return g_description;
        }

        public void setG_description(String g_description) {
            this.g_description = g_description;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public List<DishesAttrModel.DataBean> getAttr() {
            return attr;
        }

        public void setAttr(List<DishesAttrModel.DataBean> attr) {
            this.attr = attr;
        }

        public List<String> getWeek() {
            return week;
        }

        public void setWeek(List<String> week) {
            this.week = week;
        }

        public List<SellTimeModel> getInterval_time() {
            return interval_time;
        }

        public void setInterval_time(List<SellTimeModel> interval_time) {
            this.interval_time = interval_time;
        }
    }
}
