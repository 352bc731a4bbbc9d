/*
 * Holds a list of goods types, each a cat_id, a cat_name and an enabled flag, all kept as strings
 * with getters and setters on the reply and on each entry.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The multi-spec goods types (attribute types) to pick from. */
public class DishesTypeAttrModel {
    private int code;
    private String info;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cat_id;
        private String cat_name;
        /**
         * enabled is raw text that is not checked or converted here, so a test on it must compare
         * with equals against the exact string sent.
         */
        private String enabled;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }
    }
}
