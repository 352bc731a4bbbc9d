/*
 * Identifies a goods item and, optionally, its comma-separated attribute ids.
 */
package com.weltavel.towncashierdesk.model;

import android.text.TextUtils;

public class GoodsTypeModel {
    /**
     * 商品id
     */
    public String goodsId;
    /**
     * 商品属性id 可多个以逗号隔开 例:1,2,3”
     */
    public String goodsAttrId;

    public GoodsTypeModel(String goodsId, String goodsAttrId) {
        this.goodsId = goodsId;

        // Null or empty attribute text is skipped, so goodsAttrId stays null instead of holding
        // "". For example, ("7", "") leaves it null and ("7", "1,2") keeps "1,2". The setter has
        // no such check.
        if (!TextUtils.isEmpty(goodsAttrId)) {
            this.goodsAttrId = goodsAttrId;
        }
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }
}
