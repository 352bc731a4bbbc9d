/*
 * Holds a response whose data is a list of account records, each a flat set of identifiers, names
 * and status values. Fields are private, with plain getters and setters and no checks, so a
 * missing list or value stays null. Callers must test for null before iterating the list or
 * unboxing a value.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * @describe: 支付账号查询列表实体类
 */

public class MerchantListModel {

    private Integer code;
    private String info;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy; an empty list and a null list are separate cases
     * for callers.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id and the deletion flag are boxed integers and may be null; unboxing either one
         * while it is null throws NullPointerException.
         */
        private Integer id;
        private String merchant_name;
        private String sub_mchid;
        private String store_name;
        private String id_card_name;
        private String bank_account_type;
        /**
         * Status values are kept as text and compared as stored; nothing here maps them to other
         * types.
         */
        private String use_status;
        private String del_status;
        /**
         * Sits beside a text status with a similar name; the two are separate fields and nothing
         * here keeps them in step.
         */
        private Integer is_del;

        public Integer getId() {
            return id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getSub_mchid() {
            return sub_mchid;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public String getBank_account_type() {
            return bank_account_type;
        }

        public String getUse_status() {
            return use_status;
        }

        public String getDel_status() {
            return del_status;
        }

        public Integer getIs_del() {
            return is_del;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setSub_mchid(String sub_mchid) {
            this.sub_mchid = sub_mchid;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setId_card_name(String id_card_name) {
            this.id_card_name = id_card_name;
        }

        public void setBank_account_type(String bank_account_type) {
            this.bank_account_type = bank_account_type;
        }

        public void setUse_status(String use_status) {
            this.use_status = use_status;
        }

        public void setDel_status(String del_status) {
            this.del_status = del_status;
        }

        public void setIs_del(Integer is_del) {
            this.is_del = is_del;
        }
    }
}
