/*
 * Holds a response listing orders: a numeric code, an info string and a list of DataBean orders.
 * Each order keeps its amounts, counts and status as strings, plus a nested ProfitInfo with
 * further amount fields. It also holds a list of DishesDataBean groups, each holding ChildBean
 * lines with a name, a count and a price. A boolean isShow has its own accessors; every other
 * member simply stores or returns a value.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class VerificationOrderListModel {

    /**
     * Integer, so it is null until set; unboxing a null code throws NullPointerException.
     */
    private Integer code;
    private String info;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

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

        private String add_time;
        /**
         * All amounts, counts and ids in an order are Strings, including g_num, refund_num and
         * use_num. Arithmetic on them needs parsing, and text that fails to parse must be handled
         * by the reader.
         */
        private String d_amount;
        private String dish_id;
        private String g_num;
        private String g_price;
        private String id;
        private String mobile;
        private String name;
        private String order_amount;
        private String order_sn;
        private String order_status;
        /**
         * Null unless set, so readers going through getProfit_info() to its fields need a null
         * check first.
         */
        private ProfitInfo profit_info;
        private String refund_num;
        private String use_num;
        private List<DishesDataBean> dishes_data;
        /**
         * Primitive boolean, so it is false on a new object and never null. The getter is isShow()
         * and the setter setShow(boolean), which JavaBeans naming reads as a property called show,
         * not isShow. A tool that binds by field name sees isShow instead.
         */
        private boolean isShow;

        public String getAdd_time() {
            return add_time;
        }

        public String getD_amount() {
            return d_amount;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getG_num() {
            return g_num;
        }

        public String getG_price() {
            return g_price;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public ProfitInfo getProfit_info() {
            return profit_info;
        }

        public String getRefund_num() {
            return refund_num;
        }

        public String getUse_num() {
            return use_num;
        }

        /**
         * Returns the stored list itself. Callers iterating it should allow for null when no
         * groups were set.
         */
        public List<DishesDataBean> getDishes_data() {
            return dishes_data;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setD_amount(String d_amount) {
            this.d_amount = d_amount;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setG_num(String g_num) {
            this.g_num = g_num;
        }

        public void setG_price(String g_price) {
            this.g_price = g_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setProfit_info(ProfitInfo profit_info) {
            this.profit_info = profit_info;
        }

        public void setRefund_num(String refund_num) {
            this.refund_num = refund_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public void setDishes_data(List<DishesDataBean> dishes_data) {
            this.dishes_data = dishes_data;
        }

        /**
         * The only mutator for isShow; flipping it changes nothing else in the order.
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * order_amount, d_amount and order_status appear both here and on the enclosing DataBean.
         * Nothing copies or compares them, so the two sets can disagree.
         */
        public static class ProfitInfo {

            private String d_amount;
            /**
             * d_rate is a String like the amounts. No field here is derived from another, so
             * dish_income is whatever was stored, not a sum computed from goods_amount,
             * shipping_fee or town_coupon.
             */
            private String d_rate;
            private String dish_income;
            private String goods_amount;
            private String order_amount;
            private String order_status;
            private String shipping_fee;
            private String town_coupon;

            public String getD_amount() {
                return d_amount;
            }

            public String getD_rate() {
                return d_rate;
            }

            public String getDish_income() {
                return dish_income;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public String getTown_coupon() {
                return town_coupon;
            }

            public void setD_amount(String d_amount) {
                this.d_amount = d_amount;
            }

            public void setD_rate(String d_rate) {
                this.d_rate = d_rate;
            }

            public void setDish_income(String dish_income) {
                this.dish_income = dish_income;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public void setTown_coupon(String town_coupon) {
                this.town_coupon = town_coupon;
            }
        }

        /**
         * Same shape as VerificationTypeModel (a type_name plus a child list), but a distinct
         * type. Converting between the two needs field-by-field copying.
         */
        public static class DishesDataBean {
            private String type_name;
            private List<ChildBean> child;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * Same field names as VerificationTypeInfoModel, but dishes_num is Integer here and
             * String there. Copying one into the other needs a conversion and a null check.
             */
            public static class ChildBean {
                private String dishes_name;
                /**
                 * Integer, so it is null when unset. Unboxing it, for example to multiply by a
                 * parsed dishes_price, throws NullPointerException if it was never set.
                 */
                private Integer dishes_num;
                private String dishes_price;

                public String getDishes_name() {
                    return dishes_name;
                }

                public void setDishes_name(String dishes_name) {
                    this.dishes_name = dishes_name;
                }

                public Integer getDishes_num() {
                    return dishes_num;
                }

                public void setDishes_num(Integer dishes_num) {
                    this.dishes_num = dishes_num;
                }

                public String getDishes_price() {
                    return dishes_price;
                }

                public void setDishes_price(String dishes_price) {
                    this.dishes_price = dishes_price;
                }
            }
        }
    }

}
