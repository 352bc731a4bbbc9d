/*
 * Groups line records of OrderGoodsInfoModel with a pack fee text, a boxed integer and a refund
 * flag, using plain accessors with no logic.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

public class OrderPacketModel {

    /**
     * Primitive, so it reads false until set, unlike the other fields, which start as null.
     */
    private boolean noRefund;//是否可退单
    private List<OrderGoodsInfoModel.DataBean> goodsInfoList;//餐盒的数据
    /**
     * Held as text, so the fee must be parsed before it is used in sums.
     */
    private String packFee;
    private Integer packet;

    public List<OrderGoodsInfoModel.DataBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public String getPackFee() {
        return packFee;
    }

    public Integer getPacket() {
        return packet;
    }

    public boolean isNoRefund() {
        return noRefund;
    }

    public void setGoodsInfoList(List<OrderGoodsInfoModel.DataBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setNoRefund(boolean noRefund) {
        this.noRefund = noRefund;
    }

    public void setPackFee(String packFee) {
        this.packFee = packFee;
    }

    public void setPacket(Integer packet) {
        this.packet = packet;
    }
}
