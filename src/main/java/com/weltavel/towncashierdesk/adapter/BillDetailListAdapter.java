/*
 * Binds each bill-detail record to one row of a BaseQuickAdapter list. The nested ViewHolder looks
 * up the row's text views once per inflated row. convert then copies the record's account info,
 * account amount, goods amount and add time into those views.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BillDetailListModel;

import java.util.List;

public class BillDetailListAdapter extends BaseQuickAdapter<BillDetailListModel.DataBean.ListDataBean, BillDetailListAdapter.ViewHolder> {

    public BillDetailListAdapter(int layoutResId, List<BillDetailListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, BillDetailListModel.DataBean.ListDataBean item) {
        // The model's strings are shown exactly as returned, with no currency sign or number
        // formatting added here.
        holder.tv_bill_type.setText(item.getAccount_info());
        holder.tv_count_money.setText(item.getAccount_money());
        holder.tv_order_money.setText(item.getGoods_money());
        holder.tv_date.setText(item.getAdd_time());
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_bill_type, tv_bill_order_number, tv_date, tv_count_money, tv_order_money;

        public ViewHolder(View view) {
            super(view);
            tv_bill_type = view.findViewById(R.id.tv_bill_type);
            tv_count_money = view.findViewById(R.id.tv_count_money);
            tv_order_money = view.findViewById(R.id.tv_order_money);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
