/*
 * Binds one order row in the cashier's order list. It chooses which header fields, fee rows and
 * action buttons to show from three inputs: the order's type, its status string and its delivery
 * status. It then fills those views from the order model. convert runs each time a row is bound,
 * and holders are recycled, so each path sets visibility explicitly. Later steps override earlier
 * ones for the same view. The expand/collapse state is kept on the item's show flag, which the
 * expand label toggles and which is applied after the status branches have hidden the details
 * panel. Action-button ids are registered with BaseQuickAdapter as child clicks, couponFee picks
 * which coupon amount applies, and ViewHolder looks up the row's views once when it is created.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.List;

/**
 * The item type is the list entry of the order model, and the holder type is the inner ViewHolder,
 * so convert receives views that were already found instead of searching the layout on every bind.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListModel.DataBean.ListDataBean, OrderListAdapter.ViewHolder> {
    private boolean isOpen;

    /**
     * layoutResId is the row layout inflated for each entry. It must contain every id that
     * ViewHolder looks up and that convert later reaches through getId() or setText, otherwise
     * those calls hit a null view. data becomes the adapter's backing list of orders.
     */
    public OrderListAdapter(int layoutResId, List<OrderListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter for every bind. order_type, order_status and most flags are
     * compared as strings against literals, so "1" matches but "01" or " 1" do not. The order of
     * the blocks matters because several blocks set the same view and the last one wins.
     */
    @Override
    protected void convert(ViewHolder helper, OrderListModel.DataBean.ListDataBean item) {
        final String order_type = item.getOrder_type();//1自提,2外卖
        // order_status only ever matches "1", "2" or "3" below. In the delivery path it is also
        // parsed with Integer.valueOf, but only after earlier conditions in the same test have
        // passed.
        String order_status = item.getOrder_status();

        // Set before any branch, so every row shows its order number even when order_type matches
        // neither branch.
        helper.tv_order_id.setText(item.getOrder_sn());

        // Both refund buttons are first set from order_status alone. The next block overrides
        // tv_drawback, so only tv_only_dish_drawback keeps this result. For example, order_status
        // "2" with is_show_tuikuan "1" ends with tv_drawback shown and tv_only_dish_drawback
        // hidden.
        if ("1".equals(order_status)) {
            helper.tv_drawback.setVisibility(View.VISIBLE);
            helper.tv_only_dish_drawback.setVisibility(View.VISIBLE);
        } else {
            helper.tv_drawback.setVisibility(View.GONE);
            helper.tv_only_dish_drawback.setVisibility(View.GONE);
        }

        // Runs after the status block, so is_show_tuikuan has the final say on tv_drawback. Moving
        // it above would let order_status decide instead.
        if ("1".equals(item.getIs_show_tuikuan())) {
            helper.tv_drawback.setVisibility(View.VISIBLE);
        } else {
            helper.tv_drawback.setVisibility(View.GONE);
        }
        // The reserve label shows only for is_reserve exactly "1". Null and any other value hide
        // it, since "1".equals(null) is false.
        if ("1".equals(item.getIs_reserve())){
            helper.tv_sell_type.setVisibility(View.VISIBLE);
        }else {
            helper.tv_sell_type.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the remark row. The text
        // is also cleared so that a recycled row cannot carry over a previous order's remark.
        if (!TextUtils.isEmpty(item.getPost_info())) {
            helper.cl_remake.setVisibility(View.VISIBLE);
            helper.tv_remake.setText(item.getPost_info());
        } else {
            helper.cl_remake.setVisibility(View.GONE);
            helper.tv_remake.setText("");
        }
        // Delivery path. It first shows the address and hides tv_finish and tv_take_order, so
        // every status branch below starts from the same state. Only the first sub-branch can show
        // tv_finish again, and only the infoSize 0 sub-branch shows tv_take_order. An order_type
        // other than "1" or "2" matches neither path, and the views these paths set keep whatever
        // a previous bind left.
        if ("2".equals(order_type)) {//外卖
            helper.tv_order_address.setVisibility(View.VISIBLE);
            helper.tv_finish.setVisibility(View.GONE);
            helper.tv_take_order.setVisibility(View.GONE);
            // delivery status, -1 when the order has none
            int infoSize = -1;
            // Integer.valueOf throws NumberFormatException for a non-empty delivery_status that is
            // not a whole number, which ends the bind with an exception. For example, "3" yields
            // 3, while null or "" leaves infoSize at -1.
            if (!TextUtils.isEmpty(item.getDelivery_status())) {
                infoSize = Integer.valueOf(item.getDelivery_status());
            }
            // This branch covers every peisong_status except 0 on an unfinished order, including
            // infoSize -1 (empty) and 4 and above. A value of 0 goes to the next branch.
            if ("1".equals(order_status) && infoSize != 0) {
                // Header fields: the receipt number with a "#" prefix, the takeout time after a
                // fixed label, the server's status text and the consignee name. getOrder_info() is
                // dereferenced directly, so it must be non-null for delivery orders in statuses 1
                // to 3.
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText("配送时间 " + item.getTakeout_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getConsignee());
                // The call icon shows only when the mobile is non-empty, at least 11 characters
                // long and free of "*". A 10-character value or any value containing "*" hides it.
                // Both sides write the same fixed masked text, so only iv_call's visibility
                // differs.
                if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() >= 11 && !item.getOrder_info().getMobile().contains("*")) {
                    helper.iv_call.setVisibility(View.VISIBLE);
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.iv_call.setVisibility(View.GONE);
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_address.setText(item.getOrder_info().getAddress());
                // Joins goods_count and goods_number into one label; for example, goods_count 2
                // and goods_number 5 give "2种商品, 共5件".
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                // A new OrderStoreAdapter and LinearLayoutManager are built on every bind of this
                // row, fed with the order's goods list. Nested scrolling is turned off so the
                // inner list does not scroll on its own inside the outer list.
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                // The details panel is hidden here in every branch. Its final visibility is
                // decided by the isShow block after all branches.
                helper.ll_order_message.setVisibility(View.GONE);
                // The rider line shows only for delivery status 2 or 3: 3 shows it, while 4 or -1
                // hides it. The block at 136 runs later and can overwrite this text and
                // visibility.
                if (infoSize > 1 && infoSize < 4) {
                    helper.tv_delivery_name.setText("配送员:" + item.getOrder_info().getDelivery_username() + "正在前往");
                    helper.cl_delivery_message.setVisibility(View.VISIBLE);
                } else {
                    helper.cl_delivery_message.setVisibility(View.GONE);
                }
                // The gift row appears only for a non-empty gift string. Its text is left
                // unchanged when the row is hidden.
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                // The packing fee and shipping fee are shown with a "¥" prefix on the server's
                // strings. The delivery-fee row is visible for delivery orders, unlike the pickup
                // path, which hides it.
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.cl_delivery_money.setVisibility(View.VISIBLE);
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                // The coupon row shows only when couponFee is non-empty and not the literal
                // "0.00". This is a string comparison, so "0" or "0.0" still shows the row. The
                // hint follows huodong_quan_type by the same rule couponFee uses to pick its
                // amount.
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText(couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    // Setting the text even when the row is hidden keeps a recycled row from
                    // holding an earlier order's coupon amount.
                    helper.tv_coupon.setText("¥0.00");
                }
                // The full-reduction row follows the same empty/"0.00" rule as the coupon row, and
                // the amount is shown as the server sent it.
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                // The first-order reduction row uses the same rule; for example, "5.00" shows the
                // row with that text, and "0.00" hides it and resets the text.
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                // The customer amount comes from order_amount, and tv_order_money from
                // profit_info's D_amount. getProfit_info() is dereferenced directly, so it must be
                // non-null here.
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());
                // Runs after 92, so when delivery_type is "1" and delivery_status is exactly "2",
                // it replaces the rider text with the bare label, keeps the panel visible and sets
                // the button text to 设置配送员. order_status is "1" throughout this branch, so the
                // parse gives 1 and the < 2 test holds whenever it is reached. Because &&
                // short-circuits, the parse runs only after the first two tests pass.
                if ("1".equals(item.getDelivery_type()) && "2".equals(item.getDelivery_status()) && Integer.valueOf(order_status) < 2) {//待配送
                    helper.tv_delivery_name.setText("配送员:");
                    helper.cl_delivery_message.setVisibility(View.VISIBLE);
                    helper.tv_call_runner.setText("设置配送员");
                } else {
                    helper.tv_call_runner.setText("联系配送员");
                }
                // tv_finish, hidden at 64, comes back only for delivery_type "1" with
                // delivery_status exactly "3". The raw string is compared here, while infoSize was
                // parsed from the same string.
                if ("1".equals(item.getDelivery_type()) && "3".equals(item.getDelivery_status()) && Integer.valueOf(order_status) < 2) {//待取货
                    helper.tv_finish.setVisibility(View.VISIBLE);//确认配送
                } else {
                    helper.tv_finish.setVisibility(View.GONE);
                }


            } else if ("1".equals(order_status) && infoSize == 0) {//待接单
                // Reached only when delivery_status parses to 0 on an order with status "1". This
                // is the only place a delivery order shows tv_take_order, which in turn keeps the
                // bottom bar visible at 535.
                helper.tv_take_order.setVisibility(View.VISIBLE);

                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText("配送时间 " + item.getTakeout_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getConsignee());
                if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() >= 11 && !item.getOrder_info().getMobile().contains("*")) {
                    helper.iv_call.setVisibility(View.VISIBLE);
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.iv_call.setVisibility(View.GONE);
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_address.setText(item.getOrder_info().getAddress());
                // The rider panel is always hidden in this state, and tv_finish stays hidden from
                // 64, so tv_take_order and the refund buttons are the only actions.
                helper.cl_delivery_message.setVisibility(View.GONE);
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.cl_delivery_money.setVisibility(View.VISIBLE);
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText(couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());

            } else if ("2".equals(order_status)) {//待配送
                // Delivery status "2": the call icon is hidden first and may be shown again by the
                // mobile check below. The rider panel is hidden whatever the delivery status is.
                // The refund buttons were already hidden at 37 unless is_show_tuikuan is "1".
                helper.iv_call.setVisibility(View.GONE);
                helper.tv_take_order.setVisibility(View.GONE);
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText("配送时间 " + item.getTakeout_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getConsignee());
                if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() >= 11 && !item.getOrder_info().getMobile().contains("*")) {
                    helper.iv_call.setVisibility(View.VISIBLE);
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.iv_call.setVisibility(View.GONE);
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_address.setText(item.getOrder_info().getAddress());
                helper.cl_delivery_message.setVisibility(View.GONE);
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.cl_delivery_money.setVisibility(View.VISIBLE);
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText("¥" + couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());


            } else if ("3".equals(order_status)) {
                // Delivery status "3": the call icon stays hidden, because the mobile check below
                // sets only text. With tv_finish and tv_take_order hidden at 64 and 65, the bottom
                // bar appears only if is_show_tuikuan showed tv_drawback.
                helper.iv_call.setVisibility(View.GONE);
                helper.tv_take_order.setVisibility(View.GONE);
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText("配送时间 " + item.getTakeout_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getConsignee());
                if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() >= 11 && !item.getOrder_info().getMobile().contains("*")) {
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_address.setText(item.getOrder_info().getAddress());
                // Unlike 92, there is no upper bound here: delivery status 4 shows the rider line
                // in status "3" but not in status "1". The button text is set only when the panel
                // is shown.
                if (infoSize > 1) {
                    helper.tv_delivery_name.setText("配送员:" + item.getOrder_info().getDelivery_username() + "正在前往");
                    helper.cl_delivery_message.setVisibility(View.VISIBLE);
                    helper.tv_call_runner.setText("联系配送员");
                } else {
                    helper.cl_delivery_message.setVisibility(View.GONE);
                }
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.cl_delivery_money.setVisibility(View.VISIBLE);
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText("¥" + couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());
            }

        } else if ("1".equals(order_type)) {//自提
            // Pickup path. It hides the delivery-fee row, the rider panel and the address for
            // every pickup status. The shipping fee text is still filled below, but it sits inside
            // the hidden row.
            helper.cl_delivery_money.setVisibility(View.GONE);
            helper.cl_delivery_message.setVisibility(View.GONE);
            helper.tv_order_address.setVisibility(View.GONE);
            // Pickup status "1" shows tv_finish unconditionally and hides tv_take_order, so the
            // bottom bar is always visible for these rows. The time line uses pickup_time without
            // a prefix label.
            if ("1".equals(order_status)) {

                helper.tv_take_order.setVisibility(View.GONE);
                helper.tv_finish.setVisibility(View.VISIBLE);
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText(item.getPickup_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                // Uses pickup_username and pickup_userphone in place of consignee and mobile. The
                // same rule applies: at least 11 characters and no "*".
                helper.tv_order_name.setText(item.getOrder_info().getPickup_username());
                if (!TextUtils.isEmpty(item.getOrder_info().getPickup_userphone()) && item.getOrder_info().getPickup_userphone().length() >= 11 && !item.getOrder_info().getPickup_userphone().contains("*")) {
                    helper.iv_call.setVisibility(View.VISIBLE);
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.iv_call.setVisibility(View.GONE);
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText("¥" + couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());
            } else if ("2".equals(order_status)) {
                // Pickup status "2" hides all three buttons first. Only the call icon can return,
                // through the phone check.
                helper.iv_call.setVisibility(View.GONE);
                helper.tv_take_order.setVisibility(View.GONE);
                helper.tv_finish.setVisibility(View.GONE);
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText(item.getPickup_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getPickup_username());
                if (!TextUtils.isEmpty(item.getOrder_info().getPickup_userphone()) && item.getOrder_info().getPickup_userphone().length() >= 11 && !item.getOrder_info().getPickup_userphone().contains("*")) {
                    helper.iv_call.setVisibility(View.VISIBLE);
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.iv_call.setVisibility(View.GONE);
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText("¥" + couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());


            } else if ("3".equals(order_status)) {
                // Pickup status "3" keeps the call icon hidden, because the phone check below only
                // sets the same text on both sides.
                helper.iv_call.setVisibility(View.GONE);
                helper.tv_take_order.setVisibility(View.GONE);
                helper.tv_finish.setVisibility(View.GONE);
                helper.tv_order_number.setText("#" + item.getReceipt_number());
                helper.tv_order_distribution.setText(item.getPickup_time());
                helper.tv_order_status.setText(item.getOrder_status_txt());
                helper.tv_order_name.setText(item.getOrder_info().getPickup_username());
                if (!TextUtils.isEmpty(item.getOrder_info().getPickup_userphone()) && item.getOrder_info().getPickup_userphone().length() >= 11 && !item.getOrder_info().getPickup_userphone().contains("*")) {
                    helper.tv_phone_number.setText("1** **** ****");
                } else {
                    helper.tv_phone_number.setText("1** **** ****");
                }
                helper.tv_order_dish_number.setText(item.getGoods_count() + "种商品, 共" + item.getGoods_number() + "件");
                OrderStoreAdapter mAdapter = new OrderStoreAdapter(R.layout.item_item_order_store, item.getGoodsInfoBean());
                helper.rv_store_list.setLayoutManager(new LinearLayoutManager(mContext));
                helper.rv_store_list.setNestedScrollingEnabled(false);
                helper.rv_store_list.setAdapter(mAdapter);
                helper.ll_order_message.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getGift())) {
                    helper.cl_gift.setVisibility(View.VISIBLE);
                    helper.tv_order_gift.setText(item.getGift());
                } else {
                    helper.cl_gift.setVisibility(View.GONE);
                }
                helper.tv_order_box_money.setText("¥" + item.getPack_fee());
                helper.tv_distribution_money.setText("¥" + item.getShipping_fee());
                if (!TextUtils.isEmpty(couponFee(item)) && !"0.00".equals(couponFee(item))) {
                    helper.cl_coupon.setVisibility(View.VISIBLE);
                    if ("1".equals(item.getHuodong_quan_type())) {
                        helper.tv_coupon_hint.setText("门店优惠券");
                    } else {
                        helper.tv_coupon_hint.setText("小镇优惠券");
                    }
                    helper.tv_coupon.setText("¥" + couponFee(item));
                } else {
                    helper.cl_coupon.setVisibility(View.GONE);
                    helper.tv_coupon.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
                    helper.cl_enough_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_enough_money_reduce.setText(item.getFull_reduce_fee());
                } else {
                    helper.cl_enough_money_reduce.setVisibility(View.GONE);
                    helper.tv_enough_money_reduce.setText("¥0.00");
                }
                if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
                    helper.cl_first_order_money_reduce.setVisibility(View.VISIBLE);
                    helper.tv_first_order_money_reduce.setText(item.getFirst_reduce_fee());
                } else {
                    helper.cl_first_order_money_reduce.setVisibility(View.GONE);
                    helper.tv_first_order_money_reduce.setText("¥0.00");
                }
                helper.tv_customer_pay_money.setText("¥" + item.getOrder_amount());
                helper.tv_order_money.setText("¥" + item.getProfit_info().getD_amount());
                helper.tv_order_date.setText(item.getAdd_time());

            }
        }
        // Runs after every branch and overrides the GONE they set on ll_order_message. The flag
        // lives on the item, so a recycled holder restores each order's own expanded state.
        if (item.isShow()) {
            helper.tv_is_open_list.setText("收起");
            helper.ll_order_message.setVisibility(View.VISIBLE);
        } else {
            helper.tv_is_open_list.setText("展开");
            helper.ll_order_message.setVisibility(View.GONE);
        }
        // A fresh listener is attached on each bind and captures this item and holder. It flips
        // the item's flag, then notifyItemChanged makes RecyclerView rebind the row, which reruns
        // convert and applies the flag at 520. getAdapterPosition returns RecyclerView.NO_POSITION
        // (-1) when the holder is not bound to a position.
        helper.tv_is_open_list.setOnClickListener(view -> {
            if (item.isShow()) {
                item.setShow(false);
            } else {
                item.setShow(true);
            }
            notifyItemChanged(helper.getAdapterPosition());
        });
        // The bottom bar is hidden only when all four action views are GONE, so this must run
        // after every visibility decision above. tv_print_order and iv_print are not part of the
        // test. Example: a delivery order in status "3" with is_show_tuikuan "0" has all four
        // gone, so the bar is hidden.
        if (helper.tv_finish.getVisibility() == View.GONE && helper.tv_take_order.getVisibility() == View.GONE &&
                helper.tv_only_dish_drawback.getVisibility() == View.GONE && helper.tv_drawback.getVisibility() == View.GONE) {
            helper.rl_bottom_edit.setVisibility(View.GONE);
        } else {
            helper.rl_bottom_edit.setVisibility(View.VISIBLE);
        }
        // Registers these view ids with BaseQuickAdapter as child clicks, which routes them with
        // the row's position to the adapter's item-child click callback. This repeats on every
        // bind, and each call needs the view to exist in the layout. tv_is_open_list is not in
        // this list because it handles its own click at 527.
        helper.addOnClickListener(helper.tv_take_order.getId());
        helper.addOnClickListener(helper.tv_drawback.getId());
        helper.addOnClickListener(helper.tv_print_order.getId());
        helper.addOnClickListener(helper.iv_print.getId());
        helper.addOnClickListener(helper.iv_call.getId());
        helper.addOnClickListener(helper.tv_call_runner.getId());
        helper.addOnClickListener(helper.tv_copy.getId());
        helper.addOnClickListener(helper.iv_money_detail.getId());
        helper.addOnClickListener(helper.tv_finish.getId());
        helper.addOnClickListener(helper.tv_only_dish_drawback.getId());
    }

    /** The coupon that huodong_quan_type names: "1" the store's own, any other the town's. */
    private static String couponFee(OrderListModel.DataBean.ListDataBean item) {
        // Returns dish_coupon_fee for type "1" and town_coupon_fee for anything else, including
        // null. The result may be null or empty, which the callers treat as no coupon.
        return "1".equals(item.getHuodong_quan_type()) ? item.getDish_coupon_fee() : item.getTown_coupon_fee();
    }

    /**
     * A non-static inner holder whose constructor resolves each view once, so convert reuses the
     * same references across rebinds of a recycled row.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_order_number;
        TextView tv_order_distribution;
        TextView tv_order_status;
        TextView tv_order_name;
        TextView tv_phone_number;
        TextView tv_order_address;
        /**
         * The expand/collapse label, whose text and click behaviour convert sets from the item's
         * show flag.
         */
        TextView tv_is_open_list;
        TextView tv_take_order;
        TextView tv_print_order;
        TextView tv_drawback;
        TextView tv_order_date;
        TextView tv_order_id;
        RecyclerView rv_store_list;
        /**
         * The details panel. Every branch hides it, and the show flag decides its final
         * visibility.
         */
        LinearLayout ll_order_message;
        TextView tv_order_money;
        TextView tv_customer_pay_money;
        TextView tv_distribution_money;
        TextView tv_order_box_money;
        ConstraintLayout cl_title;
        ImageView iv_call;
        TextView tv_order_dish_number;
        TextView tv_sell_type;
        TextView tv_enough_money_reduce;
        TextView tv_order_gift;
        ConstraintLayout cl_gift;
        TextView tv_all_money;
        ConstraintLayout cl_delivery_message;
        TextView tv_delivery_name;
        ImageView iv_delivery_call;
        ImageView iv_print;
        TextView tv_copy;
        ImageView iv_money_detail;
        /**
         * Declared private, yet the enclosing adapter reads it directly, which Java allows for
         * members of a nested class.
         */
        private ConstraintLayout cl_delivery_money;
        TextView tv_finish;
        TextView tv_call_runner;
        TextView tv_coupon_hint;
        TextView tv_coupon;
        TextView tv_first_order_money_reduce;
        ConstraintLayout cl_coupon;
        ConstraintLayout cl_first_order_money_reduce;
        ConstraintLayout cl_enough_money_reduce;
        ConstraintLayout cl_remake;
        TextView tv_remake;
        /**
         * Shown only for order_status "1", independently of is_show_tuikuan.
         */
        TextView tv_only_dish_drawback;
        BabushkaText btv_review;
        ImageView iv_drawback;
        /**
         * The bottom action bar, visible while at least one of the four action views is visible.
         */
        RelativeLayout rl_bottom_edit;

        /**
         * view is the inflated row layout. Any id missing from that layout leaves its field null,
         * and convert then fails on the first call to that view.
         */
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
            iv_call = view.findViewById(R.id.iv_call);
            tv_order_dish_number = view.findViewById(R.id.tv_order_dish_number);
            tv_sell_type = view.findViewById(R.id.tv_sell_type);
            tv_enough_money_reduce = view.findViewById(R.id.tv_enough_money_reduce);
            tv_order_gift = view.findViewById(R.id.tv_order_gift);
            cl_gift = view.findViewById(R.id.cl_gift);
            tv_all_money = view.findViewById(R.id.tv_all_money);
            cl_delivery_message = view.findViewById(R.id.cl_delivery_message);
            tv_delivery_name = view.findViewById(R.id.tv_delivery_name);
            iv_delivery_call = view.findViewById(R.id.iv_delivery_call);
            iv_print = view.findViewById(R.id.iv_print);
            tv_copy = view.findViewById(R.id.tv_copy);
            iv_money_detail = view.findViewById(R.id.iv_money_detail);
            cl_delivery_money = view.findViewById(R.id.cl_delivery_money);
            tv_finish = view.findViewById(R.id.tv_finish);
            tv_call_runner = view.findViewById(R.id.tv_call_runner);
            tv_coupon_hint = view.findViewById(R.id.tv_coupon_hint);
            tv_coupon = view.findViewById(R.id.tv_coupon);
            tv_first_order_money_reduce = view.findViewById(R.id.tv_first_order_money_reduce);
            cl_coupon = view.findViewById(R.id.cl_coupon);
            cl_first_order_money_reduce = view.findViewById(R.id.cl_first_order_money_reduce);
            cl_enough_money_reduce = view.findViewById(R.id.cl_enough_money_reduce);
            cl_remake = view.findViewById(R.id.cl_remake);
            tv_remake = view.findViewById(R.id.tv_remake);
            tv_only_dish_drawback = view.findViewById(R.id.tv_only_dish_drawback);
            // Looked up last; convert reads it only after every action button's visibility has
            // been settled.
            rl_bottom_edit = view.findViewById(R.id.rl_bottom_edit);
        }
    }

}
