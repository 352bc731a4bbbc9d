package com.weltavel.towncashierdesk.adapter;

import android.view.View;

import c3.b_2;
import c3.c_2;

import com.weltavel.towncashierdesk.R;

import java.util.List;

/**
 * Drop-down menu rows, one per string.
 */
public class BillDetailDropMenuAdapter extends b_2<String, BillDetailDropMenuAdapter.ViewHolder> {
    public BillDetailDropMenuAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public class ViewHolder extends c_2 {

        public ViewHolder(View inflate) {
            super(inflate);
        }
    }

    @Override
    public void R(ViewHolder helper, String item) {
        // Each string is passed with the tv_menu_name id to helper.Y; the holder itself looks up
        // no views.
        helper.Y(R.id.tv_menu_name,item);
    }


}
