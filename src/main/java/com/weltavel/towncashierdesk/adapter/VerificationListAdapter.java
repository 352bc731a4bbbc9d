/*
 * Binds verification package rows: name, approval status text and colour, price, crossed-out
 * price, an on-shelf icon, a validity period and a sort value. It also registers the status icon
 * and the action view as child-click targets. Item fields are read null-safely, and the text views
 * are reached through holder getters that are checked for null before use. Values passed through
 * String.valueOf show the text "null" when missing instead of throwing. The period comes from two
 * second-based timestamps converted to milliseconds and formatted by KeyboardUtils.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.Date;
import java.util.List;

import com.weltavel.towncashierdesk.utils.CountUtil;
import androidx.core.content.ContextCompat;

public final class VerificationListAdapter extends BaseQuickAdapter<VerificationListModel.DataBean, VerificationListAdapter.ViewHolder> {
    public VerificationListAdapter(int layoutResId, List<VerificationListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(VerificationListAdapter.ViewHolder holder, VerificationListModel.DataBean item) {
        TextView nameView = holder != null ? holder.getNameView() : null;
        if (nameView != null) {
            // The name is the first value read null-safely this way: with a null item or name, the
            // view shows "null".
            nameView.setText(String.valueOf(item != null ? item.getName() : null));
        }
        // Status colours are resource colours resolved against mContext through ContextCompat.
        Integer processStatus = item != null ? item.getProcess_status() : null;
        // Status 0, 1 and 2 each set their own text and colour; any other value or null clears the
        // status text.
        if (processStatus != null && processStatus == 0) {
            TextView statusView = holder != null ? holder.getStatusView() : null;
            if (statusView != null) {
                statusView.setText("待审核");
            }
            TextView statusView2 = holder != null ? holder.getStatusView() : null;
            if (statusView2 != null) {
                statusView2.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1375EB));
            }
        } else if (processStatus != null && processStatus == 1) {
            TextView statusView = holder != null ? holder.getStatusView() : null;
            if (statusView != null) {
                statusView.setText("已通过");
            }
            TextView statusView2 = holder != null ? holder.getStatusView() : null;
            if (statusView2 != null) {
                statusView2.setTextColor(ContextCompat.getColor(mContext, R.color.green_05C32A));
            }
        } else if (processStatus != null && processStatus == 2) {
            TextView statusView = holder != null ? holder.getStatusView() : null;
            if (statusView != null) {
                statusView.setText("未通过");
            }
            TextView statusView2 = holder != null ? holder.getStatusView() : null;
            if (statusView2 != null) {
                statusView2.setTextColor(ContextCompat.getColor(mContext, R.color.color_DF494E));
            }
        } else {
            TextView statusView = holder != null ? holder.getStatusView() : null;
            if (statusView != null) {
                statusView.setText("");
            }
        }
        // Price and crossed-out price follow the same rule as the name, so a missing value shows
        // as "null".
        TextView priceView = holder != null ? holder.getPriceView() : null;
        if (priceView != null) {
            priceView.setText(String.valueOf(item != null ? item.getPrice() : null));
        }
        TextView crossedPriceView = holder != null ? holder.getCrossedPriceView() : null;
        if (crossedPriceView != null) {
            crossedPriceView.setText(String.valueOf(item != null ? item.getCrossed_price() : null));
        }
        // Only a grounding value of exactly 1 shows ic_ground. Any other value, including null,
        // shows ic_grounding.
        Integer grounding = item != null ? item.getGrounding() : null;
        if (grounding != null && grounding == 1) {
            ImageView statusIcon = holder != null ? holder.getStatusIcon() : null;
            if (statusIcon != null) {
                statusIcon.setImageResource(R.mipmap.ic_ground);
            }
        } else {
            ImageView statusIcon2 = holder != null ? holder.getStatusIcon() : null;
            if (statusIcon2 != null) {
                statusIcon2.setImageResource(R.mipmap.ic_grounding);
            }
        }
        TextView timeView = holder != null ? holder.getTimeView() : null;
        if (timeView != null) {
            StringBuilder sb = new StringBuilder();
            // Each seconds value is passed with 1000.0 to CountUtil.getMultiply, and the result is
            // cast to a long millisecond count for the Date.
            Integer begin_time = item != null ? item.getBegin_time() : null;
            // times are in seconds
            StringBuilder append = sb.append(begin_time != null ? KeyboardUtils.formatDate(new Date((long) CountUtil.getMultiply(begin_time.intValue(), 1000.0))) : "").append((char) 21040);
            Integer end_time = item != null ? item.getEnd_time() : null;
            timeView.setText(append.append(end_time != null ? KeyboardUtils.formatDate(new Date((long) CountUtil.getMultiply(end_time.intValue(), 1000.0))) : "").toString());
        }
        TextView sortView = holder != null ? holder.getSortView() : null;
        if (sortView != null) {
            // The sort value is shown the same null-safe way and becomes "null" when absent.
            sortView.setText(String.valueOf(item != null ? item.getSort() : null));
        }
        // addOnClickListener routes taps on the status icon and the action view to the base
        // adapter's child-click handling instead of the row click. Here the icon and action view
        // are used without a null check.
        if (holder != null) {
            ImageView statusIcon3 = holder.getStatusIcon();
            holder.addOnClickListener(statusIcon3.getId());
        }
        if (holder != null) {
            TextView actionView = holder.getActionView();
            holder.addOnClickListener(actionView.getId());
        }
    }

    /**
     * Static holder whose views are final and set once. Each view is null when the constructor
     * receives a null view, which is why the getters' callers check for null.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView actionView;
        public final TextView crossedPriceView;
        public final TextView nameView;
        public final TextView priceView;
        public final ImageView statusIcon;
        public final TextView statusView;
        public final TextView sortView;
        public final TextView timeView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view != null ? (TextView) view.findViewById(R.id.tvName) : null;
            this.statusView = view != null ? (TextView) view.findViewById(R.id.tvStatus) : null;
            this.priceView = view != null ? (TextView) view.findViewById(R.id.tvPrice) : null;
            this.statusIcon = view != null ? (ImageView) view.findViewById(R.id.ivStatus) : null;
            this.timeView = view != null ? (TextView) view.findViewById(R.id.tvTime) : null;
            this.sortView = view != null ? (TextView) view.findViewById(R.id.tvSort) : null;
            this.actionView = view != null ? (TextView) view.findViewById(R.id.tvAction) : null;
            this.crossedPriceView = view != null ? (TextView) view.findViewById(R.id.tvCrossedPrice) : null;
        }

        public final TextView getActionView() {
            return this.actionView;
        }

        public final TextView getCrossedPriceView() {
            return this.crossedPriceView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getPriceView() {
            return this.priceView;
        }

        public final ImageView getStatusIcon() {
            return this.statusIcon;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public final TextView getSortView() {
            return this.sortView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }
}
