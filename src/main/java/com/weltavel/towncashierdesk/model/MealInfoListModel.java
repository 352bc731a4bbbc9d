/*
 * Holds one response with a numeric code, an info text and a single data record for a meal
 * package, nested three levels deep. The record carries scalar text fields and an image list, then
 * a list of groups, and each group has a name and a list of items. All state lives in private
 * fields with plain getters and setters, with no validation, defaults or derived values, so every
 * field is null until set. Getters return the stored references themselves, so a caller that edits
 * a returned list edits this object.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * @describe: 得到套餐详细信息的实体类
 */

public class MealInfoListModel {

    /**
     * Boxed, so it is null until set; comparing it with an int unboxes it and throws
     * NullPointerException while it is null.
     */
    private Integer code;
    private String info;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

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

    public static class DataBean {

        private String name;
        /**
         * Prices and counts in this record are held as text, so any arithmetic must parse them
         * first and handle null or non-numeric values.
         */
        private String g_price;
        private String id;
        private String order_amount;
        private String dish_name;
        private String dish_logo;
        private String use_num;
        private String order_id;
        /**
         * Both lists stay null until set, so check for null before iterating.
         */
        private List<String> img;
        private List<DishesDataBean> dishes_data;

        public String getName() {
            return name;
        }

        public String getG_price() {
            return g_price;
        }

        public String getId() {
            return id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getDish_name() {
            return dish_name;
        }

        public String getDish_logo() {
            return dish_logo;
        }

        public String getUse_num() {
            return use_num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public List<String> getImg() {
            return img;
        }

        public List<DishesDataBean> getDishes_data() {
            return dishes_data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setG_price(String g_price) {
            this.g_price = g_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setDish_name(String dish_name) {
            this.dish_name = dish_name;
        }

        public void setDish_logo(String dish_logo) {
            this.dish_logo = dish_logo;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setDishes_data(List<DishesDataBean> dishes_data) {
            this.dishes_data = dishes_data;
        }

        /**
         * One group of the package, a name plus its items; the items keep the order of the list
         * they were set from.
         */
        public static class DishesDataBean {

            private String type_name;
            private List<ChildBean> child;

            public String getType_name() {
                return type_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public static class ChildBean {

                private String dishes_name;
                /**
                 * The count is a boxed integer while the price beside it is text, so a line total
                 * needs a null check on the count and a parse of the price; for example, a count
                 * of 2 and a price text of 3.50 give 7.00 only after parsing.
                 */
                private Integer dishes_num;
                private String dishes_price;

                public String getDishes_name() {
                    return dishes_name;
                }

                public Integer getDishes_num() {
                    return dishes_num;
                }

                public String getDishes_price() {
                    return dishes_price;
                }

                public void setDishes_name(String dishes_name) {
                    this.dishes_name = dishes_name;
                }

                public void setDishes_num(Integer dishes_num) {
                    this.dishes_num = dishes_num;
                }

                public void setDishes_price(String dishes_price) {
                    this.dishes_price = dishes_price;
                }
            }
        }
    }
}
