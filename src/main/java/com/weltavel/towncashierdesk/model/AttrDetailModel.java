/*
 * Holds a reply with a status code, an info text and a list of attributes. Each attribute carries
 * its id, name, input type, type and check fields, and its values wrapped one per AttrValuesBean.
 * Every field is a plain value with a getter and setter; nothing is checked or derived.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The attributes of one attribute type, as its detail answers them. */
public class AttrDetailModel {
    /**
     * An int, so a reply without a code reads as 0 rather than null.
     */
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

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object; it is
     * null until set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String attr_id;
        private String check_type;
        /**
         * check_type and check_num are strings; a caller comparing them as numbers must parse them
         * first.
         */
        private String check_num;
        private String attr_name;
        private String attr_input_type;
        private String attr_type;
        /**
         * Values are wrapped objects here, unlike the plain strings of AttrListModel's
         * AttrItemBean, so copying between the two means reading getAttr_value from each entry.
         */
        private List<AttrValuesBean> attr_values;

        public String getCheck_type() {
            return check_type;
        }

        public void setCheck_type(String check_type) {
            this.check_type = check_type;
        }

        public String getCheck_num() {
            return check_num;
        }

        public void setCheck_num(String check_num) {
            this.check_num = check_num;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_input_type() {
            return attr_input_type;
        }

        public void setAttr_input_type(String attr_input_type) {
            this.attr_input_type = attr_input_type;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        public List<AttrValuesBean> getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(List<AttrValuesBean> attr_values) {
            this.attr_values = attr_values;
        }

        public static class AttrValuesBean {
            private String attr_value;

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }
        }
    }
}
