/*
 * Holds an envelope of code, info and one DataBean record whose fields mix String and Integer:
 * ids, statuses, sources and add_time are Integer while order, account, amount, commission and the
 * other time fields stay text. All members are plain accessors without validation or conversion.
 * Every field, code included, is a boxed or reference type, so each starts null and any getter can
 * return null.
 */
package com.weltavel.towncashierdesk.model;

public class WithdrawStatusRefreshModel {

    /**
     * Boxed Integer, unlike the int code in the other envelope models, so it is null when unset;
     * unboxing it, as in int c = getCode(), then throws NullPointerException.
     */
    private Integer code;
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
     * Static nested record; it can be built and filled on its own, without an enclosing
     * WithdrawStatusRefreshModel instance.
     */
    public static class DataBean {

        private String sub_mch_id;
        /**
         * Integer fields here are boxed: comparing two of them with == compares references and is
         * only dependable for cached values from -128 to 127, so 1000 == 1000 can be false; use
         * equals or intValue.
         */
        private Integer id;
        private Integer dish_id;
        private String cash_order;
        private String account_number;
        private String account_bank;
        /**
         * Amounts and commission are text, so sums need parsing, e.g. new
         * BigDecimal(getCash_amount()); a null value makes that constructor throw
         * NullPointerException.
         */
        private String cash_amount;
        private String cash_final_amount;
        private String commission;
        private String t_token;
        private Integer town_agent_id;
        /**
         * Integer here but String in WithdrawLogModel.DataBean, so equals between the two types is
         * always false unless one side is converted first.
         */
        private Integer cash_status;
        private String cash_fail_info;
        private Integer cash_source;
        /**
         * Integer while update_time and cash_do_time are String, so each time field needs its own
         * handling; an Integer holds at most 2147483647, so larger numbers cannot be stored here.
         */
        private Integer add_time;
        private String update_time;
        private String cash_do_time;
        private Integer source;
        /**
         * Integer here, whereas WithdrawLogModel keeps is_status_changed as String.
         */
        private Integer is_status_changed;

        public String getSub_mch_id() {
            return sub_mch_id;
        }

        public Integer getId() {
            return id;
        }

        public Integer getDish_id() {
            return dish_id;
        }

        public String getCash_order() {
            return cash_order;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAccount_bank() {
            return account_bank;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public String getCash_final_amount() {
            return cash_final_amount;
        }

        public String getCommission() {
            return commission;
        }

        public String getT_token() {
            return t_token;
        }

        public Integer getTown_agent_id() {
            return town_agent_id;
        }

        public Integer getCash_status() {
            return cash_status;
        }

        public String getCash_fail_info() {
            return cash_fail_info;
        }

        public Integer getCash_source() {
            return cash_source;
        }

        public Integer getAdd_time() {
            return add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCash_do_time() {
            return cash_do_time;
        }

        public Integer getSource() {
            return source;
        }

        public Integer getIs_status_changed() {
            return is_status_changed;
        }

        public void setSub_mch_id(String sub_mch_id) {
            this.sub_mch_id = sub_mch_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setDish_id(Integer dish_id) {
            this.dish_id = dish_id;
        }

        public void setCash_order(String cash_order) {
            this.cash_order = cash_order;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setAccount_bank(String account_bank) {
            this.account_bank = account_bank;
        }

        public void setCash_amount(String cash_amount) {
            this.cash_amount = cash_amount;
        }

        public void setCash_final_amount(String cash_final_amount) {
            this.cash_final_amount = cash_final_amount;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTown_agent_id(Integer town_agent_id) {
            this.town_agent_id = town_agent_id;
        }

        public void setCash_status(Integer cash_status) {
            this.cash_status = cash_status;
        }

        public void setCash_fail_info(String cash_fail_info) {
            this.cash_fail_info = cash_fail_info;
        }

        public void setCash_source(Integer cash_source) {
            this.cash_source = cash_source;
        }

        public void setAdd_time(Integer add_time) {
            this.add_time = add_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCash_do_time(String cash_do_time) {
            this.cash_do_time = cash_do_time;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setIs_status_changed(Integer is_status_changed) {
            this.is_status_changed = is_status_changed;
        }
    }
}
