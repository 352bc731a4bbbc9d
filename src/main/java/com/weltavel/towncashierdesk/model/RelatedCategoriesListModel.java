/*
 * An envelope of code, info and a list of id/name pairs, all with setters; the ids are strings,
 * not numbers.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The categories a category is tied to (its required-category relation), by id and name. */
public class RelatedCategoriesListModel {
    private int code;
    private String info;
    /**
     * This is null rather than empty when absent, so iterating needs a check first.
     */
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
        /**
         * Kept as text, so comparing it with a numeric id needs an explicit conversion on one
         * side.
         */
        private String child_cate_id;
        private String name;

        public String getChild_cate_id() {
            return child_cate_id;
        }

        public void setChild_cate_id(String child_cate_id) {
            this.child_cate_id = child_cate_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
