/*
 * Holds a reply whose data is a plain list of comment rows; DataBean only nests the row type and
 * has no fields of its own. Rows are read-only apart from the reply text.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** A page of the store's comments (commentList): the rows the comment lists show and reply to. */
public class CommentListModel {
    private int code;
    private String info;
    /**
     * Typed as the row list directly, so getData() gives the rows with no wrapper object in
     * between; it is null when nothing fills it.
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
            private String headimgurl;
            private String username;
            private String addtime;
            /**
             * A float, so an absent score reads as 0.0f and halves such as 4.5 survive.
             */
            private float p_fenshu;
            private String content;
            private String reply_content;
            private String town_reply;
            private String review;
            /**
             * The getter returns the held list itself, and it is null when never filled.
             */
            private List<String> imglist;
            private String source;
            private String is_system_auto;

            public String getId() {
                return id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getUsername() {
                return username;
            }

            public String getAddtime() {
                return addtime;
            }

            public float getP_fenshu() {
                return p_fenshu;
            }

            public String getContent() {
                return content;
            }

            public String getReply_content() {
                return reply_content;
            }

            /**
             * The only setter in the class: after the object is built, the reply text is the one
             * field a caller can change.
             */
            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getTown_reply() {
                return town_reply;
            }

            public String getReview() {
                return review;
            }

            public List<String> getImglist() {
                return imglist;
            }

            public String getSource() {
                return source;
            }

            public String getIs_system_auto() {
                return is_system_auto;
            }
        }
    }
}
