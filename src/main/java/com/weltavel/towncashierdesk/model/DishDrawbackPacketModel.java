/*
 * Groups a list of DishDrawbackListModel.DataBean items under one int pocket number. The list is
 * held by reference, and pocket stays 0 until set.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class DishDrawbackPacketModel {
    private int pocket;
    private List<DishDrawbackListModel.DataBean> goodsInfoList;

    public List<DishDrawbackListModel.DataBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public int getPocket() {
        return pocket;
    }

    public void setGoodsInfoList(List<DishDrawbackListModel.DataBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setPocket(int pocket) {
        this.pocket = pocket;
    }
}
