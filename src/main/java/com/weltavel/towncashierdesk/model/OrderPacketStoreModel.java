/*
 * Groups OrderListModel goods records with a pack fee, a pocket value and a refund flag, all
 * through plain accessors with no logic.
 */
package com.weltavel.towncashierdesk.model;

import java.util.List;

/**
 * @describe: 商家端详情配送和餐盒的数据列
 */

public class OrderPacketStoreModel {

    /**
     * The explicit false matches the primitive default, so the flag reads false until set.
     */
    private boolean noRefund = false;//是否可退单
    private List<OrderListModel.DataBean.ListDataBean.OrderGoodsBean> goods_info;//餐盒信息
    private String pack_fee;
    /**
     * Text here, while OrderPacketModel holds its similar value as a boxed integer, so moving data
     * between the two needs a conversion.
     */
    private String pocket;

    public List<OrderListModel.DataBean.ListDataBean.OrderGoodsBean> getGoods_info() {
        return goods_info;
    }

    public String getPack_fee() {
        return pack_fee;
    }

    public String getPocket() {
        return pocket;
    }

    public boolean isNoRefund() {
        return noRefund;
    }

    public void setGoods_info(List<OrderListModel.DataBean.ListDataBean.OrderGoodsBean> goods_info) {
        this.goods_info = goods_info;
    }

    public void setNoRefund(boolean noRefund) {
        this.noRefund = noRefund;
    }

    public void setPack_fee(String pack_fee) {
        this.pack_fee = pack_fee;
    }

    public void setPocket(String pocket) {
        this.pocket = pocket;
    }
}
