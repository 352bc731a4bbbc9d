/*
 * Holds a response envelope with a numeric code, an info string and one nested data object. That
 * object carries three Integer flags and a single application record of 48 fields. The classes
 * only store values: every getter returns its field as is and every setter overwrites it without
 * checks, so any field that was never set reads null. The nested types are static, so a DataBean
 * or ApplyInfoBean can be built and filled without an outer instance. The three levels are linked
 * only through setData and setApply_info.
 */
package com.weltavel.towncashierdesk.model;

/**
 * The snake_case field and accessor names stay as they stand. Renaming one changes the property
 * name seen by any name-based mapping through reflection or bean accessors, so keep each field and
 * its accessor names matched when changing them.
 */
public class BankConfigInfoModel {

    /**
     * Boxed Integer, so it is null when never set. Unboxing it, for example in a switch or in code
     * == 1 against an int, throws NullPointerException in that case. Comparing two Integer objects
     * with == checks identity, which only reliably matches for cached values from -128 to 127.
     */
    private Integer code;
    /**
     * Stored as given, null or empty string included; nothing in this class ties its content to
     * the value of code.
     */
    private String info;
    /**
     * A single object, not a list. It is null until setData is called, so callers must check it
     * before reading the flags or apply_info through it.
     */
    private DataBean data;

    /**
     * Returns the boxed value, so callers that need an int must handle null first. For example,
     * Integer.valueOf(200).equals(getCode()) is false rather than throwing when the code is unset.
     */
    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which returns the field to its unset state; no range is enforced.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the reference itself, so later changes made through that DataBean object are also
     * seen through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested payload type holding three Integer flags plus one ApplyInfoBean; it keeps no
     * link back to the envelope that holds it.
     */
    public static class DataBean {
        /**
         * Boxed flag like the two below, so null, 0, 1 and any other int can be stored.
         * Integer.valueOf(1).equals(is_show_set) yields false for null instead of throwing,
         * whereas is_show_set == 1 would unbox and throw.
         */
        private Integer is_show_set;
//        是否是最后一步 1是
        private Integer is_submit;
//        是否显示删除 1是
        private Integer is_show_del;
        /**
         * Holds the one application record and is null until setApply_info is called. Replacing it
         * swaps the whole record rather than merging fields into the old one.
         */
        private ApplyInfoBean apply_info;

        public Integer getIs_show_set() {
            return is_show_set;
        }

        public void setIs_show_set(Integer is_show_set) {
            this.is_show_set = is_show_set;
        }

        public Integer getIs_submit() {
            return is_submit;
        }

        /**
         * Stores any value unchecked. Under the rule in the field comment only 1 means yes, so 0,
         * 2 and null all read as no to a caller that tests for 1.
         */
        public void setIs_submit(Integer is_submit) {
            this.is_submit = is_submit;
        }

        public Integer getIs_show_del() {
            return is_show_del;
        }

        /**
         * Same unchecked storage as setIs_submit; only a stored 1 matches the yes value named at
         * the field.
         */
        public void setIs_show_del(Integer is_show_del) {
            this.is_show_del = is_show_del;
        }

        public ApplyInfoBean getApply_info() {
            return apply_info;
        }

        /**
         * Stores the reference itself, so later changes made through that ApplyInfoBean object are
         * also seen through getApply_info.
         */
        public void setApply_info(ApplyInfoBean apply_info) {
            this.apply_info = apply_info;
        }

        /**
         * Static nested record of 48 fields, all String except the Integer is_long. Each field has
         * a plain getter and setter that neither trims, parses nor validates, so values come back
         * exactly as stored.
         */
        public static class ApplyInfoBean {

