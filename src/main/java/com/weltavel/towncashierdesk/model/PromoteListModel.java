/*
 * Holds a reply as a top-level code, an info text and a list of rows, and each row keeps its
 * fields as strings plus its own list of goods entries. Only the goods entries have setters. Their
 * chose flag is the one field here that is neither text nor a list, and it starts as false on
 * every entry whether or not the reply mentions it.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * The store's coupons/full-reduction list (code, info, data rows); each row lists the goods it covers.
 */
public class PromoteListModel {
    /**
     * A primitive int, so a reply that has no code reads as 0 rather than null.
     */
    private int code;
    private String info;
    /**
     * This is null, not an empty list, when no rows were given, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String q_name;
        private String status_txt;
        private String q_type;
        private String q_type_name;
        private String qp_type;
        /**
         * Amounts and times are kept as text exactly as received. A caller that needs a number
         * must parse them and handle both null and a non-numeric value.
         */
        private String q_xiaofei_jiner;
        private String q_diyong_jiner;
        private String q_begin_time;
        private String q_end_time;
        private String q_isopen;
        private String apply_type;
        private String q_limit_num;
        private String sort;
        private String q_shuoming;
        /**
         * Each row's own goods list is null when absent, as data is, so it needs the same check
         * before a loop.
         */
        private List<DataDTO> goods_list;

        public String getId() {
            return id;
        }

        public String getQ_name() {
            return q_name;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getQ_type() {
            return q_type;
        }

        public String getQ_type_name() {
            return q_type_name;
        }

        public String getQp_type() {
            return qp_type;
        }

        public String getQ_xiaofei_jiner() {
            return q_xiaofei_jiner;
        }

        public String getQ_diyong_jiner() {
            return q_diyong_jiner;
        }

        public String getQ_begin_time() {
            return q_begin_time;
        }

        public String getQ_end_time() {
            return q_end_time;
        }

        public String getQ_isopen() {
            return q_isopen;
        }

        public String getApply_type() {
            return apply_type;
        }

        public String getQ_limit_num() {
            return q_limit_num;
        }

        public String getSort() {
            return sort;
        }

        public String getQ_shuoming() {
            return q_shuoming;
        }

        public List<DataDTO> getGoods_list() {
            return goods_list;
        }

        /**
         * Its setters let a screen change the id, the name and the chose mark after the reply has
         * been read.
         */
        public static class DataDTO {
            private String id;
            private String g_name;
            /**
             * Defaults to false. Nothing in this class ties it to the row's other fields, so a
             * selection exists only on this object.
             */
            private boolean chose;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getG_name() {
                return g_name;
            }

            public void setG_name(String g_name) {
                this.g_name = g_name;
            }

            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }
        }
    }
}
