/*
 * Holds one page of the bill list as a reply: a status code and info text, then a single data
 * object with three amount strings and the bill rows. Every amount and flag is kept as the string
 * it arrives as. Nothing here parses, sums or formats them, so total_amount is not computed from
 * the rows.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * Bill list reply: code, info and data with the total amount and one page of bills.
 */
public class BillDetailListModel {

    /**
     * An int, so an absent code reads as 0, not null.
     */
    private int code;
    private String info;
    /**
     * A single object, not a list; it is null until set, so getData().getList_data() needs a null
     * check at both steps.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The total amount and the bills of the page.
     */
    public static class DataBean {

        private String total_amount;
        /**
         * income and expend sit beside total_amount as separate strings; no code here relates them
         * to each other or to the rows.
         */
        private String income;
        private String expend;
        private List<ListDataBean> list_data;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        /**
         * Returns the held list itself, so rows a caller adds to or removes from it change this
         * object.
         */
        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public void setList_data(List<ListDataBean> list_data) {
            this.list_data = list_data;
        }

        /**
         * One bill (account record).
         */
        public static class ListDataBean {

            private String id;
            private String act_type;
            private String account_info;
            /**
             * Money fields are strings: comparing or adding them needs parsing first, and "10.00"
             * and "10" are unequal as strings.
             */
            private String account_money;
            private String goods_money;
            private String m_fee;
            /**
             * m_fee and real_m_fee are kept apart; setting one never touches the other.
             */
            private String real_m_fee;
            /**
             * is_pay is a string too; a null value equals no flag text.
             */
            private String is_pay;
            private String dynamic_account;
            /**
             * add_time and pay_time_format are both plain strings; nothing here parses them as
             * dates, so ordering by them is by text.
             */
            private String add_time;
            private String pay_time_format;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAct_type() {
                return act_type;
            }

            public void setAct_type(String act_type) {
                this.act_type = act_type;
            }

            public String getAccount_info() {
                return account_info;
            }

            public void setAccount_info(String account_info) {
                this.account_info = account_info;
            }

            public String getAccount_money() {
                return account_money;
            }

            public void setAccount_money(String account_money) {
                this.account_money = account_money;
            }

            public String getGoods_money() {
                return goods_money;
            }

            public void setGoods_money(String goods_money) {
                this.goods_money = goods_money;
            }

            public String getM_fee() {
                return m_fee;
            }

            public void setM_fee(String m_fee) {
                this.m_fee = m_fee;
            }

            public String getReal_m_fee() {
                return real_m_fee;
            }

            public void setReal_m_fee(String real_m_fee) {
                this.real_m_fee = real_m_fee;
            }

            public String getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(String is_pay) {
                this.is_pay = is_pay;
            }

            public String getDynamic_account() {
                return dynamic_account;
            }

            public void setDynamic_account(String dynamic_account) {
                this.dynamic_account = dynamic_account;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getPay_time_format() {
                return pay_time_format;
            }

            public void setPay_time_format(String pay_time_format) {
                this.pay_time_format = pay_time_format;
            }
        }
    }
}
