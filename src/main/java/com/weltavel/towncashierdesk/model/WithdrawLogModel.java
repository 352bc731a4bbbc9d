/*
 * Holds a status envelope made of an integer code, an info string and a list of DataBean records,
 * each a flat set of string properties such as account, amount, fee, order, status and token
 * values. Every member is a plain getter or setter, so nothing is validated, converted or copied:
 * setData stores the caller's list reference and getData hands back that same reference. Until
 * set, code is 0 and info, data and every DataBean field are null, so readers must null-check
 * before use.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class WithdrawLogModel {

    /**
     * Defaults to 0 when never set; this class attaches no meaning to particular values, so any
     * success or failure test lives with its callers.
     */
    private int code;
    private String info;
    /**
     * Stored as the caller's list itself, not a copy; later changes to that list show through
     * getData, and an unset list stays null rather than becoming empty.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created without an enclosing WithdrawLogModel
     * instance. All twenty-five fields are String, including amounts, times and flag-like values,
     * so callers must parse them and handle null or malformed text themselves.
     */
    public static class DataBean {

        private String account_bank;
        private String account_number;
        private String add_time;
        private String atype;
        private String cancel_text;
        /**
         * Amount-like fields here and below are text, so arithmetic needs explicit parsing, e.g.
         * new BigDecimal("12.50").add(new BigDecimal("0.50")) gives 13.00; passing a null field to
         * the BigDecimal constructor throws NullPointerException.
         */
        private String cash_amount;
        private String cash_available;
        private String cash_do_time;
        private String cash_fail_info;
        private String cash_fee;
        private String cash_final_amount;
        private String cash_jiner;
        private String cash_name;
        private String cash_num;
        private String cash_order;
        private String cash_shijie_jiner;
        /**
         * Held as a String, so status checks must use equals rather than ==, because == on strings
         * compares references, not content.
         */
        private String cash_status;
        private String child_token;
        private String dish_id;
        private String id;
        /**
         * Flag-like values such as is_offline and is_status_changed are strings here, while
         * WithdrawStatusRefreshModel types is_status_changed as Integer, so code comparing the two
         * must convert one side first.
         */
        private String is_offline;
        private String is_status_changed;
        private String offline_txt;
        private String source;
        private String token;

        public String getAccount_bank() {
            return account_bank;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAtype() {
            return atype;
        }

        public String getCancel_text() {
            return cancel_text;
        }

        public String getCash_amount() {
            return cash_amount;
        }

        public String getCash_available() {
            return cash_available;
        }

        public String getCash_do_time() {
            return cash_do_time;
        }

        public String getCash_fail_info() {
            return cash_fail_info;
        }

        public String getCash_fee() {
            return cash_fee;
        }

        public String getCash_final_amount() {
            return cash_final_amount;
        }

        public String getCash_jiner() {
            return cash_jiner;
        }

        public String getCash_name() {
            return cash_name;
        }

        public String getCash_num() {
            return cash_num;
        }

        public String getCash_order() {
            return cash_order;
        }

        public String getCash_shijie_jiner() {
            return cash_shijie_jiner;
        }

        public String getCash_status() {
            return cash_status;
        }

        public String getChild_token() {
            return child_token;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getId() {
            return id;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public String getIs_status_changed() {
            return is_status_changed;
        }

        public String getOffline_txt() {
            return offline_txt;
        }

        public String getSource() {
            return source;
        }

        public String getToken() {
            return token;
        }

        /**
         * Setters below assign without checks, so a null or blank argument is kept as given and
         * overwrites any earlier value.
         */
        public void setAccount_bank(String account_bank) {
            this.account_bank = account_bank;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAtype(String atype) {
            this.atype = atype;
        }

        public void setCancel_text(String cancel_text) {
            this.cancel_text = cancel_text;
        }

        public void setCash_amount(String cash_amount) {
            this.cash_amount = cash_amount;
        }

        public void setCash_available(String cash_available) {
            this.cash_available = cash_available;
        }

        public void setCash_do_time(String cash_do_time) {
            this.cash_do_time = cash_do_time;
        }

        public void setCash_fail_info(String cash_fail_info) {
            this.cash_fail_info = cash_fail_info;
        }

        public void setCash_fee(String cash_fee) {
            this.cash_fee = cash_fee;
        }

        public void setCash_final_amount(String cash_final_amount) {
            this.cash_final_amount = cash_final_amount;
        }

        public void setCash_jiner(String cash_jiner) {
            this.cash_jiner = cash_jiner;
        }

        public void setCash_name(String cash_name) {
            this.cash_name = cash_name;
        }

        public void setCash_num(String cash_num) {
            this.cash_num = cash_num;
        }

        public void setCash_order(String cash_order) {
            this.cash_order = cash_order;
        }

        public void setCash_shijie_jiner(String cash_shijie_jiner) {
            this.cash_shijie_jiner = cash_shijie_jiner;
        }

        public void setCash_status(String cash_status) {
            this.cash_status = cash_status;
        }

        public void setChild_token(String child_token) {
            this.child_token = child_token;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public void setIs_status_changed(String is_status_changed) {
            this.is_status_changed = is_status_changed;
        }

        public void setOffline_txt(String offline_txt) {
            this.offline_txt = offline_txt;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
