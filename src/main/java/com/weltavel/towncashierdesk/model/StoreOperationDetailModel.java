/*
 * A read-only envelope with one data object holding id, title and desc as strings.
 */
package com.weltavel.towncashierdesk.model;

/** One operation-guide article (articleDetail): its title and HTML text. */
public class StoreOperationDetailModel {
    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * Kept as raw text; nothing here renders it, strips it or escapes it.
         */
        private String desc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
