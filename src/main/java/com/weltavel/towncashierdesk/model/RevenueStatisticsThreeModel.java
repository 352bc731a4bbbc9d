/*
 * Holder for a per-item statistics result: code and info at the top, then a DataDTO with a count
 * and a list of GoodsListDTO rows, each giving a name, an amount and a count. Values are only
 * stored and returned; nothing sorts, sums or validates them.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class RevenueStatisticsThreeModel {

    private int code;
    private DataDTO data;
    private String info;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataDTO {

        /**
         * Stored apart from goods_list and not computed from goods_list.size(), so the two can
         * disagree.
         */
        private int d_count;
        /**
         * Null until setGoods_list is called, so check before iterating.
         */
        private List<GoodsListDTO> goods_list;

        public int getD_count() {
            return d_count;
        }

        public List<GoodsListDTO> getGoods_list() {
            return goods_list;
        }

        public void setD_count(int d_count) {
            this.d_count = d_count;
        }

        public void setGoods_list(List<GoodsListDTO> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One row per item, all strings; sorting by amount or count numerically, or summing them,
         * requires parsing first.
         */
        public static class GoodsListDTO {

            private String goods_name;
            private String total_amount;
            private String total_count;

            public String getGoods_name() {
                return goods_name;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }
        }
    }
}
