/*
 * Binds each order entry of a list to a card row: the BaseQuickAdapter base inflates the given
 * layout into the nested ViewHolder, which looks up its child views once, and convert then fills
 * those views from the item on every bind. Each bind also builds a fresh inner adapter for the
 * order's goods, tints the title bar from a color string, collapses the detail panel and sets the
 * action views by status. Taps on the expand toggle are handled here. Taps on the take-order,
 * drawback and print-order views are registered as child clicks, for whatever item-child click
 * listener is attached to this adapter.
 */
package com.weltavel.towncashierdesk.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.OrderListModel;

import java.util.List;

public class StoreOrderAdapter extends BaseQuickAdapter<OrderListModel.DataBean.ListDataBean, StoreOrderAdapter.ViewHolder> {
    /**
     * Passes the row layout and list to the base adapter; a null list is allowed, and the base
     * adapter then starts out empty.
     */
    public StoreOrderAdapter(int layoutResId, @Nullable List<OrderListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Caches the row's child views at construction so convert does no lookups; every id must exist
     * in the layout given to the constructor, or findViewById leaves that field null and the
     * matching call in convert throws.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_order_number;
        TextView tv_order_distribution;
        TextView tv_order_status;
        TextView tv_order_name;
        TextView tv_phone_number;
        TextView tv_order_address;
        TextView tv_is_open_list;
        TextView tv_take_order;
        TextView tv_print_order;
        TextView tv_drawback;
        TextView tv_order_date;
        TextView tv_order_id;
        RecyclerView rv_store_list;
        LinearLayout ll_order_message;
        TextView tv_order_money;
        TextView tv_customer_pay_money;
        TextView tv_distribution_money;
        TextView tv_order_box_money;
        ConstraintLayout cl_title;

        public ViewHolder(View view) {
            super(view);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_order_distribution = view.findViewById(R.id.tv_order_distribution);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            tv_phone_number = view.findViewById(R.id.tv_phone_number);
            tv_order_address = view.findViewById(R.id.tv_order_address);
            tv_is_open_list = view.findViewById(R.id.tv_is_open_list);
            tv_take_order = view.findViewById(R.id.tv_take_order);
            tv_print_order = view.findViewById(R.id.tv_print_order);
            tv_drawback = view.findViewById(R.id.tv_drawback);
            tv_order_date = view.findViewById(R.id.tv_order_date);
            tv_order_id = view.findViewById(R.id.tv_order_id);
            rv_store_list = view.findViewById(R.id.rv_store_list);
            ll_order_message = view.findViewById(R.id.ll_order_message);
            tv_order_money = view.findViewById(R.id.tv_order_money);
            tv_customer_pay_money = view.findViewById(R.id.tv_customer_pay_money);
            tv_distribution_money = view.findViewById(R.id.tv_distribution_money);
            tv_order_box_money = view.findViewById(R.id.tv_order_box_money);
            cl_title = view.findViewById(R.id.cl_title);
        }
    }

    private boolean isOpen;

    @Override
    protected void convert(ViewHolder helper, OrderListModel.DataBean.ListDataBean item) {
        // String concatenation turns a null receipt number into the text "#null" rather than
        // failing.
        helper.tv_order_number.setText("#" + item.getReceipt_number());
        helper.tv_order_distribution.setText(item.getPickup_time());
        helper.tv_order_status.setText(item.getOrder_status_txt());//订单状态
        // getOrder_info must be non-null for every item, since both the name and the phone are
        // read through it.
        helper.tv_order_name.setText(item.getOrder_info().getPickup_username());
        helper.tv_phone_number.setText(item.getOrder_info().getPickup_userphone());
        // Amounts are shown exactly as returned, with a yen sign in front; nothing here formats or
        // rounds them.
        helper.tv_order_money.setText("￥" + item.getD_amount()); //商品金额
        helper.tv_order_box_money.setText("￥" + item.getPack_fee());//打包费
        helper.tv_distribution_money.setText("￥" + item.getShipping_fee());//配送费
        helper.tv_customer_pay_money.setText("￥" + item.getOrder_amount());//顾客支付金额
        helper.tv_order_date.setText(item.getAdd_time());//下单日期
        helper.tv_order_id.setText(item.getOrder_sn());//订单编号
        // A new inner adapter and layout manager are set on every bind, so a recycled row drops
        // the goods of the order it showed before; with nested scrolling off, the inner list does
        // not scroll separately inside the outer one.
        OrderStoreAdapter orderStoreAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
        helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
        helper.rv_store_list.setNestedScrollingEnabled(false);
        helper.rv_store_list.setAdapter(orderStoreAdapter);
        // Reset to collapsed on each bind, because a recycled holder would otherwise keep the
        // expanded state of whichever order it last showed.
        helper.ll_order_message.setVisibility(View.GONE);
        // The title background must be a GradientDrawable, such as a shape drawable, or this cast
        // throws; getOrderState must give a string Color.parseColor accepts, such as "#RRGGBB", or
        // it throws IllegalArgumentException. Fill and 1-pixel stroke use the same color, so the
        // border blends into the fill.
        GradientDrawable myGrad = (GradientDrawable) helper.cl_title.getBackground();
        myGrad.setColor(Color.parseColor(item.getOrderState()));
        myGrad.setStroke(1, Color.parseColor(item.getOrderState()));
        helper.tv_order_address.setVisibility(View.GONE);
        //等待接单
        if ("0".equals(item.getStatus())) {
            // Only a status of exactly "0" shows these three views; "0".equals also sends a null
            // status to the else branch instead of throwing.
            helper.tv_take_order.setVisibility(View.VISIBLE);
            helper.tv_drawback.setVisibility(View.VISIBLE);
            helper.tv_print_order.setVisibility(View.VISIBLE);
        } else {
            helper.tv_take_order.setVisibility(View.GONE);
            helper.tv_drawback.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the current holder. isShown is true
        // only when the panel and all its ancestors are visible, so on an on-screen row it follows
        // the panel alone: after a bind the panel is GONE, the first tap shows it and the second
        // hides it.
        helper.tv_is_open_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (helper.ll_order_message.isShown()) {
                    helper.ll_order_message.setVisibility(View.GONE);
                } else {
                    helper.ll_order_message.setVisibility(View.VISIBLE);
                }
            }
        });
        // These ids go into the holder's set of child-click ids, so binding the same holder again
        // does not register duplicates, and a tap reports the holder's current position.
        helper.addOnClickListener(helper.tv_take_order.getId());
        helper.addOnClickListener(helper.tv_drawback.getId());
        helper.addOnClickListener(helper.tv_print_order.getId());
    }
}
