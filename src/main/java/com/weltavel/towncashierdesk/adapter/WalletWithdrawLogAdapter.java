/*
 * Abstract base adapter for wallet withdrawal log rows of ScanWithdrawLogModel.DataBean, with
 * convert left to subclasses. Its holder's constructor looks up the title, description, time,
 * amount and status views, using the BabushkaText type for the description.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.ScanWithdrawLogModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

public abstract class WalletWithdrawLogAdapter extends BaseQuickAdapter<ScanWithdrawLogModel.DataBean, WalletWithdrawLogAdapter.ViewHolder> {

    /**
     * Passes only null to the base constructor, so layout and data come from the subclass or its
     * caller.
     */
    protected WalletWithdrawLogAdapter() {
        super(null);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            TextView tvTitle = view.findViewById(R.id.tv_title_2);
            BabushkaText tvDescription = view.findViewById(R.id.tvDescription);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvAmount = view.findViewById(R.id.tvAmount);
            TextView tvStatus = view.findViewById(R.id.tv_status);
            ImageView ivStatus = view.findViewById(R.id.iv_status_2);
        }
    }
}
