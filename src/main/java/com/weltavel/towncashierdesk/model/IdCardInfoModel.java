/*
 * Three-level holder for an ID-card application result. The outer class carries an Integer code, a
 * String info and a DataBean. DataBean carries an Integer status and an ApplyInfoBean.
 * ApplyInfoBean carries the application status and its description, the holder's name and number,
 * validity fields, image ids with URLs, a long-term marker, a merchant number and a return text.
 * Numeric values are boxed Integers, so any of them can be null, and unboxing an unset one throws
 * NullPointerException.
 */
package com.weltavel.towncashierdesk.model;

public class IdCardInfoModel {

    /**
     * Boxed so that an absent code stays null. Comparing it with == against an int unboxes it and
     * throws when it is null.
     */
    private Integer code;
    /**
     * Null until set, so callers reaching into getData().getApply_info() must check each level.
     */
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * A static nested class, so it can be created without an outer IdCardInfoModel instance.
     */
    public static class DataBean {

        private ApplyInfoBean apply_info;
        /**
         * This is separate from ApplyInfoBean.application_status, which is a String; the two are
         * different fields of different types.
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
         * Static, like DataBean, so it needs no enclosing instance.
         */
        public static class ApplyInfoBean {

            private String application_status;
            private String application_status_desc;
            private Integer id;
            /**
             * The front image is held twice, as this Integer and as id_card_copy_url; each is set
             * on its own and nothing ties them together.
             */
            private Integer id_card_copy;
            private String id_card_copy_url;
            private String id_card_name;
            private Integer id_card_national;
            private String id_card_national_url;
            private String id_card_number;
            /**
             * Validity is kept as text next to a separate begin field, with no parsing or format
             * check here.
             */
            private String id_card_valid_time;
            private String id_card_valid_time_begin;
            /**
             * An Integer, not a boolean, so it may be null or any number; the class gives its
             * values no meaning.
             */
            private Integer is_long;
            private String merchant_no;
            private String return_text;

            public String getApplication_status() {
                return application_status;
            }

            public void setApplication_status(String application_status) {
                this.application_status = application_status;
            }

            public String getApplication_status_desc() {
                return application_status_desc;
            }

            public void setApplication_status_desc(String application_status_desc) {
                this.application_status_desc = application_status_desc;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getId_card_copy() {
                return id_card_copy;
            }

            public void setId_card_copy(Integer id_card_copy) {
                this.id_card_copy = id_card_copy;
            }

            public String getId_card_copy_url() {
                return id_card_copy_url;
            }

            public void setId_card_copy_url(String id_card_copy_url) {
                this.id_card_copy_url = id_card_copy_url;
            }

            public String getId_card_name() {
                return id_card_name;
            }

            public void setId_card_name(String id_card_name) {
                this.id_card_name = id_card_name;
            }

            public Integer getId_card_national() {
                return id_card_national;
            }

            public void setId_card_national(Integer id_card_national) {
                this.id_card_national = id_card_national;
            }

            public String getId_card_national_url() {
                return id_card_national_url;
            }

            public void setId_card_national_url(String id_card_national_url) {
                this.id_card_national_url = id_card_national_url;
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

            public String getId_card_valid_time_begin() {
                return id_card_valid_time_begin;
            }

            public void setId_card_valid_time_begin(String id_card_valid_time_begin) {
                this.id_card_valid_time_begin = id_card_valid_time_begin;
            }

            public Integer getIs_long() {
                return is_long;
            }

            public void setIs_long(Integer is_long) {
                this.is_long = is_long;
            }

            public String getMerchant_no() {
                return merchant_no;
            }

            public void setMerchant_no(String merchant_no) {
                this.merchant_no = merchant_no;
            }

            /**
             * Returns whatever text was set, or null; nothing in this class reads it.
             */
            public String getReturn_text() {
                return return_text;
            }

            public void setReturn_text(String return_text) {
                this.return_text = return_text;
            }
        }
    }
}
