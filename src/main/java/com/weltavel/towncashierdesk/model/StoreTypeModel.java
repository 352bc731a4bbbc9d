/*
 * Models a result that carries categories and goods: an Integer code, an info string and one
 * DataBean holding two lists. The dish_cate list holds DishCateBean entries, each with its own
 * child_list of CateGoodsChildBean entries, so categories form a two-level tree; first_cate_goods
 * holds flat FirstCateGoodsBean entries. Each of these three entry types also carries a boolean
 * chose, which can be flipped on the in-memory objects through isChose and setChose. Nothing
 * validates, converts or copies values, and lists are kept by reference.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class StoreTypeModel {

    /**
     * Boxed, so an unset code is null rather than 0, and unboxing it, as in code == 0 or an int
     * assignment, throws NullPointerException.
     */
    private Integer code;
    /**
     * Null until setData runs; both lists inside it are also null until set, so
     * getData().getDish_cate() can fail or yield null at either step.
     */
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Getters hand back the stored List itself, so adding, removing or sorting through the result
     * changes this DataBean. The two lists are independent, and nothing here links a goods entry
     * to a category; any matching is left to callers, who must bridge the mixed id types noted
     * below.
     */
    public static class DataBean {
        private List<DishCateBean> dish_cate;
        private List<FirstCateGoodsBean> first_cate_goods;

        public List<DishCateBean> getDish_cate() {
            return dish_cate;
        }

        public List<FirstCateGoodsBean> getFirst_cate_goods() {
            return first_cate_goods;
        }

        public void setDish_cate(List<DishCateBean> dish_cate) {
            this.dish_cate = dish_cate;
        }

        public void setFirst_cate_goods(List<FirstCateGoodsBean> first_cate_goods) {
            this.first_cate_goods = first_cate_goods;
        }

        /**
         * One node of the category tree; its child_list holds the second level, and the tree stops
         * there because CateGoodsChildBean has no list of its own.
         */
        public static class DishCateBean {
            /**
             * Primitive, so it starts false on every new instance and can't be null. setChose on a
             * parent doesn't touch the chose flags in its child_list, so callers that need them in
             * step must set each one.
             */
            private boolean chose;

            private Integer dish_id;
            /**
             * id here is a String, while CateGoodsChildBean.id and FirstCateGoodsBean.id are
             * Integers. equals between a String and an Integer is always false, so
             * "5".equals(Integer.valueOf(5)) is false, and ids must be converted before comparing.
             */
            private String id;
            /**
             * Boxed like dish_id and pid, so an unset value is null, and unboxing it, for example
             * in is_show == 1, throws NullPointerException.
             */
            private Integer is_show;
            private String name;
            private Integer pid;
            /**
             * Null until set rather than an empty list, so loops over getChild_list() need a null
             * check.
             */
            private List<CateGoodsChildBean> child_list;

            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }

            public Integer getDish_id() {
                return dish_id;
            }

            public String getId() {
                return id;
            }

            public Integer getIs_show() {
                return is_show;
            }

            public String getName() {
                return name;
            }

            public Integer getPid() {
                return pid;
            }

            public List<CateGoodsChildBean> getChild_list() {
                return child_list;
            }

            public void setDish_id(Integer dish_id) {
                this.dish_id = dish_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_show(Integer is_show) {
                this.is_show = is_show;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(Integer pid) {
                this.pid = pid;
            }

            public void setChild_list(List<CateGoodsChildBean> child_list) {
                this.child_list = child_list;
            }

            /**
             * Second-level node with the same chose, dish_id, is_show and name fields as its
             * parent, but with an Integer id and no pid or child list.
             */
            public static class CateGoodsChildBean {
                /**
                 * Each child's flag is independent of its parent's and of its siblings'.
                 */
                private boolean chose;

                private Integer dish_id;
                private Integer id;
                private Integer is_show;
                private String name;

                public boolean isChose() {
                    return chose;
                }

                public void setChose(boolean chose) {
                    this.chose = chose;
                }

                public Integer getDish_id() {
                    return dish_id;
                }

                public Integer getId() {
                    return id;
                }

                public Integer getIs_show() {
                    return is_show;
                }

                public String getName() {
                    return name;
                }


                public void setDish_id(Integer dish_id) {
                    this.dish_id = dish_id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setIs_show(Integer is_show) {
                    this.is_show = is_show;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Flat goods record whose values are mostly Strings, including stock, counts, prices and
         * times; only cate_c_id, cate_id, g_popularity and id are Integers, and chose is a
         * boolean.
         */
        public static class FirstCateGoodsBean
        {
            /**
             * Starts false and, as a private field, changes only through setChose.
             */
            private boolean chose;

            /**
             * Stock and sales counts such as all_stock, day_stock, sale_day_num and sale_all_num
             * are Strings, so comparing them as text misorders values: "9".compareTo("10") is
             * positive, which puts 9 after 10.
             */
            private String all_stock;
            private String buy_count;
            private Integer cate_c_id;
            private Integer cate_id;
            private String create_time;
            private String day_stock;
            private String discount;
            private String discount_price;
            /**
             * dish_id is a String here but an Integer in DishCateBean and CateGoodsChildBean, so a
             * direct equals between them is always false.
             */
            private String dish_id;
            private String g_danwei;
            private String g_description;
            private String g_img;
            private String g_name;
            private Integer g_popularity;
            private String g_print_tag;
            private String g_status;
            private String goods_content;
            private String goods_like_num;
            private Integer id;
            private String interval_time;
            private String is_delete;
            private String is_discount;
            private String is_listing;
            private String is_recommend;
            private String is_waimai;
            /**
             * Prices such as market_price, shop_price, discount_price and t_price are Strings, so
             * arithmetic needs parsing first, and new BigDecimal("") or Double.parseDouble("")
             * throws NumberFormatException.
             */
            private String market_price;
            private String min_bnum;
            private String parking_price;
            private String sale_all_num;
            private String sale_day_num;
            private String sale_type;
            private String shop_price;
            /**
             * sort is a String as well, so ordering entries by it with String comparison gives
             * text order, not numeric order, unless the caller parses it.
             */
            private String sort;
            private String spec_type;
            private String t_price;
            private String update_sys_tag;
            private String update_time;
            private String update_user_id;
            private String virtual_sales;
            private String week;

            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }


            /**
             * Getters below return stored values unchanged; unset Strings and Integers come back
             * null.
             */
            public String getAll_stock() {
                return all_stock;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public Integer getCate_c_id() {
                return cate_c_id;
            }

            public Integer getCate_id() {
                return cate_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDay_stock() {
                return day_stock;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public String getDish_id() {
                return dish_id;
            }

            public String getG_danwei() {
                return g_danwei;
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

            public Integer getG_popularity() {
                return g_popularity;
            }

            public String getG_print_tag() {
                return g_print_tag;
            }

            public String getG_status() {
                return g_status;
            }

            public String getGoods_content() {
                return goods_content;
            }

            public String getGoods_like_num() {
                return goods_like_num;
            }

            public Integer getId() {
                return id;
            }

            public String getInterval_time() {
                return interval_time;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public String getIs_listing() {
                return is_listing;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public String getIs_waimai() {
                return is_waimai;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getMin_bnum() {
                return min_bnum;
            }

            public String getParking_price() {
                return parking_price;
            }

            public String getSale_all_num() {
                return sale_all_num;
            }

            public String getSale_day_num() {
                return sale_day_num;
            }

            public String getSale_type() {
                return sale_type;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getSort() {
                return sort;
            }

            public String getSpec_type() {
                return spec_type;
            }

            public String getT_price() {
                return t_price;
            }

            public String getUpdate_sys_tag() {
                return update_sys_tag;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUpdate_user_id() {
                return update_user_id;
            }

            public String getVirtual_sales() {
                return virtual_sales;
            }

            public String getWeek() {
                return week;
            }

            /**
             * Setters store any value without checks, so null, blank and non-numeric text in
             * numeric-looking fields all pass through.
             */
            public void setAll_stock(String all_stock) {
                this.all_stock = all_stock;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public void setCate_c_id(Integer cate_c_id) {
                this.cate_c_id = cate_c_id;
            }

            public void setCate_id(Integer cate_id) {
                this.cate_id = cate_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDay_stock(String day_stock) {
                this.day_stock = day_stock;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public void setDish_id(String dish_id) {
                this.dish_id = dish_id;
            }

            public void setG_danwei(String g_danwei) {
                this.g_danwei = g_danwei;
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

            public void setG_popularity(Integer g_popularity) {
                this.g_popularity = g_popularity;
            }

            public void setG_print_tag(String g_print_tag) {
                this.g_print_tag = g_print_tag;
            }

            public void setG_status(String g_status) {
                this.g_status = g_status;
            }

            public void setGoods_content(String goods_content) {
                this.goods_content = goods_content;
            }

            public void setGoods_like_num(String goods_like_num) {
                this.goods_like_num = goods_like_num;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInterval_time(String interval_time) {
                this.interval_time = interval_time;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public void setIs_discount(String is_discount) {
                this.is_discount = is_discount;
            }

            public void setIs_listing(String is_listing) {
                this.is_listing = is_listing;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public void setIs_waimai(String is_waimai) {
                this.is_waimai = is_waimai;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setMin_bnum(String min_bnum) {
                this.min_bnum = min_bnum;
            }

            public void setParking_price(String parking_price) {
                this.parking_price = parking_price;
            }

            public void setSale_all_num(String sale_all_num) {
                this.sale_all_num = sale_all_num;
            }

            public void setSale_day_num(String sale_day_num) {
                this.sale_day_num = sale_day_num;
            }

            public void setSale_type(String sale_type) {
                this.sale_type = sale_type;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setSpec_type(String spec_type) {
                this.spec_type = spec_type;
            }

            public void setT_price(String t_price) {
                this.t_price = t_price;
            }

            public void setUpdate_sys_tag(String update_sys_tag) {
                this.update_sys_tag = update_sys_tag;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUpdate_user_id(String update_user_id) {
                this.update_user_id = update_user_id;
            }

            public void setVirtual_sales(String virtual_sales) {
                this.virtual_sales = virtual_sales;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
