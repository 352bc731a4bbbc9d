/*
 * A read-only envelope whose data object mixes string fields, two int counters and a nested Status
 * holding three int flags.
 */
package com.weltavel.towncashierdesk.model;

/**
 * The store's own info (the "index" reply): name, logo, phones, whether it is open, whether a
 * password is set, the unread count and the qualification status.
 */
public class StoreInfoModel {
    /**
     * A primitive int, so it reads as 0 when absent.
     */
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
        private String dish_id;
        private String dish_name;
        private String dish_logo;
        private String bg_image_url;
        private String contact_phone;
        private String dish_con_mobile;
        /**
         * Kept as a string, unlike the int flags below, so checks on it must compare text.
         */
        private String is_set_password;
        /**
         * An int flag. A reply without it reads as 0, which looks the same as an explicit 0.
         */
        private int is_yingye_status;
        /**
         * Also 0 when absent, so a zero count cannot be told apart from a missing one.
         */
        private int num;
        /**
         * Null when the reply has no status object, and then none of the three flags inside can be
         * read without a check.
         */
        private Status status;

        public String getDish_id() {
            return dish_id;
        }

        public String getDish_name() {
            return dish_name;
        }

        public String getDish_logo() {
            return dish_logo;
        }

        public String getBg_image_url() {
            return bg_image_url;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getDish_con_mobile() {
            return dish_con_mobile;
        }

        public String getIs_set_password() {
            return is_set_password;
        }

        public int getIs_yingye_status() {
            return is_yingye_status;
        }

        public int getNum() {
            return num;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** s_status 1 shows the store notice; c_status is the qualification's state; is_show_cancel 1 offers cancelling. */
    public static class Status {
        private int s_status;
        /**
         * Like the other two flags, an absent value reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int c_status;
        private int is_show_cancel;

        public int getS_status() {
            return s_status;
        }

        public int getC_status() {
            return c_status;
        }

        public int getIs_show_cancel() {
            return is_show_cancel;
        }
    }
}
