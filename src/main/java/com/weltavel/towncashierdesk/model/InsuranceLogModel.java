/*
 * Holds a list of claim records. The outer code and info wrap a DataBean, whose total count sits
 * beside a list of LogDataBean entries. Each entry has an id, order serial, claim status, claim
 * time and policy number. Because total and the list are separate fields, total need not match the
 * list's size.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class InsuranceLogModel {

    private Integer code;
    private DataBean data;
    private String info;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {

        /**
         * Set on its own, apart from data, and never checked against data.size(). For example, a
         * total of 25 with a list of 10 entries can be held.
         */
        private Integer total;
        private List<LogDataBean> data;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<LogDataBean> getData() {
            return data;
        }

        public void setData(List<LogDataBean> data) {
            this.data = data;
        }

        public static class LogDataBean {

            private Integer id;
            private String order_sn;
            /**
             * A boxed Integer that is null when unset, so unboxing it without a check throws.
             */
            private Integer claim_status;
            private String claim_time;
            private String policy_no;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public Integer getClaim_status() {
                return claim_status;
            }

            public void setClaim_status(Integer claim_status) {
                this.claim_status = claim_status;
            }

            public String getClaim_time() {
                return claim_time;
            }

            public void setClaim_time(String claim_time) {
                this.claim_time = claim_time;
            }

            public String getPolicy_no() {
                return policy_no;
            }

            public void setPolicy_no(String policy_no) {
                this.policy_no = policy_no;
            }
        }
    }
}
