/*
 * Binds verification label models to rows. Each row shows the label text, a click icon that
 * appears only when isLabelClick() is true, and a divider that is hidden on the first row.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationLabelModel;

import java.util.List;

public class BankNameListAdapter extends BaseQuickAdapter<VerificationLabelModel, BankNameListAdapter.ViewHolder> {
    public BankNameListAdapter(int layoutResId, List<VerificationLabelModel> data) {
        super(layoutResId, data);
    }

    /**
     * Caches the label, icon and divider views by id once, when the row is created.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView labelText;
        public ImageView clickIcon;
        public View divider;
        public ViewHolder(View inflate) {
            super(inflate);
            labelText = inflate.findViewById(R.id.tv_label);
            divider=inflate.findViewById(R.id.divider);
            clickIcon = inflate.findViewById(R.id.iv_click);
        }
    }

    @Override
    public void convert(ViewHolder helper, VerificationLabelModel item) {
        helper.labelText.setText(item.getLabel());
        // GONE rather than INVISIBLE, so a row without the icon gives that space back to the rest
        // of its layout.
        helper.clickIcon.setVisibility(item.isLabelClick()?View.VISIBLE:View.GONE);
        // The divider is hidden when helper.getAdapterPosition() is 0 and shown otherwise. It is set both ways so
        // recycled rows keep no stale state.
        if (helper.getAdapterPosition()==0){
            helper.divider.setVisibility(View.GONE);
        }else {
            helper.divider.setVisibility(View.VISIBLE);
        }
    }
}
