/*
 * Shows each string of the drop-down menu list in the tv_menu_name view of its row. The ViewHolder
 * adds nothing, and convert sets the text through the base holder's setText by id.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;

import java.util.List;

public class BillDetailDropMenuAdapter extends BaseQuickAdapter<String, BillDetailDropMenuAdapter.ViewHolder> {
    public BillDetailDropMenuAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View inflate) {
            super(inflate);
        }
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        helper.setText(R.id.tv_menu_name,item);
    }


}
