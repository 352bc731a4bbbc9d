/*
 * Binds ListDataBean orders to rows of a BaseQuickAdapter list. convert calls the setters in a
 * fixed order: base info with delivery time, packets, prices with goods amount, invoice, status
 * with refund and buttons, then click listeners. Later steps overwrite visibilities that earlier
 * ones set. A refund row with time left gets a RefundCountDownTimer, which requests partial
 * rebinds carrying the remaining seconds; onBindViewHolder then rewrites only the countdown text.
 * Each holder keeps its active timer, setStatus cancels it on every full bind, and timeOffset
 * lines server time up with the device clock.
 */
package com.weltavel.towncashierdesk.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.PhotoListActivity;
import com.weltavel.towncashierdesk.model.OrderListModel.DataBean.ListDataBean;
import com.weltavel.towncashierdesk.model.OrderListModel.DataBean.ListDataBean.OrderGoodsBean;
import com.weltavel.towncashierdesk.model.OrderPacketStoreModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.RichColorTextView;

import app.screenshot.AppConstants;
import app.screenshot.DecimalMath;
import app.screenshot.SoundPlayer;

import app.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SellOutOrderListAdapter extends BaseQuickAdapter<ListDataBean, BaseViewHolder> {
    /**
     * Timers started by bindRefund, keyed by the hash code of the holder's countdown TextView. A
     * holder keeps one such TextView, so a new timer for the same holder replaces the earlier
     * entry instead of adding another.
     */
    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Device clock reading in seconds, stored by setTimeOffset from a millisecond value.
     * bindRefund adds the seconds elapsed since that reading to each refund's server now_time.
     */
    public long timeOffset;

    public SellOutOrderListAdapter(int layoutResId, @Nullable List<ListDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the custom ViewHolder so that the instanceof checks in onBindViewHolder and convert
     * pass. A plain BaseViewHolder would make convert return without binding anything.
     */
    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = getItemView(mLayoutResId, parent);
        return new ViewHolder(view);
    }

    /**
     * Two paths. A tick payload on a visible countdown updates one text view; every other case,
     * including an empty payload list, goes through the full bind in convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof ViewHolder) {
            ViewHolder helper = (ViewHolder) holder;
            try {
                if (!payloads.isEmpty()) {
                    // The payload is used only while the countdown text is visible. Once
                    // bindButtons or RefundCountDownTimer.onFinish has hidden it, a pending tick
                    // change falls back to a full bind.
                    if (helper.getDrawbackCountdownText().getVisibility() == View.VISIBLE) {
                        // The first payload is read as a number of seconds. For example, the
                        // Integer 75 from onTick becomes "75" and then 75L, is formatted by
                        // KeyboardUtils.formatCountDown, and is inserted into the
                        // format_countdown_time resource, which is parsed as HTML.
                        helper.getDrawbackCountdownText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_countdown_time), KeyboardUtils.formatCountDown(Long.valueOf(payloads.get(0).toString())))));
                    } else {
                        super.onBindViewHolder(holder, position, payloads);
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            } catch (Exception e) {
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Full bind of one order row. Holders are recycled between orders, so each step re-sets its
     * views for the current item rather than relying on earlier state.
     */
    @Override
    public void convert(BaseViewHolder baseHelper, ListDataBean item) {
        if (!(baseHelper instanceof ViewHolder)) {
            return;
        }

        ViewHolder helper = (ViewHolder) baseHelper;

        // Order matters. setStatus runs after setBaseInfo and setPrices because it overrides the
        // call icon, the delivery layouts and the money line they set. bindRefund, called from
        // setStatus, hides the delivery layouts that setDeliveryTime just showed.
        setBaseInfo(helper, item);
        setPackets(helper, item);
        setPrices(helper, item);

        //订单发票信息
        setInvoice(helper, item);

        //订单状态
        setStatus(helper, item);

        // Listeners are attached on every bind, so each lambda captures the item and holder of the
        // current bind, not an older order.
        setClickListeners(helper, item);
    }

    /**
     * Fills the header, customer and order-meta views, calling setDeliveryTime for the delivery
     * mode and times. The sell-type tag layout's visibility is left to bindButtons.
     */
    public final void setBaseInfo(ViewHolder helper, ListDataBean item) {
        // The order number spans are rebuilt from empty: a "#" at 16dp, then the receipt number at
        // 26dp in bold. updateText applies them to the view.
        helper.getOrderNumberText().clear();
        helper.getOrderNumberText().addSpan(new BabushkaText.Span.Builder("#").setSize(KeyboardUtils.dpToPx(mContext, 16)).setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).build());
        helper.getOrderNumberText().addSpan(new BabushkaText.Span.Builder(item.getReceipt_number()).setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).setSize(KeyboardUtils.dpToPx(mContext, 26)).setStyle(Typeface.BOLD).build());
        helper.getOrderNumberText().updateText();

        // The server's status text is shown here. setStatus leaves it alone, but
        // RefundCountDownTimer.onFinish replaces it when a refund countdown ends.
        helper.getStatusText().setText(item.getOrder_status_txt());

        //派送方式 && 时间
        setDeliveryTime(helper, item);

        // The sell-type spans are rebuilt only for reserved orders or orders with tips.
        // bindButtons hides sellTypeLayout for every other order with the same condition.
        if ("1".equals(item.getIs_reserve()) || !TextUtils.isEmpty(item.getOrder_tips())) {
            helper.getSellTypeText().clear();
            if ("1".equals(item.getIs_reserve())) {
                // For example, is_reserve "1" with order_tips "x" gives the reserve tag at 16dp
                // followed by " x" at 14dp, both in the reserve orange colour.
                helper.getSellTypeText().addSpan(new BabushkaText.Span.Builder("预订单").setForegroundColor(mContext.getResources().getColor(R.color.tag_reserve_orange)).setSize(KeyboardUtils.dpToPx(mContext, 16)).build());
            }
            if (!TextUtils.isEmpty(item.getOrder_tips())) {
                helper.getSellTypeText().addSpan(new BabushkaText.Span.Builder(" " + item.getOrder_tips()).setSize(KeyboardUtils.dpToPx(mContext, 14)).setForegroundColor(mContext.getResources().getColor(R.color.tag_reserve_orange)).build());
            }
            helper.getSellTypeText().updateText();
        }

        helper.getNameText().setText(item.getOrder_info().getConsignee());

        // The call icon shows only for a mobile value of at least 11 characters that contains no
        // '*'. An 11-character value containing '*' hides it, as does a 10-character one.
        // setStatus decides again for statuses 2 and 3, using an exact length of 11.
        if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() >= 11) {
            if (!item.getOrder_info().getMobile().contains("*")) {
                helper.getCallIcon().setVisibility(View.VISIBLE);
            } else {
                helper.getCallIcon().setVisibility(View.GONE);
            }
        } else {
            helper.getCallIcon().setVisibility(View.GONE);
        }

        helper.getPhoneText().setText(item.getOrder_info().getMobile_txt());

        // The address is drawn gray when the server text contains the hidden-address marker.
        // getAddress() must be non-null, because contains is called on it directly.
        if (item.getOrder_info().getAddress().contains("顾客地址已隐藏")) {
            helper.getAddressText().setTextColor(mContext.getResources().getColor(R.color.address_text_gray));
        } else {
            helper.getAddressText().setTextColor(mContext.getResources().getColor(R.color.app_text_black));
        }

        helper.getAddressText().setText(item.getOrder_info().getAddress());

        helper.getUrgeCountText().setText("催单" + item.getRemind_count() + "次");

        // remind_count is compared as the string "0". Any other value, including empty or null,
        // shows the urge counter.
        helper.getUrgeCountText().setVisibility("0".equals(item.getRemind_count()) ? View.GONE : View.VISIBLE);

        // The remark puts the diners remark first and the user remark after a newline. For
        // example, diners "A" and user "B" give "A\nB", while user "B" alone gives "B". When both
        // are empty the layout is hidden and the text cleared, so a recycled row shows no earlier
        // remark.
        if ((!TextUtils.isEmpty(item.getUser_remark())) || !TextUtils.isEmpty(item.getDiners_remark())) {
            helper.getRemakeLayout().setVisibility(View.VISIBLE);
            String remark = "";
            if (!TextUtils.isEmpty(item.getDiners_remark())) {
                remark = item.getDiners_remark();
            }
            if (!TextUtils.isEmpty(item.getUser_remark())) {
                if (TextUtils.isEmpty(remark)) {
                    remark = item.getUser_remark();
                } else {
                    remark = remark + "\n" + item.getUser_remark();
                }
            }
            helper.getRemakeText().setText(remark);
        } else {
            helper.getRemakeLayout().setVisibility(View.GONE);
            helper.getRemakeText().setText("");
        }

        helper.getDateText().setText(item.getAdd_time());
        helper.getOrderIdText().setText(item.getOrder_sn());
        helper.getOrderSourceText().setText(item.getOrder_source());
    }

    /**
     * The two local listeners flip a per-item flag and call notifyItemChanged without a payload,
     * so onBindViewHolder takes the full path and setInvoice or setPrices redraws the expanded
     * state. addOnClickListener registers child view ids with BaseQuickAdapter, which forwards
     * their clicks to its item-child click listener.
     */
    public final void setClickListeners(ViewHolder helper, ListDataBean item) {
        helper.getInvoiceOpenLayout().setOnClickListener(view -> {
            item.setInvoiceShow(!item.isInvoiceShow());
            // The position is read when the click happens, not at bind time, so the refreshed row
            // is wherever this holder sits at that moment.
            notifyItemChanged(helper.getAdapterPosition());
        });
        View.OnClickListener openListListener = view -> {
            // The same listener serves both the expand text and the arrow icon. Each click plays
            // the sound first, then toggles isShow, which setPrices reads on the rebind.
            SoundPlayer.INSTANCE.play(mContext, AppConstants.New_Voice, -1);
            item.setShow(!item.isShow());
            notifyItemChanged(helper.getAdapterPosition());
        };
        helper.getOpenListText().setOnClickListener(openListListener);
        helper.getArrowIcon().setOnClickListener(openListListener);

        helper.addOnClickListener(helper.getCallIcon().getId());
        helper.addOnClickListener(helper.getSetRunnerText().getId());
        helper.addOnClickListener(helper.getCopyIcon().getId());
        helper.addOnClickListener(helper.getOrderIdText().getId());
        // One-price orders get no click registration on the money hint, the money text or the
        // detail icon. setGoodsAmount also hides the detail icon for them.
        if (!"1".equals(item.getIs_one_price())) {
            helper.addOnClickListener(helper.getMoneyHintText().getId());
            helper.addOnClickListener(helper.getMoneyText().getId());
            helper.addOnClickListener(helper.getMoneyDetailIcon().getId());
        }
        // The remaining action views are registered whether or not they are visible; bindButtons
        // decides which ones the user can reach.
        helper.addOnClickListener(helper.getTakeOrderText().getId());
        helper.addOnClickListener(helper.getDrawbackLayout().getId());
        helper.addOnClickListener(helper.getPrintLayout().getId());
        helper.addOnClickListener(helper.getOnlyDishDrawbackLayout().getId());
        helper.addOnClickListener(helper.getFoodFinishLayout().getId());
        helper.addOnClickListener(helper.getRefundDrawbackLayout().getId());
        helper.addOnClickListener(helper.getAllDrawbackRightText().getId());
        helper.addOnClickListener(helper.getOnlyDishDrawbackRightText().getId());
        helper.addOnClickListener(helper.getSelfFinishText().getId());
        helper.addOnClickListener(helper.getDeliveryCallIcon().getId());
        helper.addOnClickListener(helper.getInsureIdText().getId());
        helper.addOnClickListener(helper.getInsureSnCopyIcon().getId());
        helper.addOnClickListener(helper.getInsuranceText().getId());
        helper.addOnClickListener(helper.getRefundDirectLayout().getId());
        helper.addOnClickListener(helper.getRefundApprovedText().getId());
        helper.addOnClickListener(helper.getRefundRejectedText().getId());
        helper.addOnClickListener(helper.getViewRiderInfoText().getId());
        helper.addOnClickListener(helper.getConfirmReceiptLayout().getId());
        helper.addOnClickListener(helper.getSeeGoodsInfoText().getId());
    }

    /**
     * Groups the order's goods by pocket into OrderPacketStoreModel entries and works out each
     * group's pack fee. It installs a fresh OrderPacketStoreAdapter on every bind. base_pack_fee
     * and every goods pack_fee must be numeric strings, because Double.parseDouble is applied to
     * them unguarded.
     */
    public final void setPackets(ViewHolder holder, ListDataBean item) {
        holder.getDishTypeNumberText().setText(item.getGoods_count() + "种商品");
        holder.getDishNumberText().setText("共" + item.getGoods_number() + "件");
        ArrayList<OrderPacketStoreModel> packetList = new ArrayList<>();

        // With no refund application, type stays 0. If an application exists but has no refund
        // type, type becomes null. Both count as "not 2" in the fee rules below.
        Integer type = 0;
        if (item.getRefund_apply() != null) {
            type = item.getRefund_apply().getRefund_type();
        }
        Integer businessType = item.getBusiness_type();

        List<OrderGoodsBean> goodsInfo = item.getGoodsInfoBean();
        if (goodsInfo != null) {
            for (OrderGoodsBean goodsInfoBean : goodsInfo) {
                // The loop looks for an existing group with the same pocket and takes the pocket
                // itself, parsed as an integer, as the group's 1-based position. For example,
                // pockets "1", "1", "2" give a new group at index 0, then listIndex 1 appends to
                // packetList.get(0), then a new group at index 1. A matching pocket that is not an
                // integer leaves listIndex at -1, so a separate group is created.
                int listIndex = -1;
                for (OrderPacketStoreModel listBean : packetList) {
                    if (TextUtils.equals(goodsInfoBean.getPocket(), listBean.getPocket())) {
                        try {
                            listIndex = Integer.parseInt(goodsInfoBean.getPocket());
                        } catch (Exception e) {
                        }
                    }
                }
                if (listIndex == -1) {
                    OrderPacketStoreModel beanList = new OrderPacketStoreModel();
                    beanList.setPocket(goodsInfoBean.getPocket());
                    // A single goods with is_refund "0" marks its whole group as not refundable.
                    // The flag is only ever set to true here, never cleared.
                    if ("0".equals(goodsInfoBean.getIs_refund())) {
                        beanList.setNoRefund(true);
                    }

                    boolean isStorePacketFee = false;
                    // isStorePacketFee is true only for business type 2, refund type 2 and
                    // use_base_pack_fee "1". It decides whether the store base fee is added in
                    // that one case.
                    boolean isGoodsPacketFee = "1".equals(goodsInfoBean.getUse_base_pack_fee());

                    if (businessType != null && businessType == 2
                            && type != null && type == 2 && isGoodsPacketFee) {
                        isStorePacketFee = true;
                    }

                    // The first goods of a group sets the group fee. For business types other than
                    // 2, or refund types other than 2, the fee is base_pack_fee plus the goods
                    // pack_fee; for example, 1.0 + 0.5 gives 1.5.
                    if (businessType == null || businessType != 2) {
                        beanList.setPack_fee(String.valueOf(DecimalMath.add2(Double.parseDouble(item.getBase_pack_fee()), Double.parseDouble(goodsInfoBean.getPack_fee()))));
                    } else {
                        if (type == null || type != 2) {
                            beanList.setPack_fee(String.valueOf(DecimalMath.add2(Double.parseDouble(item.getBase_pack_fee()), Double.parseDouble(goodsInfoBean.getPack_fee()))));
                        } else {
                            if (isStorePacketFee) {
                                beanList.setPack_fee(String.valueOf(DecimalMath.add2(Double.parseDouble(item.getBase_pack_fee()), Double.parseDouble(goodsInfoBean.getPack_fee()))));
                            } else {
                                // This is business type 2 with refund type 2 and use_base_pack_fee
                                // not "1". Only the goods pack_fee counts: with base 1.0 and goods
                                // 0.5 the group starts at 0.5.
                                beanList.setPack_fee(String.valueOf(Double.parseDouble(goodsInfoBean.getPack_fee())));
                            }
                        }
                    }
                    ArrayList<OrderGoodsBean> list = new ArrayList<>();
                    list.add(goodsInfoBean);
                    beanList.setGoods_info(list);
                    packetList.add(beanList);
                } else {
                    // Only a listIndex from 1 to packetList.size() is used, as a 1-based position.
                    // Any other number leaves this goods out of every group.
                    if (listIndex - 1 >= 0 && listIndex - 1 < packetList.size()) {
                        packetList.get(listIndex - 1).getGoods_info().add(goodsInfoBean);
                        if ("0".equals(goodsInfoBean.getIs_refund())) {
                            packetList.get(listIndex - 1).setNoRefund(true);
                        }
                        // Later goods add only their own pack_fee to the group's running total, so
                        // the base fee is counted at most once per group. For example, a group at
                        // 1.5 plus a goods fee of 0.5 becomes 2.0.
                        packetList.get(listIndex - 1).setPack_fee(String.valueOf(DecimalMath.add2(Double.parseDouble(goodsInfoBean.getPack_fee()), Double.parseDouble(packetList.get(listIndex - 1).getPack_fee()))));
                    }
                }
            }
        }
        // A new adapter and layout manager are set on every bind, so the nested list always shows
        // this item's groups. Nested scrolling is turned off so the inner list does not scroll on
        // its own inside the outer one.
        OrderPacketStoreAdapter dishPacketAdapter = new OrderPacketStoreAdapter(R.layout.item_order_packet_store, packetList);
        holder.getStoreList().setLayoutManager(new LinearLayoutManager(mContext));
        holder.getStoreList().setNestedScrollingEnabled(false);
        holder.getStoreList().setAdapter(dishPacketAdapter);
    }

    /**
     * Shows each discount row only when its fee is non-empty and not literally "0.00", so "0" or
     * "0.0" would still show a row. Hidden rows get a zero placeholder text. isShow records
     * whether any of the five rows is visible, and that drives couponLine.
     */
    public final void setPrices(ViewHolder holder, ListDataBean item) {

        boolean isShow = false;
        if (!TextUtils.isEmpty(item.getOrder_info().getGift())) {
            isShow = true;
            holder.getGiftLayout().setVisibility(View.VISIBLE);
            holder.getGiftText().setText("赠送" + item.getOrder_info().getGift());
        } else {
            holder.getGiftLayout().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getFirst_reduce_fee()) && !"0.00".equals(item.getFirst_reduce_fee())) {
            isShow = true;
            holder.getFirstReduceLayout().setVisibility(View.VISIBLE);
            holder.getFirstReduceText().setText("-¥" + item.getFirst_reduce_fee());
        } else {
            holder.getFirstReduceLayout().setVisibility(View.GONE);
            holder.getFirstReduceText().setText("¥0.00");
        }

        if (!TextUtils.isEmpty(item.getTown_coupon_fee()) && !"0.00".equals(item.getTown_coupon_fee())) {
            isShow = true;
            holder.getCouponLayout().setVisibility(View.VISIBLE);

            String couponType = "商家代金券";
            // A positive town_coupon_id labels the row as a platform coupon; zero or below keeps
            // the merchant voucher label. The store coupon row below always uses the merchant
            // voucher label.
            if (item.getTown_coupon_id() > 0) {
                couponType = "平台优惠券";
            }
            holder.getCouponHintText().setText(couponType);
            holder.getCouponText().setText("-¥" + item.getTown_coupon_fee());
        } else {
            holder.getCouponLayout().setVisibility(View.GONE);
            holder.getCouponText().setText("¥0.00");
        }

        if (!TextUtils.isEmpty(item.getDish_coupon_fee()) && !"0.00".equals(item.getDish_coupon_fee())) {
            isShow = true;
            holder.getStoreCouponLayout().setVisibility(View.VISIBLE);
            String couponType = "商家代金券";
            holder.getStoreCouponHintText().setText(couponType);
            holder.getStoreCouponText().setText("-¥" + item.getDish_coupon_fee());
        } else {
            holder.getStoreCouponLayout().setVisibility(View.GONE);
            holder.getStoreCouponText().setText("¥0.00");
        }

        if (!TextUtils.isEmpty(item.getFull_reduce_fee()) && !"0.00".equals(item.getFull_reduce_fee())) {
            isShow = true;
            holder.getEnoughReduceLayout().setVisibility(View.VISIBLE);
            holder.getEnoughReduceText().setText("-¥" + item.getFull_reduce_fee());
        } else {
            holder.getEnoughReduceLayout().setVisibility(View.GONE);
            holder.getEnoughReduceText().setText("¥0.00");
        }

        holder.getCouponLine().setVisibility(isShow ? View.VISIBLE : View.GONE);

        // The money line is shown here, but bindButtons runs later through setStatus and sets it
        // again from isOrderMoney. That later call decides.
        holder.getMoneyLine().setVisibility(View.VISIBLE);

        // The goods amount and the order money come from profit_info. When it is absent, these two
        // texts are not written here.
        if (item.getProfit_info() != null) {
            holder.getGoodsMoneyText().setText("¥" + item.getProfit_info().getGoods_amount());
            holder.getMoneyText().setText(item.getProfit_info().getD_amount());
        }

        setGoodsAmount(holder, item);

        // The delivery fee row appears only for delivery_type "1", the same type that
        // setDeliveryTime shows with the self-distribution text.
        if ("1".equals(item.getDelivery_type())) {
            holder.getDeliveryMoneyLayout().setVisibility(View.VISIBLE);
            holder.getDeliveryMoneyText().setText("¥" + item.getShipping_fee());
        } else {
            holder.getDeliveryMoneyLayout().setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getAct_plat_jiner())) {
            holder.getActiveMoneyLayout().setVisibility(View.VISIBLE);
            holder.getActiveMoneyText().setText("¥" + item.getAct_plat_jiner());
        } else {
            holder.getActiveMoneyLayout().setVisibility(View.GONE);
        }

        // isShow is flipped by the expand listener in setClickListeners. When true, messageLayout
        // is shown with the collapse label and the down arrow; otherwise it is hidden with the
        // expand label and the up arrow.
        if (item.isShow()) {
            holder.getOpenListText().setText("收起");
            holder.getArrowIcon().setImageResource(R.mipmap.ic_arrow_down_small);
            holder.getMessageLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getOpenListText().setText("展开");
            holder.getArrowIcon().setImageResource(R.mipmap.ic_arrow_up_small);
            holder.getMessageLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the goods-amount hint from empty each bind. One-price orders get the "(一口价)" prefix
     * in the primary colour and no detail icon; other orders get only the plain label and the
     * icon. build() must follow the addPiece calls so the view shows the new pieces.
     */
    public final void setGoodsAmount(ViewHolder holder, ListDataBean item) {
        holder.getGoodsMoneyHintText().clear();
        if ("1".equals(item.getIs_one_price())) {
            holder.getGoodsMoneyHintText().addPiece(RichColorTextView.Piece.Builder.Companion
                    .create("(一口价)")
                    .textColor(mContext.getResources().getColor(R.color.primary))
                    .textSize(KeyboardUtils.dpToPx(mContext, 14))
                    .build()
            );
            holder.getGoodsMoneyHintText().addPiece(RichColorTextView.Piece.Builder.Companion
                    .create("商品金额(含打包费)：")
                    .textColor(mContext.getResources().getColor(R.color.app_text_normal))
                    .textSize(KeyboardUtils.dpToPx(mContext, 14))
                    .build()
            );
            holder.getMoneyDetailIcon().setVisibility(View.GONE);
        } else {
            holder.getGoodsMoneyHintText().addPiece(RichColorTextView.Piece.Builder.Companion
                    .create("商品金额(含打包费)：")
                    .textColor(mContext.getResources().getColor(R.color.app_text_normal))
                    .textSize(KeyboardUtils.dpToPx(mContext, 14))
                    .build()
            );
            holder.getMoneyDetailIcon().setVisibility(View.VISIBLE);
        }
        holder.getGoodsMoneyHintText().build();
    }

    /**
     * Picks the delivery mode view first, then fills it from a format resource through
     * String.format and Html.fromHtml. For delivery_type "1" only selfDistributionText is filled,
     * with format_sell_time, or format_self_distribution_time for reserved orders. Other types
     * fill distributionText with send_out_time and arriveTimeText with takeout_time, using the
     * expected-arrival format for reserved orders. Any exception, such as a null order_info, is
     * printed, and the texts not yet set keep their old values.
     */
    public final void setDeliveryTime(ViewHolder holder, ListDataBean item) {
        //设置配送方式和时间
        if ("1".equals(item.getDelivery_type())) {
            holder.getSelfDistributionText().setVisibility(View.VISIBLE);
            holder.getDistributionLayout().setVisibility(View.GONE);
        } else {
            holder.getDistributionLayout().setVisibility(View.VISIBLE);
            holder.getSelfDistributionText().setVisibility(View.GONE);
        }
        try {
            int arriveTimeFormat;
            if ("1".equals(item.getDelivery_type())) {
                arriveTimeFormat = R.string.format_sell_time;
                if ("1".equals(item.getIs_reserve())) {
                    arriveTimeFormat = R.string.format_self_distribution_time;
                }
                holder.getSelfDistributionText().setText(Html.fromHtml(String.format(mContext.getString(arriveTimeFormat), item.getOrder_info().getSend_out_time())));
            } else {
                if ("1".equals(item.getIs_reserve())) {
                    holder.getDistributionText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_self_distribution_time), item.getOrder_info().getSend_out_time())));
                    holder.getArriveTimeText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_arrive_time_expected), item.getOrder_info().getTakeout_time())));
                } else {
                    holder.getDistributionText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_sell_time), item.getOrder_info().getSend_out_time())));
                    holder.getArriveTimeText().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_arrive_time), item.getOrder_info().getTakeout_time())));
                }
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }

    public final void setInvoice(ViewHolder helper, ListDataBean item) {
        // The invoice area is shown only when order_info exists, is_invoice is above 0 and an
        // invoice object is present. Each condition is checked before the next one reads from
        // order_info.
        if (item.getOrder_info() != null && item.getOrder_info().getIs_invoice() > 0 && item.getOrder_info().getInvoice() != null) {
            helper.getInvoiceOpenLayout().setVisibility(View.VISIBLE);
            // isInvoiceShow is flipped by the invoice listener in setClickListeners and picks the
            // arrow icon and whether the details are shown.
            if (item.isInvoiceShow()) {
                helper.getInvoiceArrowIcon().setImageResource(R.mipmap.ic_arrow_down_small);
                helper.getInvoiceMessageLayout().setVisibility(View.VISIBLE);
            } else {
                helper.getInvoiceArrowIcon().setImageResource(R.mipmap.ic_arrow_up_small);
                helper.getInvoiceMessageLayout().setVisibility(View.GONE);
            }
            // The header spans are rebuilt from empty: the opening words, then a blue type label,
            // then the closing word. Only types 1 and 2 add a label and set invoiceTypeText; any
            // other type adds no middle span and leaves invoiceTypeText as it was.
            helper.getInvoiceOpenText().clear();
            helper.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("需要开").setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).setSize(KeyboardUtils.dpToPx(mContext, 16)).build());
            if (item.getOrder_info().getInvoice().getType() == 1) {
                helper.getInvoiceTypeText().setText("单位");
                helper.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("单位").setForegroundColor(mContext.getResources().getColor(R.color.invoice_tag_blue)).setSize(KeyboardUtils.dpToPx(mContext, 16)).build());
            } else if (item.getOrder_info().getInvoice().getType() == 2) {
                helper.getInvoiceTypeText().setText("个人");
                helper.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("个人").setForegroundColor(mContext.getResources().getColor(R.color.invoice_tag_blue)).setSize(KeyboardUtils.dpToPx(mContext, 16)).build());
            }

            helper.getInvoiceOpenText().addSpan(new BabushkaText.Span.Builder("发票").setForegroundColor(mContext.getResources().getColor(R.color.app_text_normal)).setSize(KeyboardUtils.dpToPx(mContext, 16)).build());

            helper.getInvoiceOpenText().updateText();
            helper.getInvoiceTitleText().setText(item.getOrder_info().getInvoice().getInvoice_header());
            helper.getInvoiceNumberText().setText(item.getOrder_info().getInvoice().getTax_number());
        } else {
            // Both layouts are hidden so a recycled row shows no invoice from an earlier order.
            helper.getInvoiceOpenLayout().setVisibility(View.GONE);
            helper.getInvoiceMessageLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Works out a set of visibility flags from order_status, touching some delivery and call views
     * directly, then hands every flag to bindButtons. The flags start false except isBottomDeal,
     * isGoodMoney and isOrderMoney. A null or unknown status therefore shows the bottom area and
     * both money rows with no action buttons.
     */
    public final void setStatus(ViewHolder holder, ListDataBean item) {
        String status = item.getOrder_status();
        boolean isFoodFinish = false,
                isPrint = false,
                isOnlyDishDrawback = false,
                isDrawback = false,
                isRefundDrawback = false,
                isOnlyDishDrawbackRight = false,
                isAllDrawbackRight = false,
                isTakeOrder = false,
                isSelfFinish = false,
                isInsurance = false,
                isBottomDeal = true,
                isInsureHint = false,
                isInsureInfo = false,
                isRefundDirect = false,
                isRefundApproved = false,
                isRefundRejected = false,
                isConfirmReceipt = false,
                isViewRiderInfo = false,
                isDrawbackInfo = false,
                isDrawbackCountdown = false,
                isGoodMoney = true,
                isOrderMoney = true,
                isFinishTime = false,
                isSeeGoodsInfo = false;

        // When delivery_status is non-empty it must be numeric, since Integer.valueOf is not
        // guarded here. When it is empty, type stays -1, which passes none of the checks for 0,
        // above 1, or 2 to 3 below.
        int type = -1;
        if (!TextUtils.isEmpty(item.getDelivery_status())) {
            type = Integer.valueOf(item.getDelivery_status());
        }

        // The holder's timer is cancelled and dropped on every full bind, so a recycled holder
        // stops ticking for its previous order. Only bindRefund can set a new one, and bindButtons
        // shows the countdown text only when it did.
        if (holder.getCountDownTimer() != null) {
            holder.getCountDownTimer().cancel();
            holder.setCountDownTimer(null);
        }

        if (status != null) {

            switch (status) {
                case "1":
                    // Status "1" with delivery_status 0 shows the take-order button and the left
                    // refund buttons chosen by the server flags, with no rider info.
                    if (type == 0) {
                        holder.getTakeOrderText().setVisibility(View.VISIBLE);
                        isOnlyDishDrawback = "1".equals(item.getIs_show_tuikuan_dan());
                        isDrawback = "1".equals(item.getIs_show_tuikuan());
                        holder.getDeliveryMessageLayout().setVisibility(View.GONE);
                        isTakeOrder = true;
                    } else {
                        // Rider info is shown for delivery_status above 1 and hidden for 1.
                        if (type > 1) {
                            holder.getDeliveryNameText().setText(item.getOrder_info().getDelivery_username());
                            holder.getDeliveryMessageLayout().setVisibility(View.VISIBLE);
                        } else {
                            holder.getDeliveryMessageLayout().setVisibility(View.GONE);
                        }
                        // Status is "1" in this branch, so delivery type and delivery status
                        // decide. A delivery_type "1" order at delivery_status "2" empties the
                        // rider name and shows the set-runner button in place of the rider call
                        // icon.
                        if ("1".equals(item.getDelivery_type()) && "2".equals(item.getDelivery_status()) && Integer.valueOf(status) < 2) {
                            holder.getDeliveryNameText().setText("");
                            holder.getDeliveryMessageLayout().setVisibility(View.VISIBLE);
                            holder.getSetRunnerText().setVisibility(View.VISIBLE);
                            holder.getDeliveryCallIcon().setVisibility(View.GONE);
                        } else {
                            holder.getSetRunnerText().setVisibility(View.GONE);
                            holder.getDeliveryCallIcon().setVisibility(View.VISIBLE);
                        }
                        // The self-finish button appears for delivery_type "1" orders at
                        // delivery_status "3".
                        if ("1".equals(item.getDelivery_type()) && "3".equals(item.getDelivery_status()) && Integer.valueOf(status) < 2) {
                            isSelfFinish = true;
                        }
                        // Once delivery_status is past 0, the right-side refund buttons follow the
                        // server flags, and the food-finish control is always shown.
                        isOnlyDishDrawbackRight = "1".equals(item.getIs_show_tuikuan_dan());
                        isAllDrawbackRight = "1".equals(item.getIs_show_tuikuan());
                        isFoodFinish = true;
                    }
                    // The see-goods text shows while is_chucan is "0" or empty. bindButtons uses
                    // is_chucan "1" to give the food-finish control its finished look.
                    isSeeGoodsInfo = "0".equals(item.getIs_chucan()) || TextUtils.isEmpty(item.getIs_chucan());
                    isPrint = true;
                    break;
                case "2":
                    // For status "2" the call icon is decided again, this time with an exact
                    // length of 11, overriding setBaseInfo.
                    if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() == 11
                            && !item.getOrder_info().getMobile().contains("*")) {
                        holder.getCallIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getCallIcon().setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getDelivery_finish_time())) {
                        holder.getFinishTimeText().setText(item.getDelivery_finish_time());
                        isFinishTime = true;
                    }
                    if (item.getInsure() != null && "1".equals(item.getInsure().status)) {
                        holder.getInsureIdText().setText(item.getInsure().policy_no);
                        holder.getInsureDateText().setText(item.getInsure().time_range);
                        isInsureInfo = true;
                    }
                    // The bottom area follows the claim flag, so a finished order without a
                    // possible insurance claim hides it.
                    isInsurance = "1".equals(item.getIs_can_insure_claim());
                    isBottomDeal = isInsurance;
                    break;
                case "3":
                    if (!TextUtils.isEmpty(item.getOrder_info().getMobile()) && item.getOrder_info().getMobile().length() == 11
                            && !item.getOrder_info().getMobile().contains("*")) {
                        holder.getCallIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getCallIcon().setVisibility(View.GONE);
                    }
                    // For status "3" the rider row is shown only for delivery_status 2 or 3 and
                    // hidden for every other value.
                    if (type > 1 && type < 4) {
                        holder.getDeliveryNameText().setText(item.getOrder_info().getDelivery_username());
                        holder.getDeliveryMessageLayout().setVisibility(View.VISIBLE);
                        holder.getSetRunnerText().setVisibility(View.GONE);
                        holder.getDeliveryCallIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getDeliveryMessageLayout().setVisibility(View.GONE);
                    }
                    if ("1".equals(item.getDelivery_type()) && "2".equals(item.getDelivery_status()) && Integer.valueOf(status) < 2) {
                        holder.getDeliveryNameText().setText("");
                        holder.getDeliveryMessageLayout().setVisibility(View.VISIBLE);
                        holder.getSetRunnerText().setVisibility(View.VISIBLE);
                        holder.getDeliveryCallIcon().setVisibility(View.GONE);
                    } else {
                        holder.getSetRunnerText().setVisibility(View.GONE);
                        holder.getDeliveryCallIcon().setVisibility(View.VISIBLE);
                        if (type <= 1 || type >= 4) {
                            holder.getDeliveryMessageLayout().setVisibility(View.GONE);
                        }
                    }

                    // The bottom area and the confirm-receipt button appear only for business type
                    // 2 whose refund application has refund type 2 and dish status 2. Any null
                    // along that chain gives false. For example, dish status 1 hides both.
                    isBottomDeal = item.getBusiness_type() != null && item.getBusiness_type() == 2 && item.getRefund_apply() != null && item.getRefund_apply().getRefund_type() != null && item.getRefund_apply().getRefund_type() == 2 && item.getRefund_apply().getDish_status() != null && item.getRefund_apply().getDish_status() == 2;
                    isConfirmReceipt = isBottomDeal;
                    break;
                case "4":
                    // Status "4" is the refund state. The rider row is always hidden, and the
                    // refund details are drawn when a refund application exists.
                    holder.getDeliveryMessageLayout().setVisibility(View.GONE);
                    if (item.getRefund_apply() != null) {
                        Integer mType = item.getRefund_apply().getRefund_type();
                        Integer mStatus = item.getRefund_apply().getDish_status();
                        Integer businessType = item.getBusiness_type();
                        // A direct refund is any case except business type 2 with refund type 2
                        // and a dish status other than 0. For example, business type 2, refund
                        // type 2, dish status 1 and delivery_status "4" make both flags false, so
                        // no countdown shows. bindRefund repeats this rule to decide whether to
                        // start a timer, so the two must stay in step.
                        boolean isDirectRefund = businessType == null || businessType != 2 || mType == null || mType != 2
                                || mStatus != null && mStatus == 0;
                        boolean isReject = !"4".equals(item.getDelivery_status());

                        isDrawbackCountdown = isDirectRefund || isReject;

                        // bindRefund hides the delivery layouts, fills the reason and pictures,
                        // and starts a timer or restores the delivery layout.
                        bindRefund(holder, item);

                        isDrawbackInfo = true;
                    } else {
                        // Without a refund application, the delivery layout is restored the same
                        // way setDeliveryTime chose it.
                        if ("1".equals(item.getDelivery_type())) {
                            holder.getDistributionLayout().setVisibility(View.GONE);
                            holder.getSelfDistributionText().setVisibility(View.VISIBLE);
                        } else {
                            holder.getDistributionLayout().setVisibility(View.VISIBLE);
                            holder.getSelfDistributionText().setVisibility(View.GONE);
                        }
                    }
                    if (!TextUtils.isEmpty(item.getDelivery_finish_time())) {
                        isFinishTime = true;
                        holder.getFinishTimeText().setText(item.getDelivery_finish_time());
                    }
                    isOnlyDishDrawbackRight = "1".equals(item.getIs_show_tuikuan_dan());
                    isAllDrawbackRight = "1".equals(item.getIs_show_tuikuan());
                    // By default status "4" shows the left refund area. Business type 2 can
                    // replace it below.
                    isRefundDrawback = true;

                    // For business_type 2, a missing refund application counts as having no
                    // refund type.
                    Integer businessType = item.getBusiness_type();
                    if (businessType != null && businessType == 2) {
                        Integer refundType = item.getRefund_apply() != null ? item.getRefund_apply().getRefund_type() : null;
                        boolean isAllRefund = refundType != null && refundType == 2;
                        // A full refund, refund type 2, hides the goods money and order money
                        // rows. Any other refund type, or a missing application, keeps them
                        // visible.
                        isGoodMoney = !isAllRefund;
                        isOrderMoney = !isAllRefund;
                        Integer dishStatus = null;
                        if (item.getRefund_apply() != null) {
                            dishStatus = item.getRefund_apply().getDish_status();
                        }
                        // Dish status 0 with refund type 2 swaps the refund buttons for the
                        // direct-refund, approve and reject buttons. Dish status 1 swaps them for
                        // confirm-receipt and rider info. Any other dish status keeps the
                        // defaults.
                        if (dishStatus != null && dishStatus == 0) {
                            // refund_apply is known to be non-null here, because dishStatus can
                            // only be non-null when it was read from an existing application.
                            Integer currentRefundType = item.getRefund_apply().getRefund_type();
                            if (currentRefundType != null && currentRefundType == 2) {
                                isOnlyDishDrawbackRight = false;
                                isAllDrawbackRight = false;
                                isRefundDrawback = false;
                                isRefundDirect = true;
                                isRefundApproved = true;
                                isRefundRejected = true;
                            }
                        } else if (dishStatus != null && dishStatus == 1) {
                            isOnlyDishDrawbackRight = false;
                            isAllDrawbackRight = false;
                            isRefundDrawback = false;
                            isConfirmReceipt = true;
                            isViewRiderInfo = true;
                        }
                    }
                    // Active insurance in status "4" sets both the hint and the info. bindButtons
                    // uses the hint to hide the sell-type tag for this status.
                    if (item.getInsure() != null && "1".equals(item.getInsure().status)) {
                        holder.getInsureIdText().setText(item.getInsure().policy_no);
                        holder.getInsureDateText().setText(item.getInsure().time_range);
                        isInsureHint = true;
                        isInsureInfo = true;
                    }
                    break;
                default:
                    break;
            }
        }

        //控制按钮
        bindButtons(holder, item, isFoodFinish, isPrint, isOnlyDishDrawback, isDrawback, isRefundDrawback,
                isOnlyDishDrawbackRight, isAllDrawbackRight, isTakeOrder, isSelfFinish, isInsurance, isBottomDeal,
                isInsureHint, isInsureInfo, isRefundDirect, isRefundApproved, isRefundRejected, isConfirmReceipt,
                isViewRiderInfo, isDrawbackInfo, isDrawbackCountdown, isGoodMoney, isOrderMoney, isFinishTime,
                isSeeGoodsInfo);
    }

    /**
     * 设置按钮显示隐藏
     */
    public final void bindButtons(ViewHolder holder, ListDataBean item, boolean isFoodFinish, boolean isPrint,
                                  boolean isOnlyDishDrawback, boolean isDrawback, boolean isRefundDrawback,
                                  boolean isOnlyDishDrawbackRight, boolean isAllDrawbackRight, boolean isTakeOrder,
                                  boolean isSelfFinish, boolean isInsurance, boolean isBottomDeal, boolean isInsureHint,
                                  boolean isInsureInfo, boolean isRefundDirect, boolean isRefundApproved,
                                  boolean isRefundRejected, boolean isConfirmReceipt, boolean isViewRiderInfo,
                                  boolean isDrawbackInfo, boolean isDrawbackCountdown, boolean isGoodMoney,
                                  boolean isOrderMoney, boolean isFinishTime, boolean isSeeGoodsInfo) {

        // Uses the same reserve-or-tips condition that setBaseInfo used to decide whether to
        // rebuild the sell-type spans.
        boolean isReserve = false;
        if ("1".equals(item.getIs_reserve()) || !TextUtils.isEmpty(item.getOrder_tips())) {
            isReserve = true;
        }

        boolean isShowTakeReserve = false;
        boolean isShowAPIReserve = false;
        // order_time_edit is read only for statuses "0" and "1": "1" is a candidate for
        // reserveChangeLayout and "2" shows changeReserveLayout.
        if ("0".equals(item.getOrder_status()) || "1".equals(item.getOrder_status())) {
            isShowTakeReserve = "1".equals(item.getOrder_time_edit());
            isShowAPIReserve = "2".equals(item.getOrder_time_edit());
        }

        // For example, status "1", is_reserve "0", no tips and order_time_edit "1" give isReserve
        // false and isShowTakeReserve true. reserveChangeLayout and topHintLayout show, and
        // sellTypeLayout is hidden.
        holder.getSellTypeLayout().setVisibility(isReserve && !(isInsureHint && "4".equals(item.getOrder_status())) ? View.VISIBLE : View.GONE);
        holder.getReserveChangeLayout().setVisibility(isShowTakeReserve && (!isReserve || (isInsureHint && "4".equals(item.getOrder_status()))) ? View.VISIBLE : View.GONE);

        holder.getChangeReserveLayout().setVisibility(isShowAPIReserve ? View.VISIBLE : View.GONE);
        // The top hint wrapper shows when any of its children might be visible: a reserve tag, an
        // insurance hint or a time change.
        holder.getTopHintLayout().setVisibility(isReserve || isInsureHint || isShowTakeReserve ? View.VISIBLE : View.GONE);
        holder.getInsureHintText().setVisibility(isInsureHint ? View.VISIBLE : View.GONE);
        holder.getInsureIdLayout().setVisibility(isInsureInfo ? View.VISIBLE : View.GONE);
        holder.getInsureDateLayout().setVisibility(isInsureInfo ? View.VISIBLE : View.GONE);

        holder.getGoodMoneyLayout().setVisibility(isGoodMoney ? View.VISIBLE : View.GONE);
        holder.getOrderMoneyLayout().setVisibility(isOrderMoney ? View.VISIBLE : View.GONE);
        // The money line follows the order money row, overriding the unconditional show in
        // setPrices.
        holder.getMoneyLine().setVisibility(isOrderMoney ? View.VISIBLE : View.GONE);

        // The food-finish control takes its text, colour and icon from is_chucan: "1" gives the
        // finished state and anything else the unfinished one. Its divider line is shown and
        // hidden with it.
        if (isFoodFinish) {
            holder.getPrintLine().setVisibility(View.VISIBLE);
            holder.getFoodFinishLayout().setVisibility(View.VISIBLE);
            holder.getFoodFinishText().setText("1".equals(item.getIs_chucan()) ? "已出餐" : "出餐");
            holder.getFoodFinishText().setTextColor(mContext.getResources().getColor("1".equals(item.getIs_chucan()) ? R.color.primary : R.color.app_text_black));
            holder.getFoodFinishIcon().setImageResource("1".equals(item.getIs_chucan()) ? R.mipmap.ic_food_finished : R.mipmap.ic_food_unfinished);
        } else {
            holder.getPrintLine().setVisibility(View.GONE);
            holder.getFoodFinishLayout().setVisibility(View.GONE);
        }
        holder.getFinishTimeLayout().setVisibility(isFinishTime ? View.VISIBLE : View.GONE);

        holder.getPrintLayout().setVisibility(isPrint ? View.VISIBLE : View.GONE);
        holder.getOnlyDishDrawbackLayout().setVisibility(isOnlyDishDrawback ? View.VISIBLE : View.GONE);
        holder.getDrawbackLayout().setVisibility(isDrawback ? View.VISIBLE : View.GONE);

        holder.getRefundDrawbackLayout().setVisibility(isRefundDrawback ? View.VISIBLE : View.GONE);
        holder.getOnlyDishDrawbackRightText().setVisibility(isOnlyDishDrawbackRight ? View.VISIBLE : View.GONE);
        holder.getAllDrawbackRightText().setVisibility(isAllDrawbackRight ? View.VISIBLE : View.GONE);

        holder.getTakeOrderText().setVisibility(isTakeOrder ? View.VISIBLE : View.GONE);
        holder.getSelfFinishText().setVisibility(isSelfFinish ? View.VISIBLE : View.GONE);
        holder.getInsuranceText().setVisibility(isInsurance ? View.VISIBLE : View.GONE);
        holder.getRefundDirectLayout().setVisibility(isRefundDirect ? View.VISIBLE : View.GONE);
        holder.getRefundApprovedText().setVisibility(isRefundApproved ? View.VISIBLE : View.GONE);
        holder.getRefundRejectedText().setVisibility(isRefundRejected ? View.VISIBLE : View.GONE);
        holder.getConfirmReceiptLayout().setVisibility(isConfirmReceipt ? View.VISIBLE : View.GONE);
        holder.getViewRiderInfoText().setVisibility(isViewRiderInfo ? View.VISIBLE : View.GONE);
        holder.getDrawbackInfoLayout().setVisibility(isDrawbackInfo ? View.VISIBLE : View.GONE);
        // The countdown text shows only when the status allows a countdown and bindRefund started
        // a timer in this bind. This visibility is what RefundCountDownTimer.onTick and the
        // payload path in onBindViewHolder check.
        holder.getDrawbackCountdownText().setVisibility(isDrawbackCountdown && holder.getCountDownTimer() != null ? View.VISIBLE : View.GONE);
        holder.getSeeGoodsInfoText().setVisibility(isSeeGoodsInfo ? View.VISIBLE : View.GONE);
        // isBottomDeal starts true and is narrowed only in statuses "2" and "3", and it shows or
        // hides the bottom line and the bottom action layout together.
        if (isBottomDeal) {
            holder.getBottomLine().setVisibility(View.VISIBLE);
            holder.getBottomDealLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getBottomLine().setVisibility(View.GONE);
            holder.getBottomDealLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the refund details and runs the refund countdown for a status "4" row. It requires a
     * non-null refund application, which setStatus checks first. now_time and expire_time must be
     * numeric strings, because Long.parseLong is applied unguarded.
     */
    public final void bindRefund(ViewHolder holder, ListDataBean item) {
        Integer mType = item.getRefund_apply().getRefund_type();
        Integer businessType = item.getBusiness_type();
        Integer mStatus = item.getRefund_apply().getDish_status();
        // Same direct-refund rule as setStatus; a countdown runs for a direct refund or whenever
        // delivery_status is not "4".
        boolean isDirectRefund = businessType == null || businessType != 2 || mType == null || mType != 2
                || mStatus != null && mStatus == 0;
        boolean isReject = !"4".equals(item.getDelivery_status());
        boolean isCountdown = isDirectRefund || isReject;

        // The delivery layouts are hidden while refund details show. The else branch below
        // restores one of them when no countdown runs.
        holder.getSelfDistributionText().setVisibility(View.GONE);
        holder.getDistributionLayout().setVisibility(View.GONE);
        holder.getApplyReasonText().setText(item.getRefund_apply().getRefund_reason());
        // Refund pictures appear in a 3-column grid. Tapping one opens PhotoListActivity with a
        // copy of every image URL and the tapped position.
        if (item.getRefund_apply().getImg_arr() != null && !item.getRefund_apply().getImg_arr().isEmpty()) {
            holder.getDrawbackPictureLayout().setVisibility(View.VISIBLE);
            ImageAdapter pictureAdapter = new ImageAdapter(R.layout.item_refund_image, item.getRefund_apply().getImg_arr());
            holder.getDrawbackPictureList().setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            holder.getDrawbackPictureList().setAdapter(pictureAdapter);
            holder.getDrawbackPictureList().setNestedScrollingEnabled(false);
            pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, PhotoListActivity.class);
                intent.putExtra("imageUrls", new ArrayList<>(item.getRefund_apply().getImg_arr()));
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            });
        } else {
            holder.getDrawbackPictureLayout().setVisibility(View.GONE);
        }

        // 服务器时间加上本地经过的秒数
        long nowTime = Long.parseLong(item.getRefund_apply().getNow_time());
        // Current server time is estimated in seconds. For example, with timeOffset 5,000, a
        // device clock of 5,030, now_time 9,000 and expire_time 9,100, nowTime becomes 9,030 and
        // expireTime 70. That starts a 70,000 ms timer.
        long currentTime = System.currentTimeMillis() / 1000;
        nowTime += currentTime - timeOffset;
        long expireTime = Long.parseLong(item.getRefund_apply().getExpire_time()) - nowTime;
        // This cancels any timer the holder still references; after setStatus it is normally null
        // already.
        if (holder.getCountDownTimer() != null) {
            holder.getCountDownTimer().cancel();
        }
        // A timer starts only with time left and a countdown allowed. CountDownTimer.start returns
        // the timer, so the same object goes into the holder and into countDownTimers.
        if (expireTime > 0 && isCountdown) {
            holder.setCountDownTimer(new RefundCountDownTimer(holder, this, item, expireTime * 1000).start());
            if (countDownTimers != null) {
                countDownTimers.put(holder.getDrawbackCountdownText().hashCode(), holder.getCountDownTimer());
            }
        } else {
            // With the deadline passed or no countdown allowed, the countdown text is hidden and
            // the delivery layout is restored by delivery_type, as in setDeliveryTime.
            holder.getDrawbackCountdownText().setVisibility(View.GONE);
            if ("1".equals(item.getDelivery_type())) {
                holder.getDistributionLayout().setVisibility(View.GONE);
                holder.getSelfDistributionText().setVisibility(View.VISIBLE);
            } else {
                holder.getDistributionLayout().setVisibility(View.VISIBLE);
                holder.getSelfDistributionText().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The millisecond value is stored as whole seconds by integer division. For example, 5,000,999
     * becomes 5,000, which bindRefund then compares with System.currentTimeMillis() / 1000.
     */
    public final void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset / 1000;
    }

    /**
     * Looks up each row view once in the constructor and exposes them through getters. It also
     * carries the refund countdown timer currently attached to the row.
     */
    public static final class ViewHolder extends BaseViewHolder {
        /**
         * The refund countdown timer driving this row, or null. setStatus clears it on every full
         * bind and bindRefund sets it when a countdown starts.
         */
        public CountDownTimer               countDownTimer;
        public BabushkaText                 orderNumberText;
        public TextView                     distributionText;
        //订单状态
        public TextView                     statusText;
        public TextView                     nameText;
        public TextView                     phoneText;
        public TextView                     addressText;
        //是否展开订单列表
        public TextView                     openListText;
        public TextView                     takeOrderText;
        public TextView                     dateText;
        //订单号
        public TextView                     orderIdText;
        //商家模块
        public RecyclerView                 storeList;
        public LinearLayout                 messageLayout;
        public TextView                     moneyText;
        public LinearLayout                 topHintLayout;
        public ConstraintLayout             sellTypeLayout;
        public ImageView                    callIcon;
        public TextView                     dishNumberText;
        public TextView                     dishTypeNumberText;
        public BabushkaText                 sellTypeText;
        public TextView                     enoughReduceText;
        public TextView                     giftText;
        public ConstraintLayout             giftLayout;
        public ConstraintLayout             deliveryMessageLayout;
        public TextView                     deliveryNameText;
        public ImageView                    deliveryCallIcon;
        public ImageView                    copyIcon;
        public ImageView                    moneyDetailIcon;
        public TextView                     setRunnerText;
        public TextView                     couponHintText;
        public TextView                     couponText;
        public TextView                     firstReduceText;
        public ConstraintLayout             couponLayout;
        public ConstraintLayout             firstReduceLayout;
        public ConstraintLayout             enoughReduceLayout;
        public ConstraintLayout             remakeLayout;
        public TextView                     remakeText;
        public TextView                     foodFinishText;
        public ConstraintLayout             storeCouponLayout;
        public TextView                     storeCouponText;
        public TextView                     storeCouponHintText;
        public ConstraintLayout             drawbackInfoLayout;
        public TextView                     applyReasonText;
        public RecyclerView                 drawbackPictureList;
        public TextView                     drawbackCountdownText;
        public TextView                     goodsMoneyText;
        public LinearLayout                 drawbackPictureLayout;
        public TextView                     moneyHintText;
        public RichColorTextView            goodsMoneyHintText;
        public ConstraintLayout             invoiceOpenLayout;
        public BabushkaText                 invoiceOpenText;
        public ImageView                    invoiceArrowIcon;
        public LinearLayout                 invoiceMessageLayout;
        public TextView                     invoiceTypeText;
        public TextView                     invoiceTitleText;
        public TextView                     invoiceNumberText;
        public ImageView                    arrowIcon;
        public View                         couponLine;
        public View                         moneyLine;
        public ConstraintLayout             deliveryMoneyLayout;
        public TextView                     deliveryMoneyText;
        public TextView                     selfDistributionText;
        public LinearLayout                 distributionLayout;
        public TextView                     arriveTimeText;
        public LinearLayout                 foodFinishLayout;
        public ImageView                    foodFinishIcon;
        public LinearLayout                 printLayout;
        public LinearLayout                 onlyDishDrawbackLayout;
        public LinearLayout                 drawbackLayout;
        public LinearLayout                 refundDrawbackLayout;
        public TextView                     allDrawbackRightText;
        public TextView                     onlyDishDrawbackRightText;
        public TextView                     selfFinishText;
        public LinearLayout                 bottomDealLayout;
        public View                         bottomLine;
        public View                         printLine;
        public TextView                     orderSourceText;
        public TextView                     insureHintText;
        public LinearLayout                 insureIdLayout;
        public LinearLayout                 insureDateLayout;
        public TextView                     insureIdText;
        public TextView                     insureDateText;
        public ImageView                    insureSnCopyIcon;
        public ConstraintLayout             reserveChangeLayout;
        public LinearLayout                 changeReserveLayout;
        public TextView                     insuranceText;
        public ConstraintLayout             activeMoneyLayout;
        public TextView                     activeMoneyText;
        public TextView                     urgeCountText;
        public LinearLayout                 finishTimeLayout;
        public TextView                     finishTimeText;
        public LinearLayout                 refundDirectLayout;
        public TextView                     refundRejectedText;
        public TextView                     refundApprovedText;
        public LinearLayout                 confirmReceiptLayout;
        public TextView                     viewRiderInfoText;
        public ConstraintLayout             goodMoneyLayout;
        public ConstraintLayout             orderMoneyLayout;
        public TextView                     seeGoodsInfoText;

        /**
         * Each id must exist in the layout passed to the adapter. findViewById returns null for a
         * missing id, and the matching getter would then return null to the binding code.
         */
        public ViewHolder(View view) {
            super(view);
            orderNumberText = view.findViewById(R.id.btv_order_number);
            distributionText = view.findViewById(R.id.tv_order_distribution);
            statusText = view.findViewById(R.id.tv_order_status);
            nameText = view.findViewById(R.id.tv_order_name);
            phoneText = view.findViewById(R.id.tv_phone_number);
            addressText = view.findViewById(R.id.tv_order_address);
            openListText = view.findViewById(R.id.tv_is_open_list);
            takeOrderText = view.findViewById(R.id.tv_take_order);
            TextView printText = view.findViewById(R.id.tv_print);
            TextView drawbackText = view.findViewById(R.id.tv_drawback);
            dateText = view.findViewById(R.id.tv_order_date);
            orderIdText = view.findViewById(R.id.tv_order_id);
            storeList = view.findViewById(R.id.rv_store_list);
            messageLayout = view.findViewById(R.id.ll_order_message);
            moneyText = view.findViewById(R.id.tv_order_money);
            topHintLayout = view.findViewById(R.id.ll_top_hint);
            sellTypeLayout = view.findViewById(R.id.cl_sell_type);
            ConstraintLayout titleLayout = view.findViewById(R.id.cl_title);
            callIcon = view.findViewById(R.id.iv_call);
            dishNumberText = view.findViewById(R.id.tv_order_dish_number);
            dishTypeNumberText = view.findViewById(R.id.tv_order_dish_type_number);
            sellTypeText = view.findViewById(R.id.btv_sell_type);
            enoughReduceText = view.findViewById(R.id.tv_enough_money_reduce);
            giftText = view.findViewById(R.id.tv_order_gift);
            giftLayout = view.findViewById(R.id.cl_gift);
            deliveryMessageLayout = view.findViewById(R.id.cl_delivery_message);
            deliveryNameText = view.findViewById(R.id.tv_delivery_name);
            deliveryCallIcon = view.findViewById(R.id.iv_delivery_call);
            ImageView printIcon = view.findViewById(R.id.iv_print);
            copyIcon = view.findViewById(R.id.iv_copy);
            moneyDetailIcon = view.findViewById(R.id.iv_money_detail);
            setRunnerText = view.findViewById(R.id.tv_set_runner);
            couponHintText = view.findViewById(R.id.tv_coupon_hint);
            couponText = view.findViewById(R.id.tv_coupon);
            firstReduceText = view.findViewById(R.id.first_reduce_text);
            couponLayout = view.findViewById(R.id.cl_coupon);
            firstReduceLayout = view.findViewById(R.id.first_reduce_layout);
            enoughReduceLayout = view.findViewById(R.id.cl_enough_money_reduce);
            remakeLayout = view.findViewById(R.id.cl_remake);
            remakeText = view.findViewById(R.id.tv_remake);
            TextView onlyDishDrawbackText = view.findViewById(R.id.tv_only_dish_drawback);
            foodFinishText = view.findViewById(R.id.tv_food_finish);
            storeCouponLayout = view.findViewById(R.id.cl_store_coupon);
            storeCouponText = view.findViewById(R.id.tv_store_coupon);
            storeCouponHintText = view.findViewById(R.id.tv_store_coupon_hint);
            drawbackInfoLayout = view.findViewById(R.id.cl_drawback_info);
            applyReasonText = view.findViewById(R.id.tv_apply_reason);
            drawbackPictureList = view.findViewById(R.id.rv_drawback_picture);
            drawbackCountdownText = view.findViewById(R.id.drawback_countdown_text);
            goodsMoneyText = view.findViewById(R.id.tv_order_goods_money);
            drawbackPictureLayout = view.findViewById(R.id.ll_drawback_picture);
            moneyHintText = view.findViewById(R.id.tv_get_money_hint);
            goodsMoneyHintText = view.findViewById(R.id.tv_get_goods_money_hint);
            invoiceOpenLayout = view.findViewById(R.id.cl_invoice_open_list);
            invoiceOpenText = view.findViewById(R.id.btv_invoice_is_open_list);
            invoiceArrowIcon = view.findViewById(R.id.iv_invoice_arrow_down_hint);
            invoiceMessageLayout = view.findViewById(R.id.ll_invoice_message);
            invoiceTypeText = view.findViewById(R.id.tv_invoice_type);
            invoiceTitleText = view.findViewById(R.id.tv_invoice_title);
            invoiceNumberText = view.findViewById(R.id.tv_invoice_number);
            arrowIcon = view.findViewById(R.id.iv_arrow_down_hint);
            couponLine = view.findViewById(R.id.v_coupon_line);
            moneyLine = view.findViewById(R.id.v_money_line);
            deliveryMoneyLayout = view.findViewById(R.id.cl_delivery_money);
            deliveryMoneyText = view.findViewById(R.id.tv_delivery_money);
            selfDistributionText = view.findViewById(R.id.self_distribution_text);
            distributionLayout = view.findViewById(R.id.ll_order_distribution);
            arriveTimeText = view.findViewById(R.id.tv_order_arrive_time);
            foodFinishLayout = view.findViewById(R.id.ll_food_finish);
            foodFinishIcon = view.findViewById(R.id.iv_food_finish);
            printLayout = view.findViewById(R.id.ll_print);
            onlyDishDrawbackLayout = view.findViewById(R.id.ll_only_dish_drawback);
            drawbackLayout = view.findViewById(R.id.ll_drawback);
            refundDrawbackLayout = view.findViewById(R.id.ll_refund_drawback);
            allDrawbackRightText = view.findViewById(R.id.tv_all_drawback_right);
            onlyDishDrawbackRightText = view.findViewById(R.id.only_dish_drawback_right_text);
            selfFinishText = view.findViewById(R.id.tv_delivery_by_self_finish);
            bottomDealLayout = view.findViewById(R.id.ll_bottom_deal);
            bottomLine = view.findViewById(R.id.v_bottom_line);
            printLine = view.findViewById(R.id.v_print);
            orderSourceText = view.findViewById(R.id.tv_order_source);
            insureHintText = view.findViewById(R.id.tv_food_insure_hint);
            insureIdLayout = view.findViewById(R.id.ll_order_insure_id);
            insureDateLayout = view.findViewById(R.id.ll_order_insure_date);
            insureIdText = view.findViewById(R.id.tv_order_insure_id);
            insureDateText = view.findViewById(R.id.tv_order_insure_date);
            insureSnCopyIcon = view.findViewById(R.id.iv_insure_sn_copy);
            reserveChangeLayout = view.findViewById(R.id.cl_reserve_change);
            changeReserveLayout = view.findViewById(R.id.ll_change_reserve);
            insuranceText = view.findViewById(R.id.tv_insurance);
            activeMoneyLayout = view.findViewById(R.id.cl_active_money);
            activeMoneyText = view.findViewById(R.id.tv_active_money);
            urgeCountText = view.findViewById(R.id.tv_urge_order_count);
            finishTimeLayout = view.findViewById(R.id.ll_finish_time);
            finishTimeText = view.findViewById(R.id.tv_finish_time);
            refundDirectLayout = view.findViewById(R.id.ll_refund_direct);
            refundRejectedText = view.findViewById(R.id.tv_refund_rejected);
            refundApprovedText = view.findViewById(R.id.tv_refund_approved);
            confirmReceiptLayout = view.findViewById(R.id.ll_confirm_receipt);
            viewRiderInfoText = view.findViewById(R.id.tv_view_rider_info);
            goodMoneyLayout = view.findViewById(R.id.cl_good_money);
            orderMoneyLayout = view.findViewById(R.id.cl_order_money);
            seeGoodsInfoText = view.findViewById(R.id.tv_see_goods_info);
        }

        public final ImageView getInvoiceArrowIcon() {
            return invoiceArrowIcon;
        }

        public final TextView getOrderIdText() {
            return orderIdText;
        }

        public final ImageView getMoneyDetailIcon() {
            return moneyDetailIcon;
        }

        public final TextView getInsureDateText() {
            return insureDateText;
        }

        public final LinearLayout getBottomDealLayout() {
            return bottomDealLayout;
        }

        public final TextView getInsureIdText() {
            return insureIdText;
        }

        public final LinearLayout getChangeReserveLayout() {
            return changeReserveLayout;
        }

        public final TextView getMoneyText() {
            return moneyText;
        }

        public final LinearLayout getConfirmReceiptLayout() {
            return confirmReceiptLayout;
        }

        public final TextView getNameText() {
            return nameText;
        }

        public final LinearLayout getDrawbackLayout() {
            return drawbackLayout;
        }

        public final TextView getOrderSourceText() {
            return orderSourceText;
        }

        public final LinearLayout getDrawbackPictureLayout() {
            return drawbackPictureLayout;
        }

        public final TextView getStatusText() {
            return statusText;
        }

        public final LinearLayout getFinishTimeLayout() {
            return finishTimeLayout;
        }

        public final TextView getPhoneText() {
            return phoneText;
        }

        public final LinearLayout getFoodFinishLayout() {
            return foodFinishLayout;
        }

        public final TextView getRefundApprovedText() {
            return refundApprovedText;
        }

        public final LinearLayout getInvoiceMessageLayout() {
            return invoiceMessageLayout;
        }

        public final TextView getRefundRejectedText() {
            return refundRejectedText;
        }

        public final LinearLayout getOnlyDishDrawbackLayout() {
            return onlyDishDrawbackLayout;
        }

        public final TextView getRemakeText() {
            return remakeText;
        }

        public final LinearLayout getDistributionLayout() {
            return distributionLayout;
        }

        public final TextView getSeeGoodsInfoText() {
            return seeGoodsInfoText;
        }

        public final LinearLayout getInsureDateLayout() {
            return insureDateLayout;
        }

        public final TextView getSetRunnerText() {
            return setRunnerText;
        }

        public final LinearLayout getInsureIdLayout() {
            return insureIdLayout;
        }

        public final TextView getStoreCouponText() {
            return storeCouponText;
        }

        public final LinearLayout getMessageLayout() {
            return messageLayout;
        }

        public final TextView getStoreCouponHintText() {
            return storeCouponHintText;
        }

        public final LinearLayout getPrintLayout() {
            return printLayout;
        }

        public final TextView getTakeOrderText() {
            return takeOrderText;
        }

        public final LinearLayout getRefundDirectLayout() {
            return refundDirectLayout;
        }

        public final TextView getUrgeCountText() {
            return urgeCountText;
        }

        public final LinearLayout getRefundDrawbackLayout() {
            return refundDrawbackLayout;
        }

        public final TextView getViewRiderInfoText() {
            return viewRiderInfoText;
        }

        public final LinearLayout getTopHintLayout() {
            return topHintLayout;
        }

        public final View getBottomLine() {
            return bottomLine;
        }

        public final RecyclerView getDrawbackPictureList() {
            return drawbackPictureList;
        }

        public final View getCouponLine() {
            return couponLine;
        }

        public final RecyclerView getStoreList() {
            return storeList;
        }

        public final View getMoneyLine() {
            return moneyLine;
        }

        public final TextView getActiveMoneyText() {
            return activeMoneyText;
        }

        public final View getPrintLine() {
            return printLine;
        }

        public final TextView getAllDrawbackRightText() {
            return allDrawbackRightText;
        }

        /**
         * Setting a timer does not cancel the previous one. setStatus and bindRefund cancel the
         * old timer before replacing it.
         */
        public final void setCountDownTimer(CountDownTimer countDownTimer) {
            this.countDownTimer = countDownTimer;
        }

        public final TextView getApplyReasonText() {
            return applyReasonText;
        }

        public final TextView getCouponText() {
            return couponText;
        }

        public final TextView getCouponHintText() {
            return couponHintText;
        }

        public final TextView getSelfFinishText() {
            return selfFinishText;
        }

        public final BabushkaText getInvoiceOpenText() {
            return invoiceOpenText;
        }

        public final TextView getDeliveryMoneyText() {
            return deliveryMoneyText;
        }

        public final BabushkaText getOrderNumberText() {
            return orderNumberText;
        }

        public final TextView getDeliveryNameText() {
            return deliveryNameText;
        }

        public final BabushkaText getSellTypeText() {
            return sellTypeText;
        }

        public final TextView getEnoughReduceText() {
            return enoughReduceText;
        }

        public final ConstraintLayout getActiveMoneyLayout() {
            return activeMoneyLayout;
        }

        public final TextView getFinishTimeText() {
            return finishTimeText;
        }

        public final ConstraintLayout getCouponLayout() {
            return couponLayout;
        }

        public final TextView getFirstReduceText() {
            return firstReduceText;
        }

        public final ConstraintLayout getDeliveryMessageLayout() {
            return deliveryMessageLayout;
        }

        public final TextView getFoodFinishText() {
            return foodFinishText;
        }

        public final ConstraintLayout getDeliveryMoneyLayout() {
            return deliveryMoneyLayout;
        }

        public final TextView getInsureHintText() {
            return insureHintText;
        }

        public final ConstraintLayout getDrawbackInfoLayout() {
            return drawbackInfoLayout;
        }

        public final RichColorTextView getGoodsMoneyHintText() {
            return goodsMoneyHintText;
        }

        public final ConstraintLayout getEnoughReduceLayout() {
            return enoughReduceLayout;
        }

        public final TextView getMoneyHintText() {
            return moneyHintText;
        }

        public final ConstraintLayout getFirstReduceLayout() {
            return firstReduceLayout;
        }

        public final TextView getInsuranceText() {
            return insuranceText;
        }

        public final ConstraintLayout getGiftLayout() {
            return giftLayout;
        }

        public final TextView getInvoiceNumberText() {
            return invoiceNumberText;
        }

        public final ConstraintLayout getGoodMoneyLayout() {
            return goodMoneyLayout;
        }

        public final TextView getInvoiceTitleText() {
            return invoiceTitleText;
        }

        public final ConstraintLayout getInvoiceOpenLayout() {
            return invoiceOpenLayout;
        }

        public final TextView getInvoiceTypeText() {
            return invoiceTypeText;
        }

        public final ConstraintLayout getOrderMoneyLayout() {
            return orderMoneyLayout;
        }

        public final TextView getOpenListText() {
            return openListText;
        }

        public final ConstraintLayout getRemakeLayout() {
            return remakeLayout;
        }

        public final TextView getOnlyDishDrawbackRightText() {
            return onlyDishDrawbackRightText;
        }

        public final ConstraintLayout getReserveChangeLayout() {
            return reserveChangeLayout;
        }

        public final TextView getAddressText() {
            return addressText;
        }

        public final ConstraintLayout getSellTypeLayout() {
            return sellTypeLayout;
        }

        public final TextView getArriveTimeText() {
            return arriveTimeText;
        }

        public final ConstraintLayout getStoreCouponLayout() {
            return storeCouponLayout;
        }

        public final TextView getSelfDistributionText() {
            return selfDistributionText;
        }

        /**
         * Read by setStatus and bindRefund before they cancel, and by bindButtons to decide
         * whether the countdown text may show.
         */
        public final CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }

        public final TextView getDateText() {
            return dateText;
        }

        public final ImageView getArrowIcon() {
            return arrowIcon;
        }

        public final TextView getDishNumberText() {
            return dishNumberText;
        }

        public final ImageView getCallIcon() {
            return callIcon;
        }

        public final TextView getDishTypeNumberText() {
            return dishTypeNumberText;
        }

        public final ImageView getCopyIcon() {
            return copyIcon;
        }

        public final TextView getDistributionText() {
            return distributionText;
        }

        public final ImageView getDeliveryCallIcon() {
            return deliveryCallIcon;
        }

        /**
         * The visibility of this view is the switch shared by the timer and the adapter. When it
         * is not visible, onTick cancels the timer and onBindViewHolder ignores tick payloads.
         */
        public final TextView getDrawbackCountdownText() {
            return drawbackCountdownText;
        }

        public final ImageView getFoodFinishIcon() {
            return foodFinishIcon;
        }

        public final TextView getGiftText() {
            return giftText;
        }

        public final ImageView getInsureSnCopyIcon() {
            return insureSnCopyIcon;
        }

        public final TextView getGoodsMoneyText() {
            return goodsMoneyText;
        }
    }
}
