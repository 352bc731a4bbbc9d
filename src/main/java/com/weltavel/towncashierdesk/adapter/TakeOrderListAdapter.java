/*
 * Renders each accepted order as one expandable card in a RecyclerView. The card shows a receipt
 * number, a masked customer phone, the reserve or pickup time, the remark, goods grouped by
 * packaging pocket with per-pocket fees, discounts, amounts, invoice details, status-dependent
 * action buttons and the meal-ready state. convert runs a fixed chain of bind methods, and several
 * later ones override visibility set by earlier ones, so their order matters. The expand and
 * invoice-open flags live on the order item itself: the two toggle handlers flip them, and the
 * rebind from notifyItemChanged applies them. Other taps are registered as child clicks by view
 * id, for whoever listens to this adapter.
 */
package com.weltavel.towncashierdesk.adapter;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screenshot.AppConstants;
import app.screenshot.DecimalMath;
import app.screenshot.SoundPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.model.OrderPacketStoreModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.RichColorTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * 已接单列表
 */
public final class TakeOrderListAdapter extends BaseQuickAdapter<OrderListModel.DataBean.ListDataBean, TakeOrderListAdapter.ViewHolder> {
    /**
     * The item layout passed here must contain every id that ViewHolder looks up. data is the
     * backing list of orders, and each element's show and invoiceShow flags carry that row's open
     * state between binds.
     */
    public TakeOrderListAdapter(int layoutResId, List<OrderListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so each bind method sets or
     * resets the views it owns instead of assuming a freshly inflated layout.
     */
    @Override
    public void convert(ViewHolder helper, OrderListModel.DataBean.ListDataBean item) {
        bindOrderInfo(helper, item);
        bindReserveInfo(helper, item);
        bindRemark(helper, item);
        bindGoodsInfo(helper, item);
        // bindReceipt hides the order detail section and bindInvoice hides the invoice detail
        // section. bindExpandState runs later and restores both from the item's flags, so moving
        // it above these calls would collapse every row on each rebind.
        bindReceipt(helper, item);
        bindCouponInfo(helper, item);
        bindPriceInfo(helper, item);
        bindInvoice(helper, item);
        // Runs after bindOrderInfo, so for statuses 2 and 3 its hiding of the call icon overrides
        // the phone check made there.
        bindOrderStatus(helper, item);

        bindMealStatus(helper, item);
        bindExpandState(helper, item);
        // Listeners are attached last and on every bind, because the two lambdas capture this item
        // and holder, and a reused holder must act on the order it now shows.
        bindClickListeners(helper, item);
    }

    /**
     * Only the expand toggle and the invoice row are handled inside the adapter. The other views
     * are registered by id through BaseQuickAdapter's child-click mechanism, so what those taps do
     * is decided by the adapter's item-child-click listener. The holder returned is the one from
     * the last registration, for chaining.
     */
    public final BaseViewHolder bindClickListeners(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        holder.getExpandToggle().setOnClickListener(view -> onExpandClick(item, this, holder, view));
        holder.getInvoiceOpenLayout().setOnClickListener(view -> onInvoiceToggleClick(item, this, holder, view));
        holder.addOnClickListener(holder.getCallIcon().getId());
        holder.addOnClickListener(holder.getOrderId().getId());
        holder.addOnClickListener(holder.getCopyIcon().getId());
        // For orders with is_one_price "1", the else branch clears the click listeners on the
        // three money views, including any set by an earlier bind of the same holder;
        // bindPriceInfo also hides the detail icon for these orders.
        if (!TextUtils.equals(item.getIs_one_price(), "1")) {
            holder.addOnClickListener(holder.getMoneyHint().getId());
            holder.addOnClickListener(holder.getOrderMoney().getId());
            holder.addOnClickListener(holder.getMoneyDetailIcon().getId());
        } else {
            holder.getMoneyHint().setOnClickListener(null);
            holder.getOrderMoney().setOnClickListener(null);
            holder.getMoneyDetailIcon().setOnClickListener(null);
        }
        holder.addOnClickListener(holder.getDrawbackText().getId());
        holder.addOnClickListener(holder.getFoodFinishLayout().getId());
        holder.addOnClickListener(holder.getPrintLayout().getId());
        // These views are registered whatever the order status is; bindOrderStatus only decides
        // whether they are visible.
        return holder.addOnClickListener(holder.getSelfDeliveryFinish().getId());
    }

    /**
     * Static, and takes the adapter and holder explicitly so the lambda in bindClickListeners can
     * pass them in. Expanding plays the New_Voice sound through SoundPlayer, while collapsing is
     * silent. notifyItemChanged makes convert run again for this row, where bindExpandState
     * applies the new flag.
     */
    public static final void onExpandClick(OrderListModel.DataBean.ListDataBean item, TakeOrderListAdapter adapter, ViewHolder holder, View view) {
        if (item.isShow()) {
            item.setShow(false);
        } else {
            SoundPlayer.INSTANCE.play(adapter.mContext, AppConstants.New_Voice, -1);
            item.setShow(true);
        }
        // The position is read from the holder at tap time instead of from a captured index, so
        // the refresh reaches this row even if items above it have moved since the bind.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Flips invoiceShow on the item without any sound and rebinds the row so bindExpandState
     * applies the new value. Unlike onExpandClick it uses getLayoutPosition; the two positions
     * agree unless adapter updates are still pending.
     */
    public static final void onInvoiceToggleClick(OrderListModel.DataBean.ListDataBean item, TakeOrderListAdapter adapter, ViewHolder holder, View view) {
        item.setInvoiceShow(!item.isInvoiceShow());
        adapter.notifyItemChanged(holder.getLayoutPosition());
    }

    /**
     * The only place that reads the two open flags. An expanded row shows "收起" with the down
     * arrow, and a collapsed row shows "展开" with the up arrow. The invoice section pairs its arrow
     * the same way, down when open and up when closed.
     */
    public final void bindExpandState(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        if (item.isShow()) {
            holder.getExpandToggle().setText("收起");
            holder.getArrowIcon().setImageResource(R.mipmap.ic_arrow_down_small);
            holder.getOrderMessageLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getExpandToggle().setText("展开");
            holder.getArrowIcon().setImageResource(R.mipmap.ic_arrow_up_small);
            holder.getOrderMessageLayout().setVisibility(View.GONE);
        }
        if (item.isInvoiceShow()) {
            holder.getInvoiceArrowIcon().setImageResource(R.mipmap.ic_arrow_down_small);
            holder.getInvoiceMessageLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getInvoiceArrowIcon().setImageResource(R.mipmap.ic_arrow_up_small);
            holder.getInvoiceMessageLayout().setVisibility(View.GONE);
        }
    }

    /**
     * order_info may be null, and then both the pickup name and the phone fall back to "", so the
     * masking and the call-icon test below never receive null.
     */
    public final void bindOrderInfo(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        holder.getOrderId().setText(item.getOrder_sn());
        holder.getOrderStatus().setText(item.getOrder_status_txt());

        holder.getOrderName().setText(Optional.ofNullable(item.getOrder_info())
                .map(bean -> bean.getPickup_username())
                .orElse(""));
        holder.getOrderDate().setText(item.getAdd_time());
        holder.getOrderSource().setText(item.getOrder_source());
        // The label text is built even when hidden. A remind_count of "2" reads "催单2次", while
        // null, "" or "0" hide the label.
        holder.getUrgeOrderCount().setText("催单" + item.getRemind_count() + "次");
        holder.getUrgeOrderCount().setVisibility(TextUtils.isEmpty(item.getRemind_count())
                || TextUtils.equals(item.getRemind_count(), "0") ? View.GONE : View.VISIBLE);
        String phoneNum = Optional.ofNullable(item.getOrder_info())
                .map(bean -> bean.getPickup_userphone())
                .orElse("");

        // Keeps the first three characters and appends eight asterisks, so "13812345678" shows as
        // "138********". Anything shorter than three characters, including the "" fallback, shows
        // eleven asterisks. Only the displayed text is masked; phoneNum stays whole for
        // isValidPhone.
        String desensitized2 = phoneNum.length() >= 3 ?
                phoneNum.substring(0, 3) + "********" :
                "***********";
        holder.getPhoneNumber().setText(desensitized2);

        // The call icon appears only for a phone of at least 11 characters with no "*", so a
        // number that already arrives masked hides it. bindOrderStatus may hide it again for
        // finished orders.
        holder.getCallIcon().setVisibility(isValidPhone(phoneNum) ? View.VISIBLE : View.GONE);
    }

    /**
     * is_reserve "1" shows the tag row with "预订单" in orange at 16dp and formats pickup_time with
     * the reserve-time string. Any other value hides the tag and uses the plain sell-time string.
     * Both results go through Html.fromHtml, so the format resources may carry markup.
     */
    public final void bindReserveInfo(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        int visible = TextUtils.equals(item.getIs_reserve(), "1") ? View.VISIBLE : View.GONE;
        holder.getSellTypeText()
                .setVisibility(visible);

        holder.getSellTypeLayout().setVisibility(visible);
        if (visible == View.VISIBLE) {
            // clear() comes before addSpan so the tag is rebuilt from empty on every bind of a
            // reused holder instead of being added again.
            holder.getSellTypeText().clear();
            holder.getSellTypeText().addSpan(new BabushkaText.Span.Builder("预订单")
                    .setForegroundColor(mContext.getResources().getColor(R.color.tag_reserve_orange))
                    .setSize(KeyboardUtils.dp2px(mContext, 16f))
                    .build());
            holder.getSellTypeText().updateText();
            holder.getSelfDistributionText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_sell_reserve_time), item.getPickup_time())));
        } else {
            holder.getSelfDistributionText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_sell_time), item.getPickup_time())));
        }
    }

    /**
     * A null or empty user_remark hides the remark row and blanks its text, so a reused holder
     * shows nothing from its previous order.
     */
    public final void bindRemark(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        boolean hasRemark = !TextUtils.isEmpty(item.getUser_remark());
        holder.getRemakeLayout().setVisibility(hasRemark ? View.VISIBLE : View.GONE);
        holder.getRemakeText().setText(hasRemark ? item.getUser_remark() : "");
    }

    /**
     * Counts come straight from goods_count and goods_number, for example "3种商品" and "共5件". The
     * gift row and the coupon divider share one visibility, shown only when order_info has a
     * non-empty gift; the gift text then reads "赠送" followed by that value.
     */
    public final void bindGoodsInfo(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        holder.getDishTypeNumber().setText(item.getGoods_count() + "种商品");
        holder.getDishNumber().setText("共" + item.getGoods_number() + "件");
        boolean hasGift = !TextUtils.isEmpty(Optional.ofNullable(item.getOrder_info())
                .map(o -> o.getGift())
                .orElse(null));
        holder.getGiftLayout().setVisibility(hasGift ? View.VISIBLE : View.GONE);
        holder.getCouponLine().setVisibility(hasGift ? View.VISIBLE : View.GONE);

        if (hasGift) {
            holder.getOrderGift().setText("赠送" + Optional.ofNullable(item.getOrder_info())
                    .map(o -> o.getGift())
                    .orElse(null));
        }
        // 构建包装盒列表
        ArrayList<OrderPacketStoreModel> packetList = buildPacketList(item);
        // 设置订单商品套餐详情
        if (holder.getStoreList().getLayoutManager() == null) {
            // The layout manager is set only when missing because holders are reused. Turning off
            // nested scrolling keeps the inner list out of the outer list's nested scroll
            // handling.
            holder.getStoreList().setLayoutManager(new LinearLayoutManager(mContext));
            holder.getStoreList().setNestedScrollingEnabled(false);
        }
        // A new OrderPacketStoreAdapter is built on each bind from the freshly grouped pockets, so
        // the nested list always matches the current item.
        OrderPacketStoreAdapter adapter = new OrderPacketStoreAdapter(R.layout.item_order_packet_store, packetList);
        holder.getStoreList().setAdapter(adapter);
    }

    /**
     * Groups the order's goods by pocket, keeping pockets in the order first seen. A pocket's fee
     * is base_pack_fee counted once plus each member's pack_fee. Example: base "1", A in pocket
     * "1" at "0.5", B in pocket "1" at "0.3" and C in pocket "2" at "0.2" give pocket 1 a fee of
     * 1.5 and then 1.8, and pocket 2 a fee of 1.2. A null goods list yields an empty list. Each
     * goods item scans the pockets found so far.
     */
    public final ArrayList<OrderPacketStoreModel> buildPacketList(OrderListModel.DataBean.ListDataBean item) {
        // 构建包装盒列表
        ArrayList<OrderPacketStoreModel> list = new ArrayList<>();
        Optional.ofNullable(item.getGoodsInfoBean())
                .ifPresent(goodsInfo -> {
                    for (OrderListModel.DataBean.ListDataBean.OrderGoodsBean orderGoodsBean : goodsInfo) {
                        // TextUtils.equals treats two null pockets as equal, so all goods without
                        // a pocket fall into one shared group.
                        OrderPacketStoreModel packet = list.stream()
                                .filter(g -> TextUtils.equals(g.getPocket(), orderGoodsBean.getPocket()))
                                .findFirst()
                                .orElse(null);
                        if (packet == null) {
                            packet = new OrderPacketStoreModel();
                            packet.setPocket(orderGoodsBean.getPocket());
                            // noRefund starts from the first member and becomes true as soon as
                            // any member has is_refund "0"; a later member never sets it back to
                            // false.
                            packet.setNoRefund(TextUtils.equals(orderGoodsBean.getIs_refund(), "0"));
                            // Both fees are parsed with Double.parseDouble, which throws on a null
                            // or non-numeric string, so the server must send numeric text. The sum
                            // is stored as a String and parsed again when the next member joins
                            // this pocket.
                            packet.setPack_fee(String.valueOf(DecimalMath.add(Double.parseDouble(item.getBase_pack_fee()), Double.parseDouble(orderGoodsBean.getPack_fee()))));

                            // Wrapped in a new ArrayList because Arrays.asList alone gives a
                            // fixed-size list, and the else branch below adds further goods to it.
                            packet.setGoods_info(new ArrayList<>(Arrays.asList(orderGoodsBean)));
                            list.add(packet);
                        } else {
                            Optional.ofNullable(packet.getGoods_info()).ifPresent(o -> o.add(orderGoodsBean));
                            if (TextUtils.equals(orderGoodsBean.getIs_refund(), "0")) {
                                packet.setNoRefund(true);
                            }
                            // Only the member's own pack_fee is added here, because the base fee
                            // was already counted when the pocket was created.
                            packet.setPack_fee(String.valueOf(DecimalMath.add(Double.parseDouble(orderGoodsBean.getPack_fee()), Double.parseDouble(packet.getPack_fee()))));
                        }
                    }

                });
        return list;
    }

    /**
     * There are four discount rows, and each is shown only when its fee is non-empty and not
     * exactly "0.00". The check compares text, so "0" or "0.0" would still show a row.
     */
    public final void bindCouponInfo(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        // 平台优惠券
        boolean hasCoupon = !TextUtils.isEmpty(item.getTown_coupon_fee()) &&
                !TextUtils.equals(item.getTown_coupon_fee(), "0.00");
        holder.getCouponLayout().setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        if (hasCoupon) {
            // A town_coupon_id above zero labels the row "平台优惠券", and otherwise "商家代金券".
            // intValue() needs town_coupon_id to be non-null whenever this fee is shown. A fee of
            // "5.00" displays as "-¥5.00".
            holder.getCouponHint().setText(
                    item.getTown_coupon_id().intValue() > 0 ? "平台优惠券" : "商家代金券"
            );
            holder.getCouponText().setText("-¥" + item.getTown_coupon_fee());
        } else {
            holder.getCouponText().setText("-¥0.00");
        }

        // 商家优惠券
        boolean hasStoreCoupon = !TextUtils.isEmpty(item.getDish_coupon_fee()) &&
                !TextUtils.equals(item.getDish_coupon_fee(), "0.00");
        holder.getStoreCouponLayout().setVisibility(hasStoreCoupon ? View.VISIBLE : View.GONE);
        if (hasStoreCoupon) {
            holder.getStoreCouponHint().setText("商家代金券");
            holder.getStoreCoupon().setText("-¥" + item.getDish_coupon_fee());
        } else {
            holder.getStoreCoupon().setText("¥0.00");
        }

        // 满减
        boolean hasEnoughReduce = !TextUtils.isEmpty(item.getFull_reduce_fee()) &&
                !TextUtils.equals(item.getFull_reduce_fee(), "0.00");
        holder.getEnoughMoneyLayout().setVisibility(hasEnoughReduce ? View.VISIBLE : View.GONE);
        holder.getEnoughMoneyReduce().setText(hasEnoughReduce ? ("-¥" + item.getFull_reduce_fee()) : "-¥0.00");

        // 首单减
        boolean hasFirstOrderReduce = !TextUtils.isEmpty(item.getFirst_reduce_fee()) &&
                !TextUtils.equals(item.getFirst_reduce_fee(), "0.00");
        holder.getFirstOrderLayout().setVisibility(hasFirstOrderReduce ? View.VISIBLE : View.GONE);
        holder.getFirstOrderMoneyReduce().setText(
                hasFirstOrderReduce ? ("-¥" + item.getFirst_reduce_fee()) : "-¥0.00"
        );
        // The divider under the discounts appears when at least one of the four rows above is
        // shown.
        holder.getMoneyLine().setVisibility(hasCoupon || hasStoreCoupon || hasEnoughReduce || hasFirstOrderReduce ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the receipt number as "#" at 14dp followed by receipt_number at 26dp in bold, both in
     * the normal text colour, so "12" reads "#12". The clear() first keeps spans from piling up on
     * reused holders.
     */
    public final void bindReceipt(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        // Hides the detail section by default; bindExpandState, later in convert, reopens it when
        // the item's show flag is set.
        holder.getOrderMessageLayout().setVisibility(View.GONE);
        holder.getOrderNumber().clear();
        holder.getOrderNumber().addSpan(new BabushkaText.Span.Builder("#")
                .setSize(KeyboardUtils.dp2px(mContext, 14f))
                .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).build());

        holder.getOrderNumber().addSpan(new BabushkaText.Span.Builder(item.getReceipt_number())
                .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                .setSize(KeyboardUtils.dp2px(mContext, 26f))
                .setStyle(Typeface.BOLD)
                .build());

        holder.getOrderNumber().updateText();
    }

    /**
     * When profit_info is null, the goods and order money texts are left empty.
     */
    public final void bindPriceInfo(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        // 设置金额信息
        holder.getGoodsMoney().setText("");
        holder.getOrderMoney().setText("");
        // goods_amount gets a "¥" prefix, but d_amount is shown exactly as sent.
        Optional.ofNullable(item.getProfit_info()).ifPresent(profit_info ->
                {
                    holder.getGoodsMoney().setText("¥" + profit_info.getGoods_amount());
                    holder.getOrderMoney().setText(profit_info.getD_amount());
                });

        // A one-price order gets "(一口价)" in the primary colour ahead of the label. The hint is
        // cleared first so each bind rebuilds it from its pieces.
        boolean oneePrice = TextUtils.equals(item.getIs_one_price(), "1");

        holder.getGoodsMoneyHint().clear();

        if (oneePrice) {
            holder.getGoodsMoneyHint().addPiece(RichColorTextView.Piece.Builder.Companion.create("(一口价)")
                    .textColor(mContext.getResources().getColor(R.color.primary))
                    .textSize(KeyboardUtils.dp2px(mContext, 14f))
                    .build());
        }
        holder.getGoodsMoneyHint().addPiece(RichColorTextView.Piece.Builder.Companion.create("商品金额(含打包费)：")
                .textColor(mContext.getResources().getColor(R.color.app_text_normal))
                .textSize(KeyboardUtils.dp2px(mContext, 14f))
                .build());
        holder.getGoodsMoneyHint().build();
        // Hiding the detail icon for one-price orders matches bindClickListeners, which registers
        // no money-detail clicks for them.
        holder.getMoneyDetailIcon().setVisibility(oneePrice ? View.GONE : View.VISIBLE);
        // The refund view shows when order_status is "1" or is_show_tuikuan is "1". Its click is
        // registered for every order, so this visibility is the only thing that limits it.
        boolean showRefundBtn = TextUtils.equals(item.getOrder_status(), "1")
                || TextUtils.equals(item.getIs_show_tuikuan(), "1");
        holder.getDrawbackText().setVisibility(showRefundBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * The invoice row appears only when order_info's is_invoice is above zero and its invoice
     * object exists. A null order_info counts as an is_invoice of 0.
     */
    public final void bindInvoice(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        OrderListModel.DataBean.ListDataBean.InvoiceBean invoice = Optional.ofNullable(item.getOrder_info())
                .map(o -> o.getInvoice())
                .orElse(null);
        boolean hasInvoice = Optional.ofNullable(item.getOrder_info())
                .map(o -> o.getIs_invoice())
                .orElse(0) > 0 && invoice != null;
        holder.getInvoiceOpenLayout().setVisibility(!hasInvoice ? View.GONE : View.VISIBLE);
        // Always hidden here; bindExpandState reopens it when the item's invoiceShow flag is set.
        holder.getInvoiceMessageLayout().setVisibility(View.GONE);
        if (hasInvoice) {
            holder.getInvoiceOpenText().clear();
            holder.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("需要开")
                    .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                    .setSize(KeyboardUtils.dp2px(mContext, 16f))
                    .build());
            // Type 1 maps to "单位" and type 2 to "个人". Any other type leaves the string empty, so
            // the type label is blank and the open text reads "需要开发票" with no blue middle span.
            // Type 2 gives "需要开", then a blue "个人", then "发票".
            String invoiceType = "";
            Objects.requireNonNull(invoice);
            switch (invoice.getType()) {
                case 1:
                    invoiceType = "单位";
                    break;
                case 2:
                    invoiceType = "个人";
                    break;
            }
            holder.getInvoiceType().setText(invoiceType);
            if (invoiceType.length() > 0)
                holder.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder(invoiceType)
                        .setForegroundColor(mContext.getResources().getColor(R.color.invoice_tag_blue))
                        .setSize(KeyboardUtils.dp2px(mContext, 16f))
                        .build());
            holder.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("发票")
                    .setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal))
                    .setSize(KeyboardUtils.dp2px(mContext, 16f))
                    .build());
            holder.getInvoiceOpenText().updateText();
            holder.getInvoiceTitle().setText(invoice.getInvoice_header());
            holder.getInvoiceNumber().setText(invoice.getTax_number());
        }
    }

    /**
     * A null status returns before any view changes. Status "1" shows the print,
     * self-delivery-finish and meal buttons with the bottom bar and its divider, and hides the
     * finish time. Statuses "2" and "3" hide all of those plus the call icon, and show the finish
     * time only when delivery_finish_time is non-empty. Other non-null statuses change none of
     * these views.
     */
    public final void bindOrderStatus(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        String status = item.getOrder_status();
        if (status == null) return;

        switch (status) {
            case "1":
                holder.getPrintLayout().setVisibility(View.VISIBLE);
                holder.getSelfDeliveryFinish().setVisibility(View.VISIBLE);
                holder.getFoodFinishLayout().setVisibility(View.VISIBLE);
                holder.getBottomDealLayout().setVisibility(View.VISIBLE);
                holder.getBottomLine().setVisibility(View.VISIBLE);
                holder.getFinishTimeLayout().setVisibility(View.GONE);
                break;
            case "2":
            case "3":
                final boolean notEmpty = !TextUtils.isEmpty(item.getDelivery_finish_time());
                holder.getFinishTimeLayout().setVisibility(notEmpty ? View.VISIBLE : View.GONE);
                if (notEmpty) holder.getFinishTime().setText(item.getDelivery_finish_time());
                holder.getCallIcon().setVisibility(View.GONE);
                holder.getPrintLayout().setVisibility(View.GONE);
                holder.getSelfDeliveryFinish().setVisibility(View.GONE);
                holder.getFoodFinishLayout().setVisibility(View.GONE);
                holder.getBottomDealLayout().setVisibility(View.GONE);
                holder.getBottomLine().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The not-served state shows the unfinished icon and "出餐" in black. The served state shows the
     * finished icon and "已出餐" in the primary colour.
     */
    public final void bindMealStatus(ViewHolder holder, OrderListModel.DataBean.ListDataBean item) {
        // A null order_info is read as a null Meal_time. Only Meal_time "0"
        // shows the not-served state; any other value, including null, shows served.
        if (TextUtils.equals(Optional.ofNullable(item.getOrder_info())
                .map(o -> o.getMeal_time())
                .orElse(null), "0")) { // 未出餐
            holder.getFoodFinishIcon().setImageResource(R.mipmap.ic_food_unfinished);
            holder.getFoodFinishText().setText("出餐");
            holder.getFoodFinishText().setTextColor(mContext.getResources().getColor(R.color.app_text_black));
        } else { // 已出餐
            holder.getFoodFinishIcon().setImageResource(R.mipmap.ic_food_finished);
            holder.getFoodFinishText().setText("已出餐");
            holder.getFoodFinishText().setTextColor(mContext.getResources().getColor(R.color.primary));
        }
    }

    /**
     * number must be non-null, since length() on null throws; bindOrderInfo passes its ""
     * fallback. "13812345678" passes, while "138****5678" and "12345" fail.
     */
    public final boolean isValidPhone(String number) {
        return number.length() >= 11 && !number.contains("*");
    }

    /**
     * Looks up every row view once, in the constructor, and keeps them in final fields so binds
     * avoid repeated findViewById calls. Each getter returns its field directly.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView invoiceNumber;
        public final TextView invoiceTitle;
        public final TextView invoiceType;
        public final TextView dishNumber;
        public final TextView dishTypeNumber;
        public final TextView foodFinishText;
        public final TextView orderGift;
        public final TextView orderId;
        public final TextView orderName;
        public final TextView orderStatus;
        public final TextView orderDate;
        public final TextView orderMoney;
        public final TextView goodsMoney;
        public final TextView phoneNumber;
        public final TextView remakeText;
        public final TextView storeCoupon;
        public final TextView storeCouponHint;
        public final TextView couponHint;
        public final TextView enoughMoneyReduce;
        public final TextView firstOrderMoneyReduce;
        public final TextView expandToggle;
        public final TextView orderSource;
        public final TextView selfDistributionText;
        public final TextView selfDeliveryFinish;
        public final TextView drawbackText;
        public final TextView finishTime;
        public final TextView couponText;
        public final TextView moneyHint;
        public final TextView urgeOrderCount;
        public final ImageView callIcon;
        public final ImageView copyIcon;
        public final ImageView moneyDetailIcon;
        public final ImageView invoiceArrowIcon;
        public final ImageView arrowIcon;
        public final ImageView foodFinishIcon;
        public final BabushkaText invoiceOpenText;
        public final ConstraintLayout invoiceOpenLayout;
        public final ConstraintLayout couponLayout;
        public final ConstraintLayout enoughMoneyLayout;
        public final ConstraintLayout firstOrderLayout;
        public final ConstraintLayout remakeLayout;
        public final ConstraintLayout storeCouponLayout;
        public final ConstraintLayout sellTypeLayout;
        public final ConstraintLayout giftLayout;
        public final RichColorTextView goodsMoneyHint;
        public final View couponLine;
        public final View moneyLine;
        public final LinearLayout orderMessageLayout;
        public final LinearLayout invoiceMessageLayout;
        public final LinearLayout finishTimeLayout;
        public final LinearLayout bottomDealLayout;
        public final LinearLayout foodFinishLayout;
        public final LinearLayout printLayout;
        public final View bottomLine;

        public final BabushkaText orderNumberText;
        public final BabushkaText sellTypeText;

        public final RecyclerView storeList;

        public final TextView getExpandToggle() {
            return expandToggle;
        }

        public final TextView getSelfDistributionText() {
            return selfDistributionText;
        }

        public final TextView getOrderDate() {
            return orderDate;
        }

        public final TextView getDishNumber() {
            return dishNumber;
        }

        public final TextView getDishTypeNumber() {
            return dishTypeNumber;
        }

        public final TextView getSelfDeliveryFinish() {
            return selfDeliveryFinish;
        }

        public final TextView getDrawbackText() {
            return drawbackText;
        }

        public final TextView getOrderGift() {
            return orderGift;
        }

        public final TextView getFinishTime() {
            return finishTime;
        }

        public final TextView getGoodsMoney() {
            return goodsMoney;
        }

        public final TextView getOrderId() {
            return orderId;
        }

        public final TextView getOrderMoney() {
            return orderMoney;
        }

        public final TextView getOrderName() {
            return orderName;
        }

        public final TextView getOrderSource() {
            return orderSource;
        }

        public final TextView getOrderStatus() {
            return orderStatus;
        }

        public final TextView getPhoneNumber() {
            return phoneNumber;
        }

        public final TextView getRemakeText() {
            return remakeText;
        }

        public final TextView getStoreCoupon() {
            return storeCoupon;
        }

        public final TextView getStoreCouponHint() {
            return storeCouponHint;
        }

        public final BabushkaText getInvoiceOpenText() {
            return invoiceOpenText;
        }

        /**
         * Returns the receipt-number text (orderNumberText), not the order id view that getOrderId
         * returns.
         */
        public final BabushkaText getOrderNumber() {
            return orderNumberText;
        }

        public final TextView getUrgeOrderCount() {
            return urgeOrderCount;
        }

        public final BabushkaText getSellTypeText() {
            return sellTypeText;
        }

        public final View getBottomLine() {
            return bottomLine;
        }

        public final View getCouponLine() {
            return couponLine;
        }

        public final View getMoneyLine() {
            return moneyLine;
        }

        public final ConstraintLayout getCouponLayout() {
            return couponLayout;
        }

        public final ConstraintLayout getEnoughMoneyLayout() {
            return enoughMoneyLayout;
        }

        public final ConstraintLayout getFirstOrderLayout() {
            return firstOrderLayout;
        }

        public final ConstraintLayout getGiftLayout() {
            return giftLayout;
        }

        public final ConstraintLayout getInvoiceOpenLayout() {
            return invoiceOpenLayout;
        }

        public final ConstraintLayout getRemakeLayout() {
            return remakeLayout;
        }

        public final ConstraintLayout getSellTypeLayout() {
            return sellTypeLayout;
        }

        public final ConstraintLayout getStoreCouponLayout() {
            return storeCouponLayout;
        }

        public final LinearLayout getFinishTimeLayout() {
            return finishTimeLayout;
        }

        public final LinearLayout getFoodFinishLayout() {
            return foodFinishLayout;
        }

        public final TextView getFoodFinishText() {
            return foodFinishText;
        }

        public final RichColorTextView getGoodsMoneyHint() {
            return goodsMoneyHint;
        }

        public final TextView getMoneyHint() {
            return moneyHint;
        }

        public final ImageView getArrowIcon() {
            return arrowIcon;
        }

        public final ImageView getCallIcon() {
            return callIcon;
        }

        public final ImageView getCopyIcon() {
            return copyIcon;
        }

        public final ImageView getFoodFinishIcon() {
            return foodFinishIcon;
        }

        public final ImageView getInvoiceArrowIcon() {
            return invoiceArrowIcon;
        }

        public final ImageView getMoneyDetailIcon() {
            return moneyDetailIcon;
        }

        public final LinearLayout getBottomDealLayout() {
            return bottomDealLayout;
        }

        public final LinearLayout getInvoiceMessageLayout() {
            return invoiceMessageLayout;
        }

        public final LinearLayout getOrderMessageLayout() {
            return orderMessageLayout;
        }

        public final LinearLayout getPrintLayout() {
            return printLayout;
        }

        public final RecyclerView getStoreList() {
            return storeList;
        }

        public final TextView getCouponText() {
            return couponText;
        }

        public final TextView getCouponHint() {
            return couponHint;
        }

        public final TextView getEnoughMoneyReduce() {
            return enoughMoneyReduce;
        }

        public final TextView getFirstOrderMoneyReduce() {
            return firstOrderMoneyReduce;
        }

        public final TextView getInvoiceNumber() {
            return invoiceNumber;
        }

        public final TextView getInvoiceTitle() {
            return invoiceTitle;
        }

        public final TextView getInvoiceType() {
            return invoiceType;
        }

        /**
         * Each field is assigned from an id in the inflated item view. findViewById returns null
         * for an id missing from the layout, and the first bind that touches that field then
         * throws a NullPointerException.
         */
        public ViewHolder(View view) {
            super(view);
            this.orderNumberText = view.findViewById(R.id.btv_order_number);

            this.orderStatus = view.findViewById(R.id.tv_order_status);

            this.orderName = view.findViewById(R.id.tv_order_name);

            this.phoneNumber = view.findViewById(R.id.tv_phone_number);

            this.expandToggle = view.findViewById(R.id.tv_is_open_list);

            this.orderDate = view.findViewById(R.id.tv_order_date);

            this.orderId = view.findViewById(R.id.tv_order_id);

            this.orderMoney = view.findViewById(R.id.tv_order_money);

            this.callIcon = view.findViewById(R.id.iv_call);

            this.storeList = view.findViewById(R.id.rv_store_list);

            this.orderMessageLayout = view.findViewById(R.id.ll_order_message);

            ConstraintLayout title = view.findViewById(R.id.cl_title);

            this.sellTypeText = view.findViewById(R.id.btv_sell_type);

            this.dishTypeNumber = view.findViewById(R.id.tv_order_dish_type_number);

            this.dishNumber = view.findViewById(R.id.tv_order_dish_number);

            this.orderGift = view.findViewById(R.id.tv_order_gift);

            this.storeCoupon = view.findViewById(R.id.tv_store_coupon);

            this.storeCouponHint = view.findViewById(R.id.tv_store_coupon_hint);

            this.giftLayout = view.findViewById(R.id.cl_gift);

            this.copyIcon = view.findViewById(R.id.iv_copy);

            this.moneyDetailIcon = view.findViewById(R.id.iv_money_detail);

            this.invoiceOpenLayout = view.findViewById(R.id.cl_invoice_open_list);

            this.invoiceOpenText = view.findViewById(R.id.btv_invoice_is_open_list);

            this.invoiceArrowIcon = view.findViewById(R.id.iv_invoice_arrow_down_hint);

            this.invoiceMessageLayout = view.findViewById(R.id.ll_invoice_message);

            this.invoiceType = view.findViewById(R.id.tv_invoice_type);

            this.invoiceTitle = view.findViewById(R.id.tv_invoice_title);

            this.invoiceNumber = view.findViewById(R.id.tv_invoice_number);

            this.arrowIcon = view.findViewById(R.id.iv_arrow_down_hint);

            this.couponText = view.findViewById(R.id.tv_coupon);

            this.remakeText = view.findViewById(R.id.tv_remake);

            this.couponHint = view.findViewById(R.id.tv_coupon_hint);

            this.enoughMoneyReduce = view.findViewById(R.id.tv_enough_money_reduce);

            this.firstOrderMoneyReduce = view.findViewById(R.id.tv_first_order_money_reduce);

            this.couponLayout = view.findViewById(R.id.cl_coupon);

            this.enoughMoneyLayout = view.findViewById(R.id.cl_enough_money_reduce);

            this.remakeLayout = view.findViewById(R.id.cl_remake);

            this.firstOrderLayout = view.findViewById(R.id.cl_first_order_money_reduce);

            this.storeCouponLayout = view.findViewById(R.id.cl_store_coupon);

            this.sellTypeLayout = view.findViewById(R.id.cl_sell_type);

            this.goodsMoney = view.findViewById(R.id.tv_order_goods_money);

            this.moneyHint = view.findViewById(R.id.tv_get_money_hint);

            this.goodsMoneyHint = view.findViewById(R.id.tv_get_goods_money_hint);

            this.finishTimeLayout = view.findViewById(R.id.ll_finish_time);

            this.finishTime = view.findViewById(R.id.tv_finish_time);

            this.couponLine = view.findViewById(R.id.v_coupon_line);

            this.moneyLine = view.findViewById(R.id.v_money_line);

            this.selfDistributionText = view.findViewById(R.id.tv_order_by_self_distribution);
            this.orderSource = view.findViewById(R.id.tv_order_source);
            this.printLayout = view.findViewById(R.id.ll_print);

            this.drawbackText = view.findViewById(R.id.tv_drawback);

            this.selfDeliveryFinish = view.findViewById(R.id.tv_delivery_by_self_finish);

            this.foodFinishLayout = view.findViewById(R.id.ll_food_finish);

            this.foodFinishIcon = view.findViewById(R.id.iv_food_finish);

            this.foodFinishText = view.findViewById(R.id.tv_food_finish);

            // 初始化底部操作区
            this.bottomDealLayout = view.findViewById(R.id.ll_bottom_deal);

            this.bottomLine = view.findViewById(R.id.v_bottom_line);

            this.urgeOrderCount = view.findViewById(R.id.tv_urge_order_count);
        }
    }
}
