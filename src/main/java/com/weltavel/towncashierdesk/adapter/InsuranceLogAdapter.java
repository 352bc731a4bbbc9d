/*
 * Binds insurance claim log rows: order number, policy number, incident time and a status label,
 * each behind a fixed Chinese prefix. Taps are not handled here. convert registers five child
 * views with the base adapter's child-click mechanism: the two id texts, the two copy icons and
 * the status-check text. The screen's item-child click listener receives those taps and tells them
 * apart by view id.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.InsuranceLogModel;

import java.util.List;

public final class InsuranceLogAdapter extends BaseQuickAdapter<InsuranceLogModel.DataBean.LogDataBean, InsuranceLogAdapter.ViewHolder> {

    public InsuranceLogAdapter(int layoutResId, List<InsuranceLogModel.DataBean.LogDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, InsuranceLogModel.DataBean.LogDataBean item) {
        // A null holder or item skips the whole bind, and a recycled row then keeps showing its
        // previous contents.
        if(holder==null) {
            return;
        }
        if(item==null) {
            return;
        }

        // A null field is appended by StringBuilder as the text "null". For example, a missing
        // order number shows the prefix followed by "null".
        StringBuilder orderBuilder = new StringBuilder();
        String sn = item.getOrder_sn();
        orderBuilder.append("订单号：");
        orderBuilder.append(sn);
        holder.getOrderIdText().setText(orderBuilder.toString());

        StringBuilder insuranceNoBuilder = new StringBuilder();
        String policy_no = item.getPolicy_no();
        insuranceNoBuilder.append("保单号：");
        insuranceNoBuilder.append(policy_no);
        holder.getInsuranceIdText().setText(insuranceNoBuilder.toString());

        StringBuilder timeBuilder = new StringBuilder();
        String time = item.getClaim_time();
        timeBuilder.append("出险时间：");
        timeBuilder.append(time);
        holder.getInsuranceTimeText().setText(timeBuilder.toString());

        // Status codes 0 to 3 map to pending review, rejected, approved and paid. Null or any
        // other code leaves the label empty, which also clears a recycled row's old status.
        Integer claim_status = item.getClaim_status();
        String statusValue = "";
        if (claim_status != null && claim_status == 0) {
            statusValue = "状态：待审核";
        } else if (claim_status != null && claim_status == 1) {
            statusValue = "状态：已驳回";
        } else if (claim_status != null && claim_status == 2) {
            statusValue = "状态：已通过";
        } else if (claim_status != null && claim_status == 3) {
            statusValue = "状态：已打款";
        }
        holder.getInsuranceStatusText().setText(statusValue);

        // The ids are read from the bound views themselves, so they match whatever ids the layout
        // gives those views.
        holder.addOnClickListener(holder.getOrderIdText().getId());
        holder.addOnClickListener(holder.getInsuranceIdText().getId());
        holder.addOnClickListener(holder.getCopyOrderIdIcon().getId());
        holder.addOnClickListener(holder.getCopyInsuranceIdIcon().getId());
        holder.addOnClickListener(holder.getCheckStatusText().getId());

    }

    /**
     * Finds the seven row views once per inflated row. The getters expose them to convert.
     */
    public static final class ViewHolder extends BaseViewHolder{

        public TextView orderIdText;
        public TextView insuranceIdText;
        public TextView insuranceTimeText;
        public TextView insuranceStatusText;
        public TextView checkStatusText;
        public ImageView copyOrderIdIcon;
        public ImageView copyInsuranceIdIcon;

        public ViewHolder(View view){
            super(view);
            this.insuranceIdText = view.findViewById(R.id.tv_insurance_id);
            this.copyInsuranceIdIcon = view.findViewById(R.id.iv_copy_insurance_id);
            this.orderIdText = view.findViewById(R.id.tv_order_id);
            this.copyOrderIdIcon = view.findViewById(R.id.iv_copy_order_id);
            this.insuranceTimeText = view.findViewById(R.id.tv_insurance_time);
            this.insuranceStatusText = view.findViewById(R.id.tv_insurance_status);
            this.checkStatusText = view.findViewById(R.id.tv_check_status);
        }

        public final ImageView getCopyInsuranceIdIcon() {
            return this.copyInsuranceIdIcon;
        }

        public final ImageView getCopyOrderIdIcon() {
            return this.copyOrderIdIcon;
        }

        public final TextView getCheckStatusText() {
            return this.checkStatusText;
        }

        public final TextView getInsuranceIdText() {
            return this.insuranceIdText;
        }

        public final TextView getInsuranceStatusText() {
            return this.insuranceStatusText;
        }

        public final TextView getInsuranceTimeText() {
            return this.insuranceTimeText;
        }

        public final TextView getOrderIdText() {
            return this.orderIdText;
        }
    }
}
