/*
 * A read-only envelope in which data wraps a list of id/title entries, one level deeper than a
 * plain list reply.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** One help category's articles (help/articleList): data.list holds their ids and titles. */
public class SafetyKnowListModel {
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
        /**
         * Reaching an entry means calling getData().getList(), and either step can return null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * A primitive int id, so an entry without one reads as 0.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
