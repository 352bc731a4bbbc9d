/*
 * Holder for a list result: an int code, an info string and a list of DataBean records, each
 * giving add time, cash money, id, return message and trade status as strings.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class ScanWithdrawLogModel {

    private int code;
    private String info;
    /**
     * A List rather than a single object; null until setData is called, so check before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String add_time;
        /**
         * Money kept as a string; parse it before summing or comparing amounts.
         */
        private String cash_money;
        private String id;
        private String return_msg;
        /**
         * A string status, so compare with equals, not ==.
         */
        private String trade_status;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCash_money() {
            return cash_money;
        }

        public void setCash_money(String cash_money) {
            this.cash_money = cash_money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }
    }
}
