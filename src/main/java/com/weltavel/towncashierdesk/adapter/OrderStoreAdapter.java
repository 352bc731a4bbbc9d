/*
 * Binds one goods line of an order: the name with refund tags, the quantity as "xN", and a line
 * total. The total charges the discounted units at the discount price and the rest at the regular
 * price. A fully refunded line is drawn in red with strike-through on name, price and quantity.
 * Otherwise strikes are removed, a partial refund count is appended when refund_num is non-zero,
 * and the quantity is highlighted when more than one unit was ordered. The discount tag is hidden
 * on every bind.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.screenshot.DecimalMath;

import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.List;

public class OrderStoreAdapter extends BaseQuickAdapter<OrderListModel.DataBean.ListDataBean.OrderGoodsBean, OrderStoreAdapter.ViewHolder> {
    public OrderStoreAdapter(int layoutResId, List<OrderListModel.DataBean.ListDataBean.OrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, OrderListModel.DataBean.ListDataBean.OrderGoodsBean item) {
        helper.nameText.setText(item.getGoods_name());
        helper.nameText.clear();
        // All four numeric fields arrive as strings. parseInt and parseDouble throw
        // NumberFormatException on null, empty or non-numeric text, which aborts the bind.
        int goodsNumber = Integer.parseInt(item.getGoods_number());
        int discount_count = Integer.parseInt(item.getDiscount_count());
        double discount_price = Double.parseDouble(item.getDiscount_price());
        double goods_price = Double.parseDouble(item.getGoods_price());
        helper.quantityText.setText("x" + goodsNumber);

        // (number - discounted) * price + discounted * discount price
        String totalPrice = String.valueOf(DecimalMath.add2(
                DecimalMath.multiply2(DecimalMath.subtract2(goodsNumber, discount_count), goods_price),
                DecimalMath.multiply2(discount_count, discount_price)
        ));
        // Only an is_refund of exactly "1" takes the refunded styling. For the total above, 3
        // units with 1 discounted, a price of 10 and a discount price of 6 give (3 − 1) × 10 + 1 ×
        // 6 = 26 through DecimalMath's subtract, multiply and add helpers.
        if ("1".equals(item.getIs_refund())) {
            helper.nameText.addSpan(new BabushkaText.Span.Builder(item.getGoods_name()).setForegroundColor(mContext.getResources().getColor(R.color.accent_red)).build());
            helper.nameText.addSpan(new BabushkaText.Span.Builder("(已退款)").setForegroundColor(mContext.getResources().getColor(R.color.main_color)).build());
            helper.priceText.setText("¥" + totalPrice);
            // Strike-through is added to each paint's existing flags.
            helper.nameText.getPaint().setFlags(helper.nameText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.priceText.getPaint().setFlags(helper.priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.quantityText.getPaint().setFlags(helper.quantityText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.priceText.setTextColor(mContext.getResources().getColor(R.color.accent_red));
            helper.quantityText.setTextColor(mContext.getResources().getColor(R.color.accent_red));
        } else {
            helper.nameText.addSpan(new BabushkaText.Span.Builder(item.getGoods_name()).setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).build());
            // A partial refund count of 2, for example, appends "(已退2份)" after the name.
            if (item.getRefund_num() != 0) {
                helper.nameText.addSpan(new BabushkaText.Span.Builder("(已退" + item.getRefund_num() + "份)").setForegroundColor(mContext.getResources().getColor(R.color.main_color)).build());
            }
            // Strike flags are masked out because holders are recycled, and a previous refunded
            // item would otherwise leave them set.
            helper.nameText.getPaint().setFlags(helper.nameText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            helper.priceText.getPaint().setFlags(helper.priceText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            helper.quantityText.getPaint().setFlags(helper.quantityText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            helper.priceText.setTextColor(mContext.getResources().getColor(R.color.app_text_normal));
            // Quantities above one get the primary color; a single unit uses the normal text
            // color.
            if (goodsNumber > 1) {
                helper.quantityText.setTextColor(mContext.getResources().getColor(R.color.primary));
            } else {
                helper.quantityText.setTextColor(mContext.getResources().getColor(R.color.app_text_normal));
            }
            // This gray replaces the normal color set a few lines above, so a non-refunded price
            // ends up gray.
            helper.priceText.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
            helper.priceText.setText("¥" + totalPrice);
        }
        // Renders the spans added in either branch.
        helper.nameText.updateText();
        helper.discountTag.setVisibility(View.GONE);
    }

    /**
     * Inner holder that finds its four child views once, at creation.
     */
    public class ViewHolder extends BaseViewHolder {
        public BabushkaText nameText;
        public TextView quantityText;
        public TextView priceText;
        public TextView discountTag;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            quantityText = itemView.findViewById(R.id.quantity_text_2);
            priceText = itemView.findViewById(R.id.price_text_4);
            discountTag = itemView.findViewById(R.id.discount_tag);
        }
    }
}
