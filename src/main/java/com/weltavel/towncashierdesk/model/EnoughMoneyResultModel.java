/*
 * Holds one stored rule set: code and info, then a DataBean with the set's id, open flag, begin
 * and end times, and its list of RuleBean tiers, each a price and a gift. The class has getters
 * only, so a caller reads it but cannot change it through its methods.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * A stored full-reduction or gift rule set: its id, open flag, dates and up to five price/gift tiers.
 */
public class EnoughMoneyResultModel {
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
        private String id;
        private String is_open;
        /**
         * b_time and e_time are plain strings; no parsing happens here, and nothing checks that
         * the begin time comes before the end time.
         */
        private String b_time;
        private String e_time;
        /**
         * rule keeps as many tiers as arrive, because no count is checked here.
         */
        private List<RuleBean> rule;

        public String getId() {
            return id;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getB_time() {
            return b_time;
        }

        public String getE_time() {
            return e_time;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public static class RuleBean {
            private String price;
            /**
             * price and gift are both text, so any arithmetic on a tier needs a parse first.
             */
            private String gift;

            public String getPrice() {
                return price;
            }

            public String getGift() {
                return gift;
            }
        }
    }
}
