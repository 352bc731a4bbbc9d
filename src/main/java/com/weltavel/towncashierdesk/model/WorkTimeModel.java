/*
 * A reply whose data is a list of begin/end pairs typed as DataBean.WorkTimeBean; the outer
 * DataBean has no fields.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/** The store's business hours (businessHours): up to three begin/end slots. */
public class WorkTimeModel {
    private int code;
    private String info;
    /**
     * Null when absent, and no list length is enforced by this class.
     */
    private List<DataBean.WorkTimeBean> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean.WorkTimeBean> getData() {
        return data;
    }

    public static class DataBean {
        public static class WorkTimeBean {
            /**
             * Both times are plain strings with setters, and this class does no parsing, ordering
             * or overlap check.
             */
            private String btime;
            private String etime;

            public String getBtime() {
                return btime;
            }

            public void setBtime(String btime) {
                this.btime = btime;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }
        }
    }
}
