/*
 * Declares an abstract adapter for bank setting info messages that is built with null data and no
 * layout id. Its ViewHolder looks up the key and value views by id, and binding each item is left
 * to subclasses.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BankSettingInfoMessageModel;

public abstract class BankSettingInfoAdapter extends BaseQuickAdapter<BankSettingInfoMessageModel, BankSettingInfoAdapter.ViewHolder> {
    protected BankSettingInfoAdapter() {
        super(null);
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View inflate) {
            super(inflate);
            TextView keyText=inflate.findViewById(R.id.tv_key);
            TextView valueText=inflate.findViewById(R.id.tv_value);
        }
    }
}
