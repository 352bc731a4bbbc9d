/*
 * A reply whose data is a list of ListDataBean entries. The outer DataBean has no fields and only
 * serves as a namespace for that entry type.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** A page of operation-guide articles (articleList): cover, title and id of each. */
public class StoreOperationModel {
    private int code;
    private String info;
    /**
     * Typed by the nested class, so callers refer to it as DataBean.ListDataBean; it is null when
     * the page has no list.
     */
    private List<DataBean.ListDataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean.ListDataBean> getData() {
        return data;
    }

    public static class DataBean {
        public static class ListDataBean {
            private String id;
            private String title;
            /**
             * A string as received; nothing here checks that it is a usable image address.
             */
            private String cover;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
