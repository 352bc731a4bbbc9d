/*
 * Holds a response made of a numeric code, an info string and a list of DataBean entries. Each
 * entry carries an id, a name, prices, begin and end times and several integer flags. Nothing is
 * computed: setters store what they are given and getters hand it back. Every rule about the
 * values therefore lives with whoever fills or reads the object.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class VerificationListModel {

    /**
     * Integer rather than int, so an unset code stays null. Unboxing it, for example by comparing
     * it with == against an int literal, throws NullPointerException.
     */
    private Integer code;
    private String info;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this model. It is null when data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Times are Integer here but String in VerificationMessageModel.DataBean, so values cannot
         * be passed between the two classes without conversion.
         */
        private Integer begin_time;
        private Integer end_time;
        private String crossed_price;
        private Integer grounding;
        private Integer id;
        private String name;
        private String price;
        private Integer process_status;
        private Integer sort;
        private Integer time_type;

        public Integer getBegin_time() {
            return begin_time;
        }

        public Integer getEnd_time() {
            return end_time;
        }

        public String getCrossed_price() {
            return crossed_price;
        }

        public Integer getGrounding() {
            return grounding;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public Integer getProcess_status() {
            return process_status;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getTime_type() {
            return time_type;
        }

        public void setBegin_time(Integer begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(Integer end_time) {
            this.end_time = end_time;
        }

        public void setCrossed_price(String crossed_price) {
            this.crossed_price = crossed_price;
        }

        public void setGrounding(Integer grounding) {
            this.grounding = grounding;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProcess_status(Integer process_status) {
            this.process_status = process_status;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setTime_type(Integer time_type) {
            this.time_type = time_type;
        }
    }
}
