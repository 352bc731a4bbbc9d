/*
 * Plain getter/setter holder for a statistics result: an int code, an info string and a nested
 * DataDTO with a count and two string lists.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class RevenueStatisticsFourModel {

    private int code;
    /**
     * Null until setData is called; getData returns whatever was last set, with no default object.
     */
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

        private int d_count;
        /**
         * visit_num and time are independent lists, and nothing here keeps their sizes equal, so
         * code that pairs them by index must check lengths itself.
         */
        private List<String> visit_num;
        private List<String> time;

        public int getD_count() {
            return d_count;
        }

        public List<String> getVisit_num() {
            return visit_num;
        }

        public List<String> getTime() {
            return time;
        }

        public void setD_count(int d_count) {
            this.d_count = d_count;
        }

        public void setVisit_num(List<String> visit_num) {
            this.visit_num = visit_num;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }
    }
}
