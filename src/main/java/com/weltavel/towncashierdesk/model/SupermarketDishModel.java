/*
 * Holds one dish record as an envelope of a numeric code, an info string and a single DataBean
 * payload, with plain getters and setters and no logic of its own. DataBean carries the record's
 * flat values and three nested collections: a list of SpecTemplateBean entries, each a name with a
 * list of string values; a list of IntervalTimeBean pairs of two strings; and a list of integers
 * under week. Nothing is validated, converted or defaulted. Every field, boxed numbers and lists
 * included, stays null until it is assigned, so readers must handle null at each level of the
 * nesting.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class SupermarketDishModel {

    /**
     * Boxed, so an absent code is null rather than 0. Compare it with equals or after a null
     * check, because auto-unboxing a null Integer throws NullPointerException.
     */
    private Integer code;
    private String info;
    /**
     * A single object, not a list, and null when no payload was assigned, so getData().getX()
     * needs a null check on getData() first.
     */
    private DataBean data;

    /**
     * Returns the Integer object itself. Comparing two codes with == tests identity, so two codes
     * that both hold 200 can compare unequal, because by default only values from -128 to 127 come
     * from a shared cache.
     */
    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored reference, so changes made through the returned DataBean's setters are
     * also seen through this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one dish: three ids and two category ids, prices and discount values as
     * Strings, stock and sale counters and the is_ prefixed values as Integers, timestamps as
     * Strings, plus nested spec templates, time intervals and week numbers. Being a static nested
     * class, it can be created and filled on its own, without an outer SupermarketDishModel
     * instance.
     */
    public static class DataBean {

        /**
         * id, platform_activity_id and dish_id are three independent Integer fields; nothing here
         * ties them together or checks that they agree.
         */
        private Integer id;
        private Integer platform_activity_id;
        private Integer dish_id;
        private String g_name;
        /**
         * market_price, shop_price, t_price, discount, discount_price and parking_price are all
         * Strings, so arithmetic needs parsing first. Double.parseDouble throws
         * NumberFormatException on empty or non-numeric text and NullPointerException on null.
         */
        private String market_price;
        private String shop_price;
        private String t_price;
        /**
         * An Integer that may be null; no bound is enforced on it here.
         */
        private Integer min_bnum;
        /**
         * is_discount is an Integer rather than a boolean, as are is_delete, is_waimai,
         * is_listing, is_recommend and activity_is_listing. Tests on them must compare values and
         * guard against null, and this class defines no meaning for any value.
         */
        private Integer is_discount;
        private String g_img_url;
        private Integer spec_type;
        private String discount;
        private String discount_price;
        private String bar_code;
        private String external_id;
        /**
         * day_stock, sale_day_num, all_stock and sale_all_num are Integers with no relation
         * enforced between them; using a null one in arithmetic throws NullPointerException
         * through auto-unboxing.
         */
        private Integer day_stock;
        private Integer sale_day_num;
        private Integer all_stock;
        private Integer sale_all_num;
        private Integer sale_type;
        private Integer cate_id;
        private Integer cate_c_id;
        private String g_danwei;
        private String g_description;
        private Integer g_popularity;
        private Integer g_print_tag;
        /**
         * create_time and update_time keep the strings they were given; no parsing or time zone
         * handling happens here.
         */
        private String create_time;
        private String update_time;
        private Integer is_delete;
        private Integer is_waimai;
        private Integer is_listing;
        private String update_sys_tag;
        private Integer update_user_id;
        private Integer is_recommend;
        private Integer goods_like_num;
        private Integer sort;
        private String parking_price;
        private Integer virtual_sales;
        /**
         * Typed as Object, so its runtime class depends on whatever code assigns it; check it with
         * instanceof before casting.
         */
        private Object ext;
        private Integer buy_count;
        private String sku_code;
        private String g_img;
        private String cate_name;
        private Integer activity_is_listing;
        /**
         * The four list fields are null until set, not empty, so a for-each over
         * getGoods_content() without a null check throws NullPointerException.
         */
        private List<String> goods_content;
        private List<SpecTemplateBean> spec_template;
        private List<IntervalTimeBean> interval_time;
        /**
         * Holds Integers whose numbering is not defined in this class.
         */
        private List<Integer> week;


        public Integer getId() {
            return id;
        }

        public Integer getPlatform_activity_id() {
            return platform_activity_id;
        }

        public Integer getDish_id() {
            return dish_id;
        }

        public String getG_name() {
            return g_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getT_price() {
            return t_price;
        }

        public Integer getMin_bnum() {
            return min_bnum;
        }

        public Integer getIs_discount() {
            return is_discount;
        }

        public String getG_img_url() {
            return g_img_url;
        }

        public Integer getSpec_type() {
            return spec_type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getBar_code() {
            return bar_code;
        }

        public String getExternal_id() {
            return external_id;
        }

        public Integer getDay_stock() {
            return day_stock;
        }

        public Integer getSale_day_num() {
            return sale_day_num;
        }

        public Integer getAll_stock() {
            return all_stock;
        }

        public Integer getSale_all_num() {
            return sale_all_num;
        }

        public Integer getSale_type() {
            return sale_type;
        }

        public Integer getCate_id() {
            return cate_id;
        }

        public Integer getCate_c_id() {
            return cate_c_id;
        }

        public String getG_danwei() {
            return g_danwei;
        }

        public String getG_description() {
            return g_description;
        }

        public Integer getG_popularity() {
            return g_popularity;
        }

        public Integer getG_print_tag() {
            return g_print_tag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public Integer getIs_delete() {
            return is_delete;
        }

        public Integer getIs_waimai() {
            return is_waimai;
        }

        public Integer getIs_listing() {
            return is_listing;
        }

        public String getUpdate_sys_tag() {
            return update_sys_tag;
        }

        public Integer getUpdate_user_id() {
            return update_user_id;
        }

        public Integer getIs_recommend() {
            return is_recommend;
        }

        public Integer getGoods_like_num() {
            return goods_like_num;
        }

        public Integer getSort() {
            return sort;
        }

        public String getParking_price() {
            return parking_price;
        }

        public Integer getVirtual_sales() {
            return virtual_sales;
        }

        public Object getExt() {
            return ext;
        }

        public Integer getBuy_count() {
            return buy_count;
        }

        public String getSku_code() {
            return sku_code;
        }

        public String getG_img() {
            return g_img;
        }

        public String getCate_name() {
            return cate_name;
        }

        public Integer getActivity_is_listing() {
            return activity_is_listing;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean; the other three list getters behave the same way.
         */
        public List<String> getGoods_content() {
            return goods_content;
        }

        public List<SpecTemplateBean> getSpec_template() {
            return spec_template;
        }

        public List<IntervalTimeBean> getInterval_time() {
            return interval_time;
        }

        public List<Integer> getWeek() {
            return week;
        }

        /**
         * Setters assign without validation or copying. A list passed to setGoods_content,
         * setSpec_template, setInterval_time or setWeek stays shared with the caller, so the
         * caller's later changes to it appear here.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public void setPlatform_activity_id(Integer platform_activity_id) {
            this.platform_activity_id = platform_activity_id;
        }

        public void setDish_id(Integer dish_id) {
            this.dish_id = dish_id;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setT_price(String t_price) {
            this.t_price = t_price;
        }

        public void setMin_bnum(Integer min_bnum) {
            this.min_bnum = min_bnum;
        }

        public void setIs_discount(Integer is_discount) {
            this.is_discount = is_discount;
        }

        public void setG_img_url(String g_img_url) {
            this.g_img_url = g_img_url;
        }

        public void setSpec_type(Integer spec_type) {
            this.spec_type = spec_type;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public void setExternal_id(String external_id) {
            this.external_id = external_id;
        }

        public void setDay_stock(Integer day_stock) {
            this.day_stock = day_stock;
        }

        public void setSale_day_num(Integer sale_day_num) {
            this.sale_day_num = sale_day_num;
        }

        public void setAll_stock(Integer all_stock) {
            this.all_stock = all_stock;
        }

        public void setSale_all_num(Integer sale_all_num) {
            this.sale_all_num = sale_all_num;
        }

        public void setSale_type(Integer sale_type) {
            this.sale_type = sale_type;
        }

        public void setCate_id(Integer cate_id) {
            this.cate_id = cate_id;
        }

        public void setCate_c_id(Integer cate_c_id) {
            this.cate_c_id = cate_c_id;
        }

        public void setG_danwei(String g_danwei) {
            this.g_danwei = g_danwei;
        }

        public void setG_description(String g_description) {
            this.g_description = g_description;
        }

        public void setG_popularity(Integer g_popularity) {
            this.g_popularity = g_popularity;
        }

        public void setG_print_tag(Integer g_print_tag) {
            this.g_print_tag = g_print_tag;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setIs_delete(Integer is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_waimai(Integer is_waimai) {
            this.is_waimai = is_waimai;
        }

        public void setIs_listing(Integer is_listing) {
            this.is_listing = is_listing;
        }

        public void setUpdate_sys_tag(String update_sys_tag) {
            this.update_sys_tag = update_sys_tag;
        }

        public void setUpdate_user_id(Integer update_user_id) {
            this.update_user_id = update_user_id;
        }

        public void setIs_recommend(Integer is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setGoods_like_num(Integer goods_like_num) {
            this.goods_like_num = goods_like_num;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setParking_price(String parking_price) {
            this.parking_price = parking_price;
        }

        public void setVirtual_sales(Integer virtual_sales) {
            this.virtual_sales = virtual_sales;
        }

        /**
         * Accepts any object, null included; no type is checked.
         */
        public void setExt(Object ext) {
            this.ext = ext;
        }

        public void setBuy_count(Integer buy_count) {
            this.buy_count = buy_count;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public void setG_img(String g_img) {
            this.g_img = g_img;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setActivity_is_listing(Integer activity_is_listing) {
            this.activity_is_listing = activity_is_listing;
        }

        public void setGoods_content(List<String> goods_content) {
            this.goods_content = goods_content;
        }

        public void setSpec_template(List<SpecTemplateBean> spec_template) {
            this.spec_template = spec_template;
        }

        public void setInterval_time(List<IntervalTimeBean> interval_time) {
            this.interval_time = interval_time;
        }

        public void setWeek(List<Integer> week) {
            this.week = week;
        }

        /**
         * One spec template entry: check_type and name as strings, and value as a list of strings.
         * Unlike in SupermarketGoodsAttrBean, value has no default here and stays null until set.
         */
        public static class SpecTemplateBean {

            /**
             * A String, so compare it with equals rather than ==, because == on strings tests
             * identity, not content.
             */
            private String check_type;
            private String name;
            private List<String> value;

            public String getCheck_type() {
                return check_type;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the live list, or null if none was set.
             */
            public List<String> getValue() {
                return value;
            }

            public void setCheck_type(String check_type) {
                this.check_type = check_type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }

        /**
         * A pair of two strings, btime and etime, stored as given; nothing here parses them or
         * checks how they relate.
         */
        public static class IntervalTimeBean {

            private String btime;
            private String etime;

            public String getBtime() {
                return btime;
            }

            public String getEtime() {
                return etime;
            }

            public void setBtime(String btime) {
                this.btime = btime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }
        }
    }
}
