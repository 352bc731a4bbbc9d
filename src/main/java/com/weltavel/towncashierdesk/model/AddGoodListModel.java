/*
 * Wraps a response with an int code, an info text and a list whose elements reuse the nested
 * DataDTO type of PromoteListModel. The code is a primitive, so an unset code reads as 0, not
 * null.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class AddGoodListModel {

    private int code;
    private String info;
    private List<PromoteListModel.DataBean.DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<PromoteListModel.DataBean.DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<PromoteListModel.DataBean.DataDTO> data) {
        this.data = data;
    }

}
