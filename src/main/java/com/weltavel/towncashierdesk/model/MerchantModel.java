/*
 * Holds a response whose data is one record of text values for a single account: names,
 * identifiers, a state, a reason, a phone and two picture-related texts. All fields are private
 * with plain accessors and no checks, so data is null until set and each field inside it is null
 * until set.
 */
package com.weltavel.towncashierdesk.model;

/**
 * @describe: 进度查询实体类
 */

public class MerchantModel {

    private Integer code;
    private String info;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Null when no record has been set, so check it before reading the nested fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This field and the one ending in _url are stored independently; setting one does not
         * update the other.
         */
        private String application_cancel_pic;
        /**
         * The state is text and is not parsed here, so comparisons must match the stored string
         * exactly.
         */
        private String cancel_state;
        private String reject_reason;
        private String auth_phone;
        private String store_name;
        /**
         * Has the same name as a field in MerchantListModel's record, but the two classes share no
         * type, so values have to be copied across field by field.
         */
        private String sub_mchid;
        private String platform_name;
        private String application_cancel_pic_url;

        public String getApplication_cancel_pic() {
            return application_cancel_pic;
        }

        public String getCancel_state() {
            return cancel_state;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getAuth_phone() {
            return auth_phone;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getSub_mchid() {
            return sub_mchid;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public String getApplication_cancel_pic_url() {
            return application_cancel_pic_url;
        }

        public void setApplication_cancel_pic(String application_cancel_pic) {
            this.application_cancel_pic = application_cancel_pic;
        }

        public void setCancel_state(String cancel_state) {
            this.cancel_state = cancel_state;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public void setAuth_phone(String auth_phone) {
            this.auth_phone = auth_phone;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setSub_mchid(String sub_mchid) {
            this.sub_mchid = sub_mchid;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public void setApplication_cancel_pic_url(String application_cancel_pic_url) {
            this.application_cancel_pic_url = application_cancel_pic_url;
        }
    }
}
