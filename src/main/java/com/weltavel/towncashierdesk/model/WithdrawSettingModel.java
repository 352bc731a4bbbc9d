/*
 * Holds an envelope of integer code, info text and a single DataDTO record of settings values,
 * such as cash_type plus ali, wx, bank, openid and name fields. Every member is a plain accessor
 * with no validation or conversion. Until set, code is 0 and every reference field, including data
 * and each DataDTO field, is null.
 */
package com.weltavel.towncashierdesk.model;

public class WithdrawSettingModel {

    private int code;
    private String info;
    /**
     * A single record rather than a list, unlike the data field of WithdrawLogModel; null when
     * never set, so getData().getId() would throw NullPointerException in that case.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested holder; all fields are String except the four cash_bank_* fields, which are
     * typed Object.
     */
    public static class DataDTO {

        private String id;
        private String dish_id;
        /**
         * Kept as text; any branching on cash_type must compare with equals and handle a null
         * value first.
         */
        private String cash_type;
        private String cash_ali_username;
        private String cash_ali_num;
        private String c_wx_name;
        private String c_wx_img;
        /**
         * Typed Object, so this and the next three getters return whatever was set, and callers
         * must check the runtime type before casting; casting a non-String value to String throws
         * ClassCastException.
         */
        private Object cash_bank_username;
        private Object cash_bank_name;
        private Object cash_bank_num;
        private Object cash_bank_code;
        private String cash_user_openid;
        private String cash_true_name;
        private String update_time;

        public String getId() {
            return id;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getCash_type() {
            return cash_type;
        }

        public String getCash_ali_username() {
            return cash_ali_username;
        }

        public String getCash_ali_num() {
            return cash_ali_num;
        }

        public String getC_wx_name() {
            return c_wx_name;
        }

        public String getC_wx_img() {
            return c_wx_img;
        }

        public Object getCash_bank_username() {
            return cash_bank_username;
        }

        public Object getCash_bank_name() {
            return cash_bank_name;
        }

        public Object getCash_bank_num() {
            return cash_bank_num;
        }

        public Object getCash_bank_code() {
            return cash_bank_code;
        }

        public String getCash_user_openid() {
            return cash_user_openid;
        }

        public String getCash_true_name() {
            return cash_true_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * Setters below assign without checks, so a null argument clears a previously set value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setCash_type(String cash_type) {
            this.cash_type = cash_type;
        }

        public void setCash_ali_username(String cash_ali_username) {
            this.cash_ali_username = cash_ali_username;
        }

        public void setCash_ali_num(String cash_ali_num) {
            this.cash_ali_num = cash_ali_num;
        }

        public void setC_wx_name(String c_wx_name) {
            this.c_wx_name = c_wx_name;
        }

        public void setC_wx_img(String c_wx_img) {
            this.c_wx_img = c_wx_img;
        }

        public void setCash_bank_username(Object cash_bank_username) {
            this.cash_bank_username = cash_bank_username;
        }

        public void setCash_bank_name(Object cash_bank_name) {
            this.cash_bank_name = cash_bank_name;
        }

        public void setCash_bank_num(Object cash_bank_num) {
            this.cash_bank_num = cash_bank_num;
        }

        public void setCash_bank_code(Object cash_bank_code) {
            this.cash_bank_code = cash_bank_code;
        }

        public void setCash_user_openid(String cash_user_openid) {
            this.cash_user_openid = cash_user_openid;
        }

        public void setCash_true_name(String cash_true_name) {
            this.cash_true_name = cash_true_name;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
