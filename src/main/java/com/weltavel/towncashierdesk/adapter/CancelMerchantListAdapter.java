/*
 * Shows merchants with a store name, a sub-merchant id and an optional status badge, and hides the
 * divider under the final row. convert styles the badge from two status strings in sequence, and
 * the second overrides the first. It decides the badge's final visibility only after both strings
 * are checked. The ViewHolder casts its found views to TextView, so the row layout must use text
 * views for those three ids.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.MerchantListModel;

import java.util.List;

public final class CancelMerchantListAdapter extends BaseQuickAdapter<MerchantListModel.DataBean, CancelMerchantListAdapter.ViewHolder> {

    public CancelMerchantListAdapter(int layoutId, List<MerchantListModel.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, MerchantListModel.DataBean dataBean) {
        // A null holder or bean returns at once and leaves the row untouched, so a recycled row
        // keeps whatever it showed before.
        if (viewHolder==null||dataBean==null) return;
        viewHolder.getMerchantNameView().setText(dataBean.getStore_name());
        viewHolder.getMerchantIdView().setText(dataBean.getSub_mchid());
        // isShow records whether either status was non-empty. The visibility call after both
        // checks relies on it to hide the badge when both are empty, so a recycled row does not
        // keep an old badge.
        boolean isShow = false;
        if (!TextUtils.isEmpty(dataBean.getUse_status())) {
            viewHolder.getStatusView().setVisibility(View.VISIBLE);
            viewHolder.getStatusView().setText(dataBean.getUse_status());
            viewHolder.getStatusView().setBackgroundResource(R.drawable.shape_rectangle_2_stroke_green_55);
            viewHolder.getStatusView().setTextColor(mContext.getResources().getColor(R.color.status_pending_orange));
            isShow = true;
        }
        // When both statuses are set, this block runs second and wins. The badge then shows the
        // deletion status in gray with the gray stroke, replacing the use-status text and its
        // orange color.
        if (!TextUtils.isEmpty(dataBean.getDel_status())) {
            viewHolder.getStatusView().setVisibility(View.VISIBLE);
            viewHolder.getStatusView().setText(dataBean.getDel_status());
            viewHolder.getStatusView().setBackgroundResource(R.drawable.shape_rectangle_2_stroke_gray_cc);
            viewHolder.getStatusView().setTextColor(mContext.getResources().getColor(R.color.date_text_gray));
            isShow = true;
        }
        viewHolder.getStatusView().setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Compares the layout position with the last data index: with five items, only position 4
        // hides its divider. Both branches set visibility because holders are reused between rows.
        if (viewHolder.getLayoutPosition()==getData().size()-1) {
            viewHolder.getDividerView().setVisibility(View.GONE);
        } else {
            viewHolder.getDividerView().setVisibility(View.VISIBLE);
        }
    }

    public static final class ViewHolder extends BaseViewHolder {

        public final TextView merchantNameView;
        public final TextView merchantIdView;
        public final TextView statusView;
        public final View dividerView;

        public ViewHolder(View view) {
            super(view);
            View merchantName = view.findViewById(R.id.tv_merchant_name);
            this.merchantNameView = (TextView) merchantName;
            View merchantId = view.findViewById(R.id.tv_merchant_id);
            this.merchantIdView = (TextView) merchantId;
            View status = view.findViewById(R.id.tv_status);
            this.statusView = (TextView) status;
            View divider = view.findViewById(R.id.v_divider);
            this.dividerView = divider;
        }

        public final TextView getMerchantIdView() {
            return this.merchantIdView;
        }

        public final TextView getMerchantNameView() {
            return this.merchantNameView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final View getDividerView() {
            return this.dividerView;
        }
    }
}
