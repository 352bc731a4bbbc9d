/*
 * Holder for a bank-card revision result: an Integer code and info, and a DataBean holding an
 * Integer status plus an ApplyInfoBean with account, bank, area and returned-text strings. Unlike
 * the int-based result models, code and status are boxed Integer, so they stay null when never
 * set, and unboxing a null into an int throws NullPointerException.
 */
package com.weltavel.towncashierdesk.model;

public class ReviseBankCardModel {

    /**
     * Boxed type: compare with equals or check for null first, because == on Integer values
     * outside the small cached range compares references, not values.
     */
    private Integer code;
    private String info;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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

    public static class DataBean {

        /**
         * Null until setApply_info is called, so read through getData().getApply_info() only after
         * checking each level for null.
         */
        private ApplyInfoBean apply_info;
        /**
         * Also boxed, so an absent status is null rather than 0.
         */
        private Integer status;

        public ApplyInfoBean getApply_info() {
            return apply_info;
        }

        public void setApply_info(ApplyInfoBean apply_info) {
            this.apply_info = apply_info;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * All eight fields are strings with one getter and one setter each; nothing checks formats
         * such as the account number or phone.
         */
        public static class ApplyInfoBean {

            private String sub_mchid;
            private String auth_phone;
            private String account_name;
            private String account_bank;
            private String bank_address_code;
            private String account_number;
            private String area_name;
            private String return_text;

            public String getSub_mchid() {
                return sub_mchid;
            }

            public void setSub_mchid(String sub_mchid) {
                this.sub_mchid = sub_mchid;
            }

            public String getAuth_phone() {
                return auth_phone;
            }

            public void setAuth_phone(String auth_phone) {
                this.auth_phone = auth_phone;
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

            public String getBank_address_code() {
                return bank_address_code;
            }

            public void setBank_address_code(String bank_address_code) {
                this.bank_address_code = bank_address_code;
            }

            public String getAccount_number() {
                return account_number;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getReturn_text() {
                return return_text;
            }

            public void setReturn_text(String return_text) {
                this.return_text = return_text;
            }
        }
    }
}
