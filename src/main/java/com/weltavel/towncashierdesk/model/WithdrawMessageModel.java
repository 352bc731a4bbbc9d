/*
 * An envelope of code, info and one data object, with a getter and a setter on every field at
 * every level, so it can be read from a reply or built and changed by hand. Data keeps the
 * balance, limit, two counts, fee, account and version as strings. It also nests a cash_info
 * object with four strings of its own.
 */
package com.weltavel.towncashierdesk.model;

/**
 * Withdrawal summary: balance, limit, counts, fee, settlement account and the channel settings.
 */
public class WithdrawMessageModel {

    /**
     * A primitive int, so it reads as 0 when the reply omits it.
     */
    private int code;
    private String info;
    /**
     * Null when absent, in which case every figure below is out of reach without a check.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    /**
     * The withdrawal figures.
     */
    public static class DataBean {

        /**
         * Kept as text. Comparing it with cash_limit_jiner or cash_fee needs all of them parsed
         * first, for example into BigDecimal, since none is checked here.
         */
        private String vaild_balance;
        private String cash_limit_jiner;
        /**
         * The counts are strings too, so an absent count is null, not 0.
         */
        private String cash_dai_count;
        private String cash_wan_count;
        /**
         * Stored as given, with no check here that it is non-negative or below the balance.
         */
        private String cash_fee;
        private String settle_account;
        /**
         * A free-form string; nothing in this class compares it with any other version.
         */
        private String version;
        /**
         * Null when the reply omits it, so reading is_open or auto_time through it needs a check
         * first.
         */
        private CashInfoBean cash_info;

        public String getVaild_balance() {
            return vaild_balance;
        }

        public void setVaild_balance(String vaild_balance) {
            this.vaild_balance = vaild_balance;
        }

        public String getCash_limit_jiner() {
            return cash_limit_jiner;
        }

        public void setCash_limit_jiner(String cash_limit_jiner) {
            this.cash_limit_jiner = cash_limit_jiner;
        }

        public String getCash_dai_count() {
            return cash_dai_count;
        }

        public void setCash_dai_count(String cash_dai_count) {
            this.cash_dai_count = cash_dai_count;
        }

        public String getCash_wan_count() {
            return cash_wan_count;
        }

        public void setCash_wan_count(String cash_wan_count) {
            this.cash_wan_count = cash_wan_count;
        }

        public String getCash_fee() {
            return cash_fee;
        }

        public void setCash_fee(String cash_fee) {
            this.cash_fee = cash_fee;
        }

        public String getSettle_account() {
            return settle_account;
        }

        public void setSettle_account(String settle_account) {
            this.settle_account = settle_account;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public CashInfoBean getCash_info() {
            return cash_info;
        }

        public void setCash_info(CashInfoBean cash_info) {
            this.cash_info = cash_info;
        }

        /**
         * The automatic withdrawal setting of the channel.
         */
        public static class CashInfoBean {

            private String cash_account;
            /**
             * A string switch, so compare its text rather than treating it as a boolean.
             */
            private String is_open;
            private String cash_rule;
            /**
             * Kept as text, with no time format enforced here.
             */
            private String auto_time;

            public String getCash_account() {
                return cash_account;
            }

            public void setCash_account(String cash_account) {
                this.cash_account = cash_account;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getCash_rule() {
                return cash_rule;
            }

            public void setCash_rule(String cash_rule) {
                this.cash_rule = cash_rule;
            }

            public String getAuto_time() {
                return auto_time;
            }

            public void setAuto_time(String auto_time) {
                this.auto_time = auto_time;
            }
        }
    }
}
