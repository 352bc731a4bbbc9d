/*
 * Binds one packet per row: a "口袋" label with the pocket value, the packing fee price, a styled
 * fee title, and a nested OrderStoreAdapter listing the packet's goods. When isNoRefund is false,
 * the title gets a red label and a refunded tag, and both fee and price text are struck through in
 * red. When it is true, normal colors return and the strike is cleared. Each step re-reads its
 * view through the holder's getter and checks it for null. The constructor also accepts a null
 * view, which leaves all four fields null so every view step is skipped.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.model.OrderPacketStoreModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.List;

public final class OrderPacketStoreAdapter extends BaseQuickAdapter<OrderPacketStoreModel, OrderPacketStoreAdapter.ViewHolder> {
    @Override
    public void convert(ViewHolder holder, OrderPacketStoreModel item) {
        if (holder != null){
            BabushkaText feeText = holder.getFeeText();
            if (feeText != null) {
                // Clearing the spans first stops a recycled holder from stacking this item's spans
                // after the previous item's. updateText further down draws the result.
                feeText.clear();
            }
        }

        if (holder != null){
            TextView priceText = holder.getPriceText();
            if (priceText != null) {
                // String concatenation turns a null fee into "¥null", and a fee of "2.00" gives
                // "¥2.00".
                priceText.setText("¥" + (item != null ? item.getPack_fee() : null));
            }
        }


        Boolean noRefund = item != null ? item.isNoRefund() : null;
        boolean isNoRefund = noRefund.booleanValue();
        if (!isNoRefund) {
            if (holder != null){
                BabushkaText feeText = holder.getFeeText();
                if (feeText != null) {
                    feeText.addSpan((new BabushkaText.Span.Builder("打包费")).setStyle(1).setForegroundColor(this.mContext.getResources().getColor(R.color.accent_red)).build());
                }
            }

            if (holder != null){
                BabushkaText feeText = holder.getFeeText();
                if (feeText != null) {
                    feeText.addSpan((new BabushkaText.Span.Builder("(已退款)")).setForegroundColor(this.mContext.getResources().getColor(R.color.primary)).build());
                }
            }

            if (holder != null){
                TextView feeText = holder.getFeeText();
                if (feeText != null) {
                    TextPaint paint = feeText.getPaint();
                    if (paint != null) {
                        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. It is added to the paint's other
                        // flags.
                        paint.setFlags(paint.getFlags() | 16);
                    }
                }
            }

            if (holder != null){
                TextView priceText = holder.getPriceText();
                if (priceText != null) {
                    TextPaint paint = priceText.getPaint();
                    if (paint != null) {
                        // The same strike flag is OR-ed into the price text's paint, so fee title
                        // and price are struck together.
                        paint.setFlags(paint.getFlags() | 16);
                    }
                }
            }

            if (holder != null){
                TextView priceText = holder.getPriceText();
                if (priceText != null) {
                    priceText.setTextColor(this.mContext.getResources().getColor(R.color.accent_red));
                }
            }
        } else {
            if (holder != null){
                BabushkaText feeText = holder.getFeeText();
                if (feeText != null) {
                    feeText.addSpan((new BabushkaText.Span.Builder("打包费")).setStyle(1).setForegroundColor(this.mContext.getResources().getColor(R.color.app_text_normal)).build());
                    // In this branch the flag is masked out with ~16. This undoes a strike left on
                    // a reused holder by an earlier refunded item.
                    feeText.getPaint().setFlags(feeText.getPaint().getFlags() & ~16);
                }
            }

            if (holder != null){
                TextView priceText = holder.getPriceText();
                if (priceText != null) {
                    priceText.setTextColor(this.mContext.getResources().getColor(R.color.app_text_normal));
                    priceText.getPaint().setFlags(priceText.getPaint().getFlags() & ~16);
                }
            }
        }

        if (holder != null){
            TextView priceText = holder.getPriceText();
            if (priceText != null) {
                // Writes the price again with the same value as before the styling, so the final
                // text is identical in both branches.
                priceText.setText("¥" + (item != null ? item.getPack_fee() : null));
            }
        }

        if (holder != null){
            BabushkaText feeText = holder.getFeeText();
            if (feeText != null) {
                feeText.updateText();
            }
        }

        if (holder != null){
            TextView packetText = holder.getPacketText();
            if (packetText != null) {
                // No separator is added, so pocket 3 shows "口袋3".
                packetText.setText("口袋" + (item != null ? item.getPocket() : null));
            }
        }

        List<OrderListModel.DataBean.ListDataBean.OrderGoodsBean> goodsInfo = item.getGoods_info();
        // A new OrderStoreAdapter over the packet's goods list is created on every bind. Unlike
        // OrderGoodsInfoAdapter, this adapter also sets a new layout manager every time.
        OrderStoreAdapter storeAdapter = new OrderStoreAdapter(R.layout.item_order_store, goodsInfo);
        if (holder != null){
            RecyclerView goodsList = holder.getGoodsList();
            if (goodsList != null) {
                goodsList.setLayoutManager(new LinearLayoutManager(this.mContext));
            }
        }

        if (holder != null){
            RecyclerView goodsList = holder.getGoodsList();
            if (goodsList != null) {
                goodsList.setNestedScrollingEnabled(false);
            }
        }

        if (holder != null){
            RecyclerView goodsList = holder.getGoodsList();
            if (goodsList != null) {
                goodsList.setAdapter(storeAdapter);
            }
        }
    }

    public OrderPacketStoreAdapter(int layoutResId, List<OrderPacketStoreModel> data) {
        super(layoutResId, data);
    }

    /**
     * When the view is null, every field is left null; the getters return the fields as stored.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView packetText;
        public final BabushkaText feeText;
        public final RecyclerView goodsList;
        public final TextView priceText;

        public ViewHolder(View view) {
            super(view);
            this.packetText = view != null ? (TextView)view.findViewById(R.id.packet_text) : null;
            this.feeText = view != null ? (BabushkaText)view.findViewById(R.id.fee_text) : null;
            this.goodsList = view != null ? (RecyclerView)view.findViewById(R.id.goods_list) : null;
            this.priceText = view != null ? (TextView)view.findViewById(R.id.priceText) : null;
        }

        public final TextView getPacketText() {
            return this.packetText;
        }

        public final BabushkaText getFeeText() {
            return this.feeText;
        }

        public final RecyclerView getGoodsList() {
            return this.goodsList;
        }

        public final TextView getPriceText() {
            return this.priceText;
        }
    }
}
