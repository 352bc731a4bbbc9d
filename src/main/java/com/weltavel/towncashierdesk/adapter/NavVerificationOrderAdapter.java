/*
 * Binds each verification order row: status text and verify hint from the order status, a masked
 * phone line, name, amount, quantity, order number and time, an optional coupon row, and a nested
 * dish list. The expand state is stored on the data item as isShow. The expand text's click
 * listener flips that flag and asks for a rebind, and convert then shows or hides the dish list
 * from it. Taps on the expand icon, phone icon, order number, status icon and verify hint are not
 * handled here. They are registered as child clicks for the listener that owns this adapter.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.VerificationOrderListModel;

import java.util.List;

public class NavVerificationOrderAdapter extends BaseQuickAdapter<VerificationOrderListModel.DataBean, NavVerificationOrderAdapter.ViewHolder> {
    public NavVerificationOrderAdapter(int layoutResId, List<VerificationOrderListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, VerificationOrderListModel.DataBean item) {
        // 订单状态: 1 待核销, 2 已核销, 3/5 已退款
        switch (item.getOrder_status()) {
            // Any other status clears the status text and hides the verify hint.
            case "1":
                helper.statusText.setText("待核销");
                helper.verifyHint.setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.statusText.setText("已核销");
                helper.verifyHint.setVisibility(View.GONE);
                break;
            case "3":
            case "5":
                helper.statusText.setText("已退款");
                helper.verifyHint.setVisibility(View.GONE);
                break;
            default:
                helper.statusText.setText("");
                helper.verifyHint.setVisibility(View.GONE);
                break;
        }
        // The phone icon shows only for a mobile value that is non-empty, at least 11 characters
        // long and free of '*'. An 11-digit number shows it, while a 10-character value or one
        // containing '*' hides it. The text is the same masked placeholder in both branches.
        if (TextUtils.isEmpty(item.getMobile()) || item.getMobile().length() < 11 || item.getMobile().contains("*")) {
            helper.mobileIcon.setVisibility(View.GONE);
            helper.mobileText.setText("1** **** ****");
        }else {
            helper.mobileIcon.setVisibility(View.VISIBLE);
            helper.mobileText.setText("1** **** ****");
        }
        helper.nameText.setText(item.getName());
        // The amount is written only when profit info and d_amount both exist. Otherwise the text
        // is cleared.
        if (item.getProfit_info() != null && item.getProfit_info().getD_amount()!=null){
            helper.amountText.setText(item.getProfit_info().getD_amount());
        }else {
            helper.amountText.setText("");
        }
        helper.quantityText.setText("x" + item.getG_num());
        helper.orderSnText.setText(item.getOrder_sn());
        helper.addTimeText.setText(item.getAdd_time());
        // A new meal adapter is built on each bind, but only for a non-empty dish list. A null or
        // empty list detaches any adapter from the list view.
        if (item.getDishes_data() != null && item.getDishes_data().size() != 0){
            VerificationOrderListMealAdapter mealAdapter = new VerificationOrderListMealAdapter(R.layout.item_verification_order_list_meal,item.getDishes_data());
            helper.dishList.setLayoutManager(new LinearLayoutManager(mContext));
            helper.dishList.setAdapter(mealAdapter);
        }else {
            helper.dishList.setAdapter(null);
        }
        // isShow is read on every bind, so a recycled holder always takes the expand label and
        // dish list visibility of the item it now shows.
        if (item.isShow()){
            helper.expandText.setText("收起");
            helper.dishList.setVisibility(View.VISIBLE);
        }else {
            helper.expandText.setText("展开");
            helper.dishList.setVisibility(View.GONE);
        }
        // The coupon row and its divider appear only when profit info exists and the coupon text
        // is non-empty and not exactly "0.00". A coupon of "5.00", for example, shows as "¥5.00".
        if (item.getProfit_info()==null || TextUtils.isEmpty(item.getProfit_info().getTown_coupon()) || "0.00".equals(item.getProfit_info().getTown_coupon())){
            helper.couponLayout.setVisibility(View.GONE);
            helper.couponDivider.setVisibility(View.GONE);
        }else {
            helper.couponLayout.setVisibility(View.VISIBLE);
            helper.couponDivider.setVisibility(View.VISIBLE);
            helper.couponText.setText("¥" + item.getProfit_info().getTown_coupon());
        }
        // The listener is replaced on each bind and closes over this item. Flipping the flag on
        // the data item and then notifying the holder's position runs convert again, which applies
        // the new label and dish list visibility. getAdapterPosition returns
        // RecyclerView.NO_POSITION when the holder is no longer bound to a position.
        helper.expandText.setOnClickListener(v -> {
            if (item.isShow()) {
                item.setShow(false);
            }else {
                item.setShow(true);
            }
            notifyItemChanged(helper.getAdapterPosition());
        });
        // These ids are reported through BaseQuickAdapter's item child click listener. The expand
        // text is not among them because its click is handled directly above.
        helper.addOnClickListener(helper.expandIcon.getId());
        helper.addOnClickListener(helper.mobileIcon.getId());
        helper.addOnClickListener(helper.orderSnText.getId());
        helper.addOnClickListener(helper.statusIcon.getId());
        helper.addOnClickListener(helper.verifyHint.getId());
    }

    /**
     * Looks up every child view once, when the holder is created, so convert only writes to the
     * stored fields.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView statusText;
        public TextView mobileText;
        public ImageView mobileIcon;
        public TextView nameText;
        public TextView quantityText;
        public TextView expandText;
        public ImageView expandIcon;
        public RecyclerView dishList;
        public TextView amountText;
        public TextView addTimeText;
        public TextView orderSnText;
        public ImageView statusIcon;
        public TextView verifyHint;
        public ConstraintLayout couponLayout;
        public TextView couponText;
        public View couponDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status_text_2);
            mobileText = itemView.findViewById(R.id.tvOrderSn);
            mobileIcon = itemView.findViewById(R.id.iv_status);
            nameText = itemView.findViewById(R.id.name_text_3);
            quantityText = itemView.findViewById(R.id.quantity_text);
            expandText = itemView.findViewById(R.id.expand_text);
            ImageView iconView = itemView.findViewById(R.id.icon_view);
            expandIcon = itemView.findViewById(R.id.expand_icon);
            dishList = itemView.findViewById(R.id.dish_list);
            TextView labelText = itemView.findViewById(R.id.label_text_2);
            amountText = itemView.findViewById(R.id.amount_text_2);
            addTimeText = itemView.findViewById(R.id.add_time_text);
            orderSnText = itemView.findViewById(R.id.order_sn_text);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            verifyHint = itemView.findViewById(R.id.verify_hint);
            couponLayout = itemView.findViewById(R.id.couponLayout);
            couponText = itemView.findViewById(R.id.tv_value);
            couponDivider = itemView.findViewById(R.id.coupon_divider);
        }


    }
}
