/*
 * Holds the list of print labels, each an id and a print_tag text, with getters and setters on the
 * reply and on each entry.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The print labels a dish can carry. */
public class PrintLabelModel {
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
        /**
         * print_tag and id are set independently, so renaming a tag through setPrint_tag keeps the
         * same id, and the class does nothing to stop two labels from sharing a tag text.
         */
        private String print_tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrint_tag() {
            return print_tag;
        }

        public void setPrint_tag(String print_tag) {
            this.print_tag = print_tag;
        }
    }
}
