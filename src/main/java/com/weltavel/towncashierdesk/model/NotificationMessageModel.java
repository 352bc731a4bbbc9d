/*
 * Holds a paged message reply in two layers: the outer data is a DataBean holding the unread count
 * and an inner data list of MessageDataBean entries. Both layers name their field data, so
 * getData().getData() reaches the list.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * One page of the notification messages (townMsgList): the unread count and the messages.
 */
public class NotificationMessageModel {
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
         * unread_count is a String, so showing it as a number needs a parse, e.g. "3" to 3, and
         * parsing an empty string throws a NumberFormatException.
         */
        private String unread_count;
        private List<MessageDataBean> data;

        public String getUnread_count() {
            return unread_count;
        }

        public List<MessageDataBean> getData() {
            return data;
        }

        /** status "0" is unread. */
        public static class MessageDataBean {
            private String id;
            private String title;
            private String update_time;
            /**
             * status is text, so an unread check compares with "0" using equals, not with the
             * number 0.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