            /**
             * Kept as a String, so compare it with equals rather than ==; any leading zeros are
             * kept.
             */
            private String id;
            private String contact_type;
            /**
             * applyment_state and applyment_state_desc are separate fields. Setting one never
             * updates the other, so code that shows the description must set both to keep them in
             * step.
             */
            private String applyment_state;
            private String applyment_state_desc;
            private String applyment_id;
            private String need_account_info;
            private String dish_id;
            private String sign_state;
            private String audit_detail;
            private String merchant_shortname;
            private String sub_mchid;
            private String organization_type;
            private String bank_account_type;
            private String reject_reason;
            private String sign_url;
            private String business_addition_desc;
            private String contact_name;
            private String contact_id_card_number;
            private String mobile_phone;
            private String contact_email;
            private String account_name;
            private String account_bank;
            /**
             * Numbers such as this one and the id card numbers are held as text. A run of 19
             * digits would already exceed Long.MAX_VALUE of 9223372036854775807, and a leading
             * zero, as in 0123, survives only in a String.
             */
            private String account_number;
            private String id_card_name;
            private String id_card_number;
            /**
             * This field, id_card_valid_time_begin below and the Integer is_long are independent.
             * No method here derives one from another or parses the time strings, so their format
             * is whatever the setter was given.
             */
            private String id_card_valid_time;
            private String bank_address_code;
            /**
             * id_card_copy and id_card_copy_url are two separate fields, as are the pairs for
             * id_card_national, business_license_copy and store_qr_code. Updating one member of a
             * pair leaves its partner unchanged.
             */
            private String id_card_copy;
            private String business_license_number;
            private String business_license_copy;
            private String merchant_name;
            private String legal_person;
            /**
             * The only non-String field in this record. As a boxed Integer it reads null when
             * unset, whereas a primitive int would default to 0.
             */
            private Integer is_long;
            private String bank_name;
            private String store_name;
            private String store_qr_code;
            private String id_doc_type;
            private String bank_address_name;
            private String account_validation;
            private String id_card_national;
            private String id_card_valid_time_begin;
            private String out_request_no;
            private String t_token;
            private String id_card_copy_url;
            private String id_card_national_url;
            private String business_license_copy_url;
            private String store_qr_code_url;
            /**
             * Unlike the four _url fields above, this one has no companion field without the
             * suffix.
             */
            private String legal_validation_url;

