package com.weltavel.towncashierdesk.model;

/**
 * The order counts of getOrderCount: take-out, self-pickup and group-buy counts for the orders
 * page's tabs, and the take-out list's counts per state (in progress, refunds, new, waiting for
 * the meal, meal ready). Counts are strings, "0" when there is none.
 */
public class OrderNumberModel {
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
        private String w_count;
        private String z_count;
        private String dai_count;
        private String in_count;
        private String new_count;
        private String underway_count;
        private String r_count;
        private String meal_waiting_count;
        private String meal_ready_count;

        public String getW_count() {
            return w_count;
        }

        public String getZ_count() {
            return z_count;
        }

        public String getDai_count() {
            return dai_count;
        }

        public String getIn_count() {
            return in_count;
        }

        public String getNew_count() {
            return new_count;
        }

        public String getUnderway_count() {
            return underway_count;
        }

        public String getR_count() {
            return r_count;
        }

        public String getMeal_waiting_count() {
            return meal_waiting_count;
        }

        public String getMeal_ready_count() {
            return meal_ready_count;
        }
    }
}
