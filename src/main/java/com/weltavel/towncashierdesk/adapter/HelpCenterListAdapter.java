/*
 * Shows a list of help titles, one text per row, with a divider under every row but the last.
 * convert reads the adapter's data size at bind time. A row bound as last keeps its divider hidden
 * until it is bound again, even if items are appended after it.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.SafetyKnowListModel;

import java.util.List;

public final class HelpCenterListAdapter extends BaseQuickAdapter<SafetyKnowListModel.DataBean.ListBean, HelpCenterListAdapter.ViewHolder> {

    public HelpCenterListAdapter(int layoutResId, List<SafetyKnowListModel.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, SafetyKnowListModel.DataBean.ListBean item) {
        // The title text is set unconditionally, so a null holder or item throws here.
        holder.getTitleText().setText(item.getTitle());
        // The divider is hidden only when holder.getLayoutPosition() equals the getData() size minus one. Both branches
        // set visibility because a recycled row keeps the previous bind's state.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.getDivider().setVisibility(View.GONE);
        } else {
            holder.getDivider().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds tv_title and v_line once when the row view is created.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView titleText;
        public final View divider;

        public ViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.tv_title);
            this.divider = view.findViewById(R.id.v_line);
        }

        public final TextView getTitleText() {
            return this.titleText;
        }

        public final View getDivider() {
            return this.divider;
        }
    }
}
