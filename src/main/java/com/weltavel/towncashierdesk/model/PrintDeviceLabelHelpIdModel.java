/*
 * Wraps a result made of an Integer code, an info String and a list of DataBean entries, each
 * pairing an Integer article_id with a print_name. All members are plain fields behind
 * getter/setter pairs that assign and return values unchanged.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class PrintDeviceLabelHelpIdModel {

    private Integer code;
    private String info;
    /**
     * Holds the caller's list reference and is null until setData is called, so a null check is
     * needed before iterating.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {

        private Integer article_id;
        private String print_name;

        public Integer getArticle_id() {
            return article_id;
        }

        public String getPrint_name() {
            return print_name;
        }

        public void setArticle_id(Integer article_id) {
            this.article_id = article_id;
        }

        public void setPrint_name(String print_name) {
            this.print_name = print_name;
        }
    }
}
