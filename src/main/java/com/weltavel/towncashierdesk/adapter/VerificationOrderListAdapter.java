/*
 * Abstract base adapter for verification order rows of VerificationOrderListModel.DataBean. It
 * defines the row holder, whose constructor runs findViewById for the order views, and leaves
 * convert to subclasses.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationOrderListModel;

public abstract class VerificationOrderListAdapter extends BaseQuickAdapter<VerificationOrderListModel.DataBean, VerificationOrderListAdapter.ViewHolder> {
    /**
     * Passes only null to the base constructor, so layout and data come from the subclass or its
     * caller.
     */
    protected VerificationOrderListAdapter() {
        super(null);
    }

    /**
     * Declared as an inner, non-static class, so each holder instance belongs to an enclosing
     * adapter instance.
     */
    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            TextView tvStatus=view.findViewById(R.id.tvStatus);
            TextView tvOrderSn=view.findViewById(R.id.tvOrderSn);
            ImageView ivStatus=view.findViewById(R.id.iv_status);
            TextView tvDate=view.findViewById(R.id.tvPackageName);
            TextView tvTime=view.findViewById(R.id.tvDishesNum);
            TextView tvTotal=view.findViewById(R.id.tvTotal);
            ImageView ivArrow=view.findViewById(R.id.ivArrow);
            RecyclerView rvChild=view.findViewById(R.id.rvChild);
            TextView tvPayAmount=view.findViewById(R.id.tvPayAmount);
            TextView tvDiscountAmount=view.findViewById(R.id.tvDiscountLabel);
            TextView tvRedTotal=view.findViewById(R.id.tvRedTotal);

            TextView tvRemark=view.findViewById(R.id.tvRemark);
            TextView tvTag=view.findViewById(R.id.tvOrderSn);
            ImageView ivImage=view.findViewById(R.id.ivImage);
        }
    }
}
