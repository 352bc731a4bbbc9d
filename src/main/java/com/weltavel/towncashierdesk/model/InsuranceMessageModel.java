/*
 * Detail holder for one claim. The outer code and info wrap a DataBean with status, time, policy
 * number, payee account name, number and bank, a description, a signature id and name, mobile,
 * order serial, record id, two image lists and a list of log entries. Food and refund images use
 * two separate classes with the same String id and url fields, so a list of one cannot be assigned
 * where the other is expected. Each ClaimOrderLogBean records a claim id, creation time, remark
 * and Integer type.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class InsuranceMessageModel {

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

        private Integer claim_status;
        private String claim_time;
        private String policy_no;
        private String account_name;
        private String account_number;
        private String bank_name;
        private String claim_desc;
        /**
         * The signature is referenced by an Integer id and a name, unlike EditInsuranceModel,
         * which holds the signature itself as a Base64 String.
         */
        private Integer insure_sign_id;
        private String insure_sign_name;
        private String mobile;
        private String order_sn;
        /**
         * Null until set, so holding a list of zero images and holding no list are distinct
         * states.
         */
        private List<FoodImgBean> food_img;
        private List<RefundImgBean> refund_img;
        /**
         * An Integer here, while the image beans hold their ids as Strings.
         */
        private Integer id;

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

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getClaim_desc() {
            return claim_desc;
        }

        public void setClaim_desc(String claim_desc) {
            this.claim_desc = claim_desc;
        }

        public Integer getInsure_sign_id() {
            return insure_sign_id;
        }

        public void setInsure_sign_id(Integer insure_sign_id) {
            this.insure_sign_id = insure_sign_id;
        }

        public String getInsure_sign_name() {
            return insure_sign_name;
        }

        public void setInsure_sign_name(String insure_sign_name) {
            this.insure_sign_name = insure_sign_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public List<FoodImgBean> getFood_img() {
            return food_img;
        }

        public void setFood_img(List<FoodImgBean> food_img) {
            this.food_img = food_img;
        }

        public List<RefundImgBean> getRefund_img() {
            return refund_img;
        }

        public void setRefund_img(List<RefundImgBean> refund_img) {
            this.refund_img = refund_img;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Declared after the accessors above, but it is an ordinary field like the others; its
         * position has no effect.
         */
        private List<ClaimOrderLogBean> claim_order_log;

        public List<ClaimOrderLogBean> getClaim_order_log() {
            return claim_order_log;
        }

        public void setClaim_order_log(List<ClaimOrderLogBean> claim_order_log) {
            this.claim_order_log = claim_order_log;
        }


        /**
         * Static nested, so entries can be built on their own without a DataBean.
         */
        public static class ClaimOrderLogBean {

            /**
             * An Integer link to a claim record; nothing here checks that it equals the enclosing
             * DataBean's id.
             */
            private Integer claim_order_id;
            private String create_time;
            private String remark;
            /**
             * Boxed, so an entry may have no type; the class gives its values no meaning.
             */
            private Integer type;

            public Integer getClaim_order_id() {
                return claim_order_id;
            }

            public void setClaim_order_id(Integer claim_order_id) {
                this.claim_order_id = claim_order_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }

        /**
         * Same shape as RefundImgBean but a separate type, which keeps the two image lists from
         * being mixed.
         */
        public static class FoodImgBean {

            /**
             * A String id, unlike the Integer ids elsewhere in this class.
             */
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class RefundImgBean {

            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
