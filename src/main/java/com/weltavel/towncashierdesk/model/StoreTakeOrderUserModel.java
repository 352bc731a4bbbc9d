package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The store's delivery men that an order can be given to (getDishDeliver). */
public class StoreTakeOrderUserModel {
    private int code;
    private String info;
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

    public static class DataBean implements com.contrarywind.interfaces.IPickerViewData {
        private String id;
        private String dm_name;

        public String getId() {
            return id;
        }

        public String getDm_name() {
            return dm_name;
        }

        /** The picker shows the runner's name. */
        @Override
        public String getPickerViewText() {
            return dm_name;
        }
    }
}
