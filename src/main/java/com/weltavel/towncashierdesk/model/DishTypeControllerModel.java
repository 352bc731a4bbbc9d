/*
 * Holds a dish category tree reply: top-level DataBean entries, each with an optional child_list
 * of ChildListBean entries. Every field has a getter and a setter, so callers can both read the
 * tree and rebuild or edit it in place. The nesting stops at two levels, because ChildListBean has
 * no list of its own.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** Dish category tree (first level with its second-level child_list), as the category list answers it. */
public class DishTypeControllerModel {
    /**
     * code is an int, while every category field below is a String.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * status, is_show and is_order are kept as raw text, and this class neither checks nor
         * converts them, so tests on them must compare with equals against the exact string.
         */
        private String status;
        private String is_show;
        private String is_order;
        /**
         * sort is a String, so ordering by it as text puts "10" before "9"; a numeric order needs
         * Integer.parseInt on each value first.
         */
        private String sort;
        private String relation_type;
        /**
         * child_list stays null when no value is set, so it needs a null check before it is
         * iterated.
         */
        private List<ChildListBean> child_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_order() {
            return is_order;
        }

        public void setIs_order(String is_order) {
            this.is_order = is_order;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRelation_type() {
            return relation_type;
        }

        public void setRelation_type(String relation_type) {
            this.relation_type = relation_type;
        }

        public List<ChildListBean> getChild_list() {
            return child_list;
        }

        /**
         * setChild_list stores the list reference it is given, so later changes made through that
         * reference show up in this bean.
         */
        public void setChild_list(List<ChildListBean> child_list) {
            this.child_list = child_list;
        }

        /**
         * ChildListBean repeats the parent's fields except child_list, so a child can hold no
         * children of its own.
         */
        public static class ChildListBean {
            private String id;
            private String name;
            private String status;
            private String is_show;
            private String is_order;
            private String sort;
            private String relation_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_order() {
                return is_order;
            }

            public void setIs_order(String is_order) {
                this.is_order = is_order;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getRelation_type() {
                return relation_type;
            }

            public void setRelation_type(String relation_type) {
                this.relation_type = relation_type;
            }
        }
    }
}
