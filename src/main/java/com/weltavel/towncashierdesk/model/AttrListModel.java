/*
 * Holds a status code, an info text and a list of attribute categories, each with its attribute
 * rows. AttrItemBean can also be built in code, either empty with just a check type or fully
 * filled, so rows exist without a reply. All fields are plain values; setters store what they get
 * and derive nothing.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** Attribute types (cat_id, cat_name, enabled "1"/"0") with their attributes. */
public class AttrListModel {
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
         * enabled is a string, so a check must compare against "1" with equals, not ==, and a null
         * value matches neither "1" nor "0".
         */
        private String enabled;
        private List<AttrItemBean> attr_item;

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

        /**
         * Returns the held list itself: edits through it change this category, and it is null
         * until set.
         */
        public List<AttrItemBean> getAttr_item() {
            return attr_item;
        }

        public void setAttr_item(List<AttrItemBean> attr_item) {
            this.attr_item = attr_item;
        }

        public static class AttrItemBean {
            private String attr_id;
            private String attr_input_type;
            private String attr_type;
            private String attr_name;
            private String check_type;
            private String check_num;
            /**
             * Values are plain strings here, where AttrDetailModel wraps each one in an
             * AttrValuesBean.
             */
            private List<String> attr_values;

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

            /**
             * Declared because the other constructors would otherwise remove the implicit
             * no-argument one; it leaves every field null.
             */
            public AttrItemBean() {
            }

            /** A new, empty attribute row of the given check type. */
            public AttrItemBean(String check_type) {
                // Only check_type is set; id, name, values and the rest stay null until their
                // setters run.
                this.check_type = check_type;
            }

            /**
             * The parameter order (input type, type, id, name, values, check type, check num)
             * differs from the field order. All parameters but values are strings, so swapped
             * arguments compile and go unnoticed. The values list is stored as given, not copied.
             */
            public AttrItemBean(String attr_input_type, String attr_type, String attr_id, String attr_name,
                                List<String> attr_values, String check_type, String check_num) {
                this.attr_input_type = attr_input_type;
                this.attr_type = attr_type;
                this.attr_id = attr_id;
                this.attr_name = attr_name;
                this.attr_values = attr_values;
                this.check_type = check_type;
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

            public List<String> getAttr_values() {
                return attr_values;
            }

            public void setAttr_values(List<String> attr_values) {
                this.attr_values = attr_values;
            }
        }
    }
}
