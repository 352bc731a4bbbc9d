/*
 * Wraps a list of records under an int code and a message. Each record holds id, dish_id, dm_name,
 * dm_mobile, add_time and status as Strings. Getters return the stored values and references
 * unchanged.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class DeliveryManListModel {

    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    private String info;
    private List<ListDataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, so removing an entry through it removes it from this model
     * too. Returns null when setData was never called.
     */
    public List<ListDataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<ListDataBean> data) {
        this.data = data;
    }

    public static class ListDataBean {
        private String id;
        /**
         * A String here, as in BankSettingInfoModel.DataBean and DishTypeChildModel.InfoBean, so
         * it can be passed between them without conversion.
         */
        private String dish_id;
        private String dm_name;
        private String dm_mobile;
        private String add_time;
        private String status;

        public String getId() {
            return id;
        }

        public String getDish_id() {
            return dish_id;
        }

        public String getDm_name() {
            return dm_name;
        }

        public String getDm_mobile() {
            return dm_mobile;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDish_id(String dish_id) {
            this.dish_id = dish_id;
        }

        public void setDm_name(String dm_name) {
            this.dm_name = dm_name;
        }

        public void setDm_mobile(String dm_mobile) {
            this.dm_mobile = dm_mobile;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
