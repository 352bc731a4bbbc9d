package com.weltavel.towncashierdesk.model;

/** One line of a partial refund as it is sent: the order goods' id and how many to give back. */
public class RefundOrderNumberModel {
    private String gid;
    private int num;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
