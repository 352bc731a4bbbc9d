/*
 * Lists bank branch names to pick from. Each row shows the branch name, a check icon visible only
 * when the item's selectStatus is true, and a divider hidden on the first row. Selection lives in
 * the DataBean and is read only at bind time, so code that changes selectStatus must refresh rows
 * before the icon updates. Every view access is null-guarded, yet a null item still throws at
 * requireNonNull after the name has been set.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.LocalBankNameModel;

import java.util.List;
import java.util.Objects;

public final class LocalBankNameListAdapter extends BaseQuickAdapter<LocalBankNameModel.DataBean, LocalBankNameListAdapter.ViewHolder> {

    public LocalBankNameListAdapter(int layoutResId, List<LocalBankNameModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(LocalBankNameListAdapter.ViewHolder holder, LocalBankNameModel.DataBean item) {
        if(holder!=null){
            TextView bankBranchNameText = holder.getBankBranchNameText();
            if(bankBranchNameText!=null) {
                // A null item passes null to setText, which leaves the name empty.
                bankBranchNameText.setText(item==null?null:item.getBank_branch_name());
            }
        }

        Objects.requireNonNull(item);

        // Both branches set the icon's visibility, so a recycled row never keeps the previous
        // item's check mark.
        if(item.isSelectStatus()){
            if(holder!=null) {
                ImageView checkIcon = holder.getCheckIcon();
                if (checkIcon != null) {
                    checkIcon.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if(holder!=null) {
                ImageView checkIcon = holder.getCheckIcon();
                if (checkIcon != null) {
                    checkIcon.setVisibility(View.GONE);
                }
            }
        }

        // condition stays false when holder is null. The else branch then runs, and its own holder
        // check makes it do nothing.
        boolean condition = false;
        if(holder!=null){
            condition = holder.getLayoutPosition() == 0;
        }

        // Divider is hidden only when holder.getLayoutPosition() is 0, and shown otherwise.
        if(condition){
            // holder cannot be null here, because condition is true only when holder was non-null.
            View divider = holder.getDivider();
            if(divider!=null){
                divider.setVisibility(View.GONE);
            }
        }else {
            if(holder!=null) {
                View dividerView = holder.getDivider();
                if (dividerView != null) {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Finds tv_bank_branch_name, v_line and iv_choose once per inflated row.
     */
    public final static class ViewHolder extends BaseViewHolder{

        public TextView bankBranchNameText;
        public View divider;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            super(view);
            this.bankBranchNameText = view.findViewById(R.id.tv_bank_branch_name);
            this.divider = view.findViewById(R.id.v_line);
            this.checkIcon = view.findViewById(R.id.iv_choose);
        }

        public final ImageView getCheckIcon() {
            return checkIcon;
        }

        public final TextView getBankBranchNameText(){
            return this.bankBranchNameText;
        }

        public final View getDivider(){
            return this.divider;
        }

    }

}
