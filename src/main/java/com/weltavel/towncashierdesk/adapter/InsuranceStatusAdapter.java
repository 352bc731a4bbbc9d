/*
 * Draws a claim's status timeline. Each row shows the log entry's time with a phrase chosen by
 * type, an optional rejection reason, an optional image, a colored dot and a connector line. The
 * first position gets the red dot and black text, and the last position drops the connector, so
 * list order decides the look. The remark field serves two types: it is shown as reason text for
 * type 2 and loaded by Glide as an image for type 5.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.InsuranceMessageModel;

import java.util.List;

public final class InsuranceStatusAdapter extends BaseQuickAdapter<InsuranceMessageModel.DataBean.ClaimOrderLogBean, InsuranceStatusAdapter.ViewHolder> {

    public InsuranceStatusAdapter(int layoutResId, List<InsuranceMessageModel.DataBean.ClaimOrderLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, InsuranceMessageModel.DataBean.ClaimOrderLogBean item) {
        if(holder==null) {
            return;
        }
        if(item==null) {
            return;
        }

        // condition becomes true only for type 2 with a non-empty remark, and condition1 only for
        // type 5 with a non-empty remark. Every other type hides both blocks.
        String value = "";
        boolean condition = false;
        boolean condition1 = false;

        Integer type = item.getType();
        // Example: type 4 with create time T shows "T 审核通过". A null or unknown type leaves the
        // text empty, and a null create time is concatenated as "null".
        if (type != null && type == 1) {
            value = item.getCreate_time() + " 提交审核";
        } else if (type != null && type == 2) {
            value = item.getCreate_time() + " 保司审核拒绝";
            condition = !TextUtils.isEmpty(item.getRemark());
        } else if (type != null && type == 3) {
            value = item.getCreate_time() + " 重新提交审核";
        } else if (type != null && type == 4) {
            value = item.getCreate_time() + " 审核通过";
        } else if (type != null && type == 5) {
            value = item.getCreate_time() + " 已打款";
            condition1 = !TextUtils.isEmpty(item.getRemark());
        }

        holder.getStatusTimeText().setText(value);

        // Both branches set visibility on the text and its container. A recycled row from a type-2
        // entry then does not keep showing an old reason.
        if (condition) {
            holder.getReasonText().setVisibility(View.VISIBLE);
            holder.getReasonView().setVisibility(View.VISIBLE);
            holder.getReasonText().setText(item.getRemark());
        } else {
            holder.getReasonText().setVisibility(View.GONE);
            holder.getReasonView().setVisibility(View.GONE);
        }

        if (condition1) {
            holder.getMessageIcon().setVisibility(View.VISIBLE);
            holder.getInsuranceMessageView().setVisibility(View.VISIBLE);
            // For type 5 the remark string is handed to Glide as the image source.
            Glide.with(mContext).load(item.getRemark()).into(holder.getMessageIcon());
        } else {
            holder.getInsuranceMessageView().setVisibility(View.GONE);
            holder.getMessageIcon().setVisibility(View.GONE);
        }

        // Red ball and black text only when holder.getLayoutPosition() is 0. Every other row is gray.
        if (holder.getLayoutPosition() == 0) {
            holder.getCircleBall().setBackgroundResource(R.drawable.shape_circle_red_ball);
            holder.getStatusTimeText().setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
        } else {
            holder.getCircleBall().setBackgroundResource(R.drawable.shape_circle_gray_ball);
            holder.getStatusTimeText().setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
        }

        // The connecting line is hidden only when holder.getLayoutPosition() equals the getData() size minus one.
        if(holder.getLayoutPosition() == getData().size() - 1){
            holder.getLineView().setVisibility(View.GONE);
        }else {
            holder.getLineView().setVisibility(View.VISIBLE);
        }

        // The icon is registered on every row, but a GONE view receives no taps. In practice only
        // type-5 rows with a remark can fire this child click.
        holder.addOnClickListener(holder.getMessageIcon().getId());

    }

    /**
     * Finds the seven timeline views once per inflated row. The getters give convert access to
     * them.
     */
    public static final class ViewHolder extends BaseViewHolder{

        public final View circleBall;
        public TextView statusTimeText;
        public TextView reasonText;
        public ImageView messageIcon;
        public View lineView;
        public View reasonView;
        public View insuranceMessageView;

        public ViewHolder(View view) {
            super(view);
            this.statusTimeText = view.findViewById(R.id.tv_insurance_status_time_text);
            this.messageIcon = view.findViewById(R.id.iv_insurance_message);
            this.reasonText = view.findViewById(R.id.tv_reason);
            this.lineView = view.findViewById(R.id.v_line);
            this.insuranceMessageView = view.findViewById(R.id.v_insurance_message);
            this.reasonView = view.findViewById(R.id.v_reason);
            this.circleBall = view.findViewById(R.id.v_circle_ball);
        }

        public final ImageView getMessageIcon() {
            return this.messageIcon;
        }

        public final TextView getStatusTimeText() {
            return this.statusTimeText;
        }

        public final TextView getReasonText() {
            return this.reasonText;
        }

        public final View getCircleBall() {
            return this.circleBall;
        }

        public final View getInsuranceMessageView() {
            return this.insuranceMessageView;
        }

        public final View getLineView() {
            return this.lineView;
        }

        public final View getReasonView() {
            return this.reasonView;
        }
    }
}
