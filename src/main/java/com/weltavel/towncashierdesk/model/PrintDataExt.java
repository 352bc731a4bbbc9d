/*
 * Holds four values in a mutable bean: three Integers that read null until set and base_pack_fee
 * as a String, each behind a plain getter/setter pair with no checks.
 */
package com.weltavel.towncashierdesk.model;

public class PrintDataExt {

    private Integer time_type;
    /**
     * Separate from PrintData.base_pack_fee. Nothing here copies a value from one to the other.
     */
    private String base_pack_fee;
    private Integer diff_type;
    private Integer diff_len;

    public String getBase_pack_fee() {
        return base_pack_fee;
    }

    public Integer getDiff_len() {
        return diff_len;
    }

    public Integer getDiff_type() {
        return diff_type;
    }

    public Integer getTime_type() {
        return time_type;
    }

    public void setBase_pack_fee(String base_pack_fee) {
        this.base_pack_fee = base_pack_fee;
    }

    public void setDiff_len(Integer diff_len) {
        this.diff_len = diff_len;
    }

    public void setDiff_type(Integer diff_type) {
        this.diff_type = diff_type;
    }

    public void setTime_type(Integer time_type) {
        this.time_type = time_type;
    }
}
