/*
 * A read-only envelope whose data rows each give an id, a goods name, a count and a fee; it has no
 * setters.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** What a partial refund of the chosen goods gives back, line by line (getRefundDetails). */
public class RefundOrderDetailModel {
    private int code;
    private String info;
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
        private Integer id;
        private String goods_name;
        /**
         * A primitive int, so an absent count reads as 0, while id and refund_fee are boxed and
         * stay null.
         */
        private int refund_num;
        /**
         * Summing these fees over the rows needs a null check on each one before unboxing.
         */
        private Double refund_fee;

        public Integer getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public Double getRefund_fee() {
            return refund_fee;
        }
    }
}
