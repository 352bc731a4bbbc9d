/*
 * A read-only envelope whose data holds the switches and values as strings, plus a nested config
 * object giving the meal time's min and max.
 */
package com.weltavel.towncashierdesk.model;

/** The store's settings (dishSetting, and the answer of updateDishStatus): switches and values. */
public class StoreSettingModel {
    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The switches are strings rather than booleans or ints, so callers must compare text.
         */
        private String dish_open_status;
        private String dish_auto_post;
        /**
         * A string here, although StoreInfoModel holds a field with the same name as an int, so
         * code that reads both must convert one side.
         */
        private String is_yingye_status;
        private String is_self_pickup;
        private String is_pre_order;
        private String is_invoice;
        private String auth_phone;
        /**
         * A fee kept as text, so it must be parsed before being added to any total.
         */
        private String base_pack_fee;
        /**
         * Nothing here checks that it lies between dish_meal_config's min and max. A caller must
         * do that after parsing all three values.
         */
        private String meal_time;
        /**
         * Null when the reply omits the config, so reading min or max needs a check first.
         */
        private dishMealConfigBean dish_meal_config;

        public String getDish_open_status() {
            return dish_open_status;
        }

        public String getDish_auto_post() {
            return dish_auto_post;
        }

        public String getIs_yingye_status() {
            return is_yingye_status;
        }

        public String getIs_self_pickup() {
            return is_self_pickup;
        }

        public String getIs_pre_order() {
            return is_pre_order;
        }

        public String getIs_invoice() {
            return is_invoice;
        }

        public String getAuth_phone() {
            return auth_phone;
        }

        public String getBase_pack_fee() {
            return base_pack_fee;
        }

        public String getMeal_time() {
            return meal_time;
        }

        public dishMealConfigBean getDish_meal_config() {
            return dish_meal_config;
        }
    }

    /** The meal time's allowed range, in minutes. */
    public static class dishMealConfigBean {
        /**
         * Both bounds are strings and are not checked against each other.
         */
        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