            /**
             * Returns the stored String reference directly; no default is substituted, so an unset
             * id comes back null.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContact_type() {
                return contact_type;
            }

            public void setContact_type(String contact_type) {
                this.contact_type = contact_type;
            }

            public String getApplyment_state() {
                return applyment_state;
            }

            public void setApplyment_state(String applyment_state) {
                this.applyment_state = applyment_state;
            }

            public String getApplyment_state_desc() {
                return applyment_state_desc;
            }

            public void setApplyment_state_desc(String applyment_state_desc) {
                this.applyment_state_desc = applyment_state_desc;
            }

            public String getApplyment_id() {
                return applyment_id;
            }

            public void setApplyment_id(String applyment_id) {
                this.applyment_id = applyment_id;
            }

            public String getNeed_account_info() {
                return need_account_info;
            }

            public void setNeed_account_info(String need_account_info) {
                this.need_account_info = need_account_info;
            }

            public String getDish_id() {
                return dish_id;
            }

            public void setDish_id(String dish_id) {
                this.dish_id = dish_id;
            }

            public String getSign_state() {
                return sign_state;
            }

            public void setSign_state(String sign_state) {
                this.sign_state = sign_state;
            }

            public String getAudit_detail() {
                return audit_detail;
            }

            public void setAudit_detail(String audit_detail) {
                this.audit_detail = audit_detail;
            }

            public String getMerchant_shortname() {
                return merchant_shortname;
            }

            public void setMerchant_shortname(String merchant_shortname) {
                this.merchant_shortname = merchant_shortname;
            }

            public String getSub_mchid() {
                return sub_mchid;
            }

            public void setSub_mchid(String sub_mchid) {
                this.sub_mchid = sub_mchid;
            }

            public String getOrganization_type() {
                return organization_type;
            }

            public void setOrganization_type(String organization_type) {
                this.organization_type = organization_type;
            }

            public String getBank_account_type() {
                return bank_account_type;
            }

            public void setBank_account_type(String bank_account_type) {
                this.bank_account_type = bank_account_type;
            }

            public String getReject_reason() {
                return reject_reason;
            }

            public void setReject_reason(String reject_reason) {
                this.reject_reason = reject_reason;
            }

            public String getSign_url() {
                return sign_url;
            }

            public void setSign_url(String sign_url) {
                this.sign_url = sign_url;
            }

            public String getBusiness_addition_desc() {
                return business_addition_desc;
            }

            public void setBusiness_addition_desc(String business_addition_desc) {
                this.business_addition_desc = business_addition_desc;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContact_id_card_number() {
                return contact_id_card_number;
            }

            public void setContact_id_card_number(String contact_id_card_number) {
                this.contact_id_card_number = contact_id_card_number;
            }

            public String getMobile_phone() {
                return mobile_phone;
            }

            public void setMobile_phone(String mobile_phone) {
                this.mobile_phone = mobile_phone;
            }

            public String getContact_email() {
                return contact_email;
            }

            public void setContact_email(String contact_email) {
                this.contact_email = contact_email;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getAccount_bank() {
                return account_bank;
            }

            public void setAccount_bank(String account_bank) {
                this.account_bank = account_bank;
            }

            public String getAccount_number() {
                return account_number;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }

            public String getId_card_name() {
                return id_card_name;
            }

            public void setId_card_name(String id_card_name) {
                this.id_card_name = id_card_name;
            }

            public String getId_card_number() {
                return id_card_number;
            }

            public void setId_card_number(String id_card_number) {
                this.id_card_number = id_card_number;
            }

            public String getId_card_valid_time() {
                return id_card_valid_time;
            }

            public void setId_card_valid_time(String id_card_valid_time) {
                this.id_card_valid_time = id_card_valid_time;
            }

            public String getBank_address_code() {
                return bank_address_code;
            }

            public void setBank_address_code(String bank_address_code) {
                this.bank_address_code = bank_address_code;
            }

            public String getId_card_copy() {
                return id_card_copy;
            }

            public void setId_card_copy(String id_card_copy) {
                this.id_card_copy = id_card_copy;
            }

            public String getBusiness_license_number() {
                return business_license_number;
            }

            public void setBusiness_license_number(String business_license_number) {
                this.business_license_number = business_license_number;
            }

            public String getBusiness_license_copy() {
                return business_license_copy;
            }

            public void setBusiness_license_copy(String business_license_copy) {
                this.business_license_copy = business_license_copy;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getLegal_person() {
                return legal_person;
            }

            public void setLegal_person(String legal_person) {
                this.legal_person = legal_person;
            }

            public Integer getIs_long() {
                return is_long;
            }

            /**
             * Accepts null or any int. Nothing ties it to id_card_valid_time, so the caller has to
             * set both when they change together.
             */
            public void setIs_long(Integer is_long) {
                this.is_long = is_long;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_qr_code() {
                return store_qr_code;
            }

            public void setStore_qr_code(String store_qr_code) {
                this.store_qr_code = store_qr_code;
            }

            public String getId_doc_type() {
                return id_doc_type;
            }

            public void setId_doc_type(String id_doc_type) {
                this.id_doc_type = id_doc_type;
            }

            public String getBank_address_name() {
                return bank_address_name;
            }

            public void setBank_address_name(String bank_address_name) {
                this.bank_address_name = bank_address_name;
            }

            public String getAccount_validation() {
                return account_validation;
            }

            public void setAccount_validation(String account_validation) {
                this.account_validation = account_validation;
            }

            public String getId_card_national() {
                return id_card_national;
            }

            public void setId_card_national(String id_card_national) {
                this.id_card_national = id_card_national;
            }

            public String getId_card_valid_time_begin() {
                return id_card_valid_time_begin;
            }

            public void setId_card_valid_time_begin(String id_card_valid_time_begin) {
                this.id_card_valid_time_begin = id_card_valid_time_begin;
            }

            public String getOut_request_no() {
                return out_request_no;
            }

            public void setOut_request_no(String out_request_no) {
                this.out_request_no = out_request_no;
            }

            /**
             * Stored and returned like the other strings; it takes part in no logic in this class.
             */
            public String getT_token() {
                return t_token;
            }

            public void setT_token(String t_token) {
                this.t_token = t_token;
            }

            public String getId_card_copy_url() {
                return id_card_copy_url;
            }

            public void setId_card_copy_url(String id_card_copy_url) {
                this.id_card_copy_url = id_card_copy_url;
            }

            public String getId_card_national_url() {
                return id_card_national_url;
            }

            public void setId_card_national_url(String id_card_national_url) {
                this.id_card_national_url = id_card_national_url;
            }

            public String getBusiness_license_copy_url() {
                return business_license_copy_url;
            }

            public void setBusiness_license_copy_url(String business_license_copy_url) {
                this.business_license_copy_url = business_license_copy_url;
            }

            public String getStore_qr_code_url() {
                return store_qr_code_url;
            }

            public void setStore_qr_code_url(String store_qr_code_url) {
                this.store_qr_code_url = store_qr_code_url;
            }

            public String getLegal_validation_url() {
                return legal_validation_url;
            }

            /**
             * A field added to this record needs a getter and setter like these to be reachable
             * through accessors, because every field here is private.
             */
            public void setLegal_validation_url(String legal_validation_url) {
                this.legal_validation_url = legal_validation_url;
            }
        }
    }
}
