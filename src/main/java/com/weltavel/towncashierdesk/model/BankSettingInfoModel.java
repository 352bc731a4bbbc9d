/*
 * Holds a response envelope made of a status code, a text message and one nested record of
 * bank-account settings. It has plain getters and setters and no logic. The outer class only wraps
 * DataBean. Every DataBean field is a String, including dates, status values, image references and
 * numbers, so any parsing, formatting or checking falls to the caller. Neither class adds
 * validation or defaults beyond null, and neither overrides equals, hashCode or toString.
 */
package com.weltavel.towncashierdesk.model;

public class BankSettingInfoModel {
    /**
     * Boxed Integer, so it stays null when never set. Comparing getCode() with an int literal, as
     * in getCode() == 1, unboxes it and throws NullPointerException in that case, while
     * Integer.valueOf(1).equals(getCode()) just returns false.
     */
    private Integer code;
    /**
     * Null until setData is called, because nothing in this class creates a DataBean; callers
     * reading fields through getData() must check it first.
     */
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
     * Every field is held exactly as given. Compare them with equals, with the known constant on
     * the left, so that a null field yields false instead of a NullPointerException.
     */
    public static class DataBean {
        private String a_type;
        private String account_cardno;
        private String account_channel;
        /**
         * account_idnum, account_phone and account_cardno are plain Strings with no masking.
         * Because toString is not overridden, printing a DataBean shows only its class name and
         * hash code, not these values.
         */
        private String account_idnum;
        private String account_name;
        private String account_no;
        private String account_no_out;
        private String account_phone;
        /**
         * account_status and account_status_txt are stored independently. Setting one never
         * updates the other, so code that changes the status has to set both to keep them in step.
         */
        private String account_status;
        private String account_status_txt;
        private String account_type;
        private String back_url;
        private String bank_name;
        private String bank_no;
        /**
         * city_code is a String here but an Integer in CityListModel.DataBean, so copying a city
         * across needs a conversion. For example, String.valueOf(147) gives "147" and
         * Integer.valueOf("147") gives 147; the latter throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String city_code;
        private String city_name;
        private String contract_url;
        private String cust_type;
        private String dish_id;
        /**
         * Held as text like the other time and date fields here. Nothing checks its format, so
         * ordering or comparing times needs parsing first.
         */
        private String end_sign_time;
        private String error_txt;
        private String id;
        /**
         * The two id-card dates are separate Strings with no rule tying them; nothing here checks
         * that the start comes before the end.
         */
        private String id_card_end_date;
        private String id_card_start_date;
        /**
         * img_idcard_back, img_idcard_back_url and the matching front pair are four independent
         * fields. Nothing derives a _url value from its partner, so each one has to be set on its
         * own.
         */
        private String img_idcard_back;
        private String img_idcard_back_url;
        private String img_idcard_front;
        private String img_idcard_front_url;
        private String inst_no;
        private String key;
        /**
         * province_code and province_id are distinct String fields, and neither is derived from
         * the other.
         */
        private String province_code;
        private String province_id;
        private String province_name;
        private String sign_status;
        private String t_token;
        private String trace_no;
        private String use_status;

        /**
         * Getters return the stored reference unchanged, so a field that was never set comes back
         * as null rather than an empty string.
         */
        public String getA_type() {
            return a_type;
        }

        public String getAccount_cardno() {
            return account_cardno;
        }

        public String getAccount_channel() {
            return account_channel;
        }

        public String getAccount_idnum() {
            return account_idnum;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getAccount_no_out() {
            return account_no_out;
        }

        public String getAccount_phone() {
            return account_phone;
        }

        public String getAccount_status() {
            return account_status;
        }

        public String getAccount_status_txt() {
            return account_status_txt;
        }

        public String getAccount_type() {
            return account_type;
        }

        public String getBack_url() {
            return back_url;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_no() {
            return bank_no;
        }

        public String getCity_code() {
            return city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getContract_url() {
            return contract_url;
        }

        public String getCust_type() {
            return cust_type;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getEnd_sign_time() {
            return end_sign_time;
        }

        public String getError_txt() {
            return error_txt;
        }

        public String getId() {
            return id;
        }

        public String getId_card_end_date() {
            return id_card_end_date;
        }

        public String getId_card_start_date() {
            return id_card_start_date;
        }

        public String getImg_idcard_back() {
            return img_idcard_back;
        }

        public String getImg_idcard_back_url() {
            return img_idcard_back_url;
        }

        public String getImg_idcard_front() {
            return img_idcard_front;
        }

        public String getImg_idcard_front_url() {
            return img_idcard_front_url;
        }

        public String getInst_no() {
            return inst_no;
        }

        public String getKey() {
            return key;
        }

        public String getProvince_code() {
            return province_code;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getT_token() {
            return t_token;
        }

        public String getTrace_no() {
            return trace_no;
        }

        public String getUse_status() {
            return use_status;
        }

        /**
         * Setters store the argument as given, with no trimming or null check; passing null clears
         * the field.
         */
        public void setA_type(String a_type) {
            this.a_type = a_type;
        }

        public void setAccount_cardno(String account_cardno) {
            this.account_cardno = account_cardno;
        }

        public void setAccount_channel(String account_channel) {
            this.account_channel = account_channel;
        }

        public void setAccount_idnum(String account_idnum) {
            this.account_idnum = account_idnum;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        public void setAccount_no_out(String account_no_out) {
            this.account_no_out = account_no_out;
        }

        public void setAccount_phone(String account_phone) {
            this.account_phone = account_phone;
        }

        public void setAccount_status(String account_status) {
            this.account_status = account_status;
        }

        public void setAccount_status_txt(String account_status_txt) {
            this.account_status_txt = account_status_txt;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public void setBack_url(String back_url) {
            this.back_url = back_url;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setContract_url(String contract_url) {
            this.contract_url = contract_url;
        }

        public void setCust_type(String cust_type) {
            this.cust_type = cust_type;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setEnd_sign_time(String end_sign_time) {
            this.end_sign_time = end_sign_time;
        }

        public void setError_txt(String error_txt) {
            this.error_txt = error_txt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_card_end_date(String id_card_end_date) {
            this.id_card_end_date = id_card_end_date;
        }

        public void setId_card_start_date(String id_card_start_date) {
            this.id_card_start_date = id_card_start_date;
        }

        public void setImg_idcard_back(String img_idcard_back) {
            this.img_idcard_back = img_idcard_back;
        }

        public void setImg_idcard_back_url(String img_idcard_back_url) {
            this.img_idcard_back_url = img_idcard_back_url;
        }

        public void setImg_idcard_front(String img_idcard_front) {
            this.img_idcard_front = img_idcard_front;
        }

        public void setImg_idcard_front_url(String img_idcard_front_url) {
            this.img_idcard_front_url = img_idcard_front_url;
        }

        public void setInst_no(String inst_no) {
            this.inst_no = inst_no;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setT_token(String t_token) {
            this.t_token = t_token;
        }

        public void setTrace_no(String trace_no) {
            this.trace_no = trace_no;
        }

        public void setUse_status(String use_status) {
            this.use_status = use_status;
        }
    }
}
