/*
 * Binds one row per packet of an order: a "口袋:n" label, the packing fee, a styled fee title, and a
 * nested list of the packet's goods. When isNoRefund is false, the fee title gets a red label plus
 * a refunded tag, and both fee views are struck through in red. Otherwise the plain label and
 * normal color are used and the strike is removed. Every view is null-checked before use, so a
 * layout lacking one of the ids skips that part instead of failing.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoodsOrderAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.OrderGoodsInfoModel;
import com.weltavel.towncashierdesk.model.OrderPacketModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OrderGoodsInfoAdapter extends BaseQuickAdapter<OrderPacketModel, OrderGoodsInfoAdapter.ViewHolder> {
    public OrderGoodsInfoAdapter(List<OrderPacketModel> data) {
        super(R.layout.item_order_goods_info, data);
    }

    @Override
    public void convert(ViewHolder helper, OrderPacketModel item) {
        Integer packet = item.getPacket();
        // A null packet number shows as "口袋:0", and a packet of 2 gives "口袋:2".
        String packetLabel = "口袋:" + (packet == null ? 0 : packet.intValue());
        TextView packetText = helper.getPacketText();
        if (packetText != null) {
            packetText.setText(packetLabel);
        }
        BabushkaText titleText = helper.getTitleText();
        if (titleText != null) {
            // Clearing first keeps a recycled holder's earlier spans from piling up with the ones
            // added below. updateText at the end renders the collected spans.
            titleText.clear();
        }
        TextView feeText = helper.getFeeText();
        if (feeText != null) {
            String packFee = item.getPackFee();
            // A null fee shows "¥0".
            feeText.setText("¥" + (packFee == null ? "0" : packFee));
        }
        if (!item.isNoRefund()) {
            // packing fee refunded: mark it and strike it through
            if (titleText != null) {
                titleText.addSpan(new BabushkaText.Span.Builder("打包费").setStyle(1).setForegroundColor(this.mContext.getResources().getColor(R.color.accent_red)).build());
            }
            if (titleText != null) {
                titleText.addSpan(new BabushkaText.Span.Builder("(已退款)").setForegroundColor(this.mContext.getResources().getColor(R.color.primary)).build());
            }
            TextPaint titlePaint = titleText != null ? titleText.getPaint() : null;
            if (titlePaint != null) {
                // The strike flag is OR-ed into the existing paint flags here and masked out in
                // the other branch. Holders are reused, and without the masking a row would keep
                // the strike from an earlier refunded item.
                titlePaint.setFlags(titlePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            TextPaint feePaint = feeText != null ? feeText.getPaint() : null;
            if (feePaint != null) {
                feePaint.setFlags(feePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (feeText != null) {
                feeText.setTextColor(this.mContext.getResources().getColor(R.color.accent_red));
            }
        } else {
            if (titleText != null) {
                titleText.addSpan(new BabushkaText.Span.Builder("打包费").setStyle(1).setForegroundColor(this.mContext.getResources().getColor(R.color.app_text_normal)).build());
            }
            if (feeText != null) {
                feeText.setTextColor(this.mContext.getResources().getColor(R.color.app_text_normal));
            }
            TextPaint titlePaint = titleText != null ? titleText.getPaint() : null;
            if (titlePaint != null) {
                titlePaint.setFlags(titlePaint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            TextPaint feePaint = feeText != null ? feeText.getPaint() : null;
            if (feePaint != null) {
                feePaint.setFlags(feePaint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        if (titleText != null) {
            titleText.updateText();
        }
        RecyclerView goodsList = helper.getGoodsList();
        // The layout manager and nested-scroll setting are applied only on a holder's first bind.
        // Later binds keep them and just replace the adapter.
        if (goodsList != null && goodsList.getLayoutManager() == null) {
            goodsList.setLayoutManager(new LinearLayoutManager(this.mContext));
            goodsList.setNestedScrollingEnabled(false);
        }
        List<OrderGoodsInfoModel.DataBean> goodsInfoList = item.getGoodsInfoList();
        if (goodsInfoList == null) {
            // A null goods list is replaced through CollectionsKt.emptyList(), so CollectionsKt.Y never receives null.
            goodsInfoList = CollectionsKt.emptyList();
        }
        if (goodsList != null) {
            // A new GoodsOrderAdapter is built on each bind over a fresh mutable copy of the goods
            // list, so the nested adapter does not hold the packet's own list.
            goodsList.setAdapter(new GoodsOrderAdapter(CollectionsKt.toMutableList(goodsInfoList)));
        }
    }

    /**
     * Holds the four child views, found once at creation; the getters return them unchanged.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView packetText;
        public final TextView feeText;
        public final BabushkaText titleText;
        public final RecyclerView goodsList;

        public ViewHolder(View view) {
            super(view);
            this.packetText = view.findViewById(R.id.packet_text_2);
            this.feeText = view.findViewById(R.id.fee_text_2);
            this.titleText = view.findViewById(R.id.fee_text);
            this.goodsList = view.findViewById(R.id.goods_list);
        }

        public final TextView getPacketText() {
            return this.packetText;
        }

        public final TextView getFeeText() {
            return this.feeText;
        }

        public final BabushkaText getTitleText() {
            return this.titleText;
        }

        public final RecyclerView getGoodsList() {
            return this.goodsList;
        }
    }
}
