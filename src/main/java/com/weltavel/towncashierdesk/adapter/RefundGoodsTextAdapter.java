/*
 * Lists refunded goods lines, each with a name, a quantity and a refund amount. An entry whose id
 * is 0 is a packaging fee refund: 退打包费 is appended to its name and its quantity shows a dash. A
 * null holder returns early, and each view is null-checked. A null item still binds, with text
 * built from null values.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.RefundOrderDetailModel;

import java.util.List;

public final class RefundGoodsTextAdapter extends BaseQuickAdapter<RefundOrderDetailModel.DataBean, RefundGoodsTextAdapter.ViewHolder> {

    public RefundGoodsTextAdapter(int layoutResId, @Nullable List<RefundOrderDetailModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@Nullable RefundGoodsTextAdapter.ViewHolder holder, @Nullable RefundOrderDetailModel.DataBean item) {

        // Without a holder there are no views to fill.
        if (holder == null) {
            return;
        }

        // id 为 0 表示退打包费
        boolean isDapHe = (item != null && item.getId() != null && item.getId().intValue() == 0);
        if (!isDapHe) {
            TextView goodsNameView = holder.getGoodsNameView();
            if (goodsNameView != null) {
                goodsNameView.setText(item != null ? item.getGoods_name() : null);
            }
            TextView numView = holder.getNumView();
            if (numView != null) {
                // For example, refund_num 2 gives "*2". String concatenation writes a null value
                // as the text null.
                numView.setText("*" + (item != null ? item.getRefund_num() : null));
            }
        } else {
            TextView goodsNameView2 = holder.getGoodsNameView();
            if (goodsNameView2 != null) {
                // For example, goods_name N gives "N退打包费".
                goodsNameView2.setText((item != null ? item.getGoods_name() : null) + "退打包费");
            }
            TextView numView2 = holder.getNumView();
            if (numView2 != null) {
                numView2.setText("-");
            }
        }

        TextView feeView = holder.getFeeView();
        if (feeView != null) {
            Double refundFee = null;
            if (item != null) {
                refundFee = item.getRefund_fee();
            }
            // The Double is joined through its toString, so 12.5 shows "¥12.5" and 3.0 shows
            // "¥3.0".
            feeView.setText("¥" + refundFee);
        }
    }

    /**
     * Each field is final and set once in the constructor. The getters only return them.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView feeView;
        public final TextView goodsNameView;
        public final TextView numView;

        public ViewHolder(View view) {
            super(view);
            this.goodsNameView = view.findViewById(R.id.tv_goods_name);
            this.feeView = view.findViewById(R.id.tv_refund_fee);
            this.numView = view.findViewById(R.id.tv_goods_num);
        }

        public final TextView getFeeView() {
            return this.feeView;
        }

        public final TextView getGoodsNameView() {
            return this.goodsNameView;
        }

        public final TextView getNumView() {
            return this.numView;
        }
    }

}
