/*
 * Holds one reply listing an order's goods for a partial refund: code and info describe the reply,
 * and data holds one DataBean row per item. Each row carries server fields that are read-only
 * here, next to chose and currentNumber, the only two fields with setters, which the refund screen
 * changes while the user picks. The screen reads the server fields and writes its own state back
 * into the same row objects.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * The goods of an order that a partial refund chooses from (orderGoodsList). chose and
 * currentNumber are the screen's own: whether the row is ticked and the number to give back (-1
 * while the user kept what is left).
 */
public class DishDrawbackListModel {
    /**
     * code and info have getters only, so no method of this class changes them once they are
     * filled.
     */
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
        private String id;
        private String goods_name;
        private String goods_attr;
        private String goods_number;
        /**
         * refund_num is an int while goods_number is a String, so comparing the two needs a parse
         * first, e.g. "3" parsed to 3 before checking it against a refund_num of 1.
         */
        private int refund_num;
        private String goods_price;
        private String discount_price;
        private String discount_count;
        private int is_discount;
        private String pack_fee;
        private String dabao_fee;
        private String is_refund;
        private String is_tuikuan;
        /**
         * pocket is a boxed Integer, so it stays null when no value is set, unlike the int fields,
         * which default to 0; unboxing a null pocket throws a NullPointerException.
         */
        private Integer pocket;
        /**
         * chose starts false, so every row begins unticked until setChose(true) is called.
         */
        private boolean chose;
        /**
         * Code reading currentNumber must treat -1 as a marker rather than a count, since
         * setCurrentNumber stores any int without a range check.
         */
        private int currentNumber = -1;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getDiscount_count() {
            return discount_count;
        }

        public int getIs_discount() {
            return is_discount;
        }

        public String getPack_fee() {
            return pack_fee;
        }

        public String getDabao_fee() {
            return dabao_fee;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public String getIs_tuikuan() {
            return is_tuikuan;
        }

        public Integer getPocket() {
            return pocket;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }
    }
}
