/*
 * Holds one notification reply: code and info, then a DataBean whose fields are read through
 * getters only.
 */
package com.weltavel.towncashierdesk.model;

/**
 * One notification in full: title, rich-text content, time, and its vote (is_open_vote "1" shows
 * it; vote_type is the user's vote so far).
 */
public class NotificationDetailModel {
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
        private String content;
        private String update_time;
        /**
         * is_open_vote is text, so a test on it compares strings with equals.
         */
        private String is_open_vote;
        /**
         * vote_type is a boxed Integer, so it can be null when no vote was given, which an int
         * could not express; unboxing it without a null check throws a NullPointerException.
         */
        private Integer vote_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getIs_open_vote() {
            return is_open_vote;
        }

        public Integer getVote_type() {
            return vote_type;
        }
    }
}
