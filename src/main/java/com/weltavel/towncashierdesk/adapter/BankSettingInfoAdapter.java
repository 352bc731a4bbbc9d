package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import c3.b_2;
import c3.c_2;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BankSettingInfoMessageModel;

/**
 * Built with null data through super(null). The constructor is protected, so instances can come
 * only from this package or from subclasses.
 */
public class BankSettingInfoAdapter extends b_2<BankSettingInfoMessageModel, BankSettingInfoAdapter.ViewHolder> {
    protected BankSettingInfoAdapter() {
        super(null);
    }

    public class ViewHolder extends c_2 {

        public ViewHolder(View inflate) {
            super(inflate);
            TextView keyText=inflate.findViewById(R.id.tv_key);
            TextView valueText=inflate.findViewById(R.id.tv_value);
        }
    }
}
