/*
 * Describes coupon rules: a discount line built from HTML string resources, a validity range, a
 * days-valid note and a colored breakdown of who funds the discount. convert picks the
 * no-threshold or the threshold template from the spend amount and turns second-based timestamps
 * into dates. It then rebuilds the subsidy text span by span. The subsidy part depends on call
 * order: clearSpans first, then spans for the platform, town and merchant amounts with commas
 * between non-zero neighbors, and applySpans last to render them.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.CouponMessageModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CouponMessageAdapter extends BaseQuickAdapter<CouponMessageModel.DataBean.RuleBean, CouponMessageAdapter.ViewHolder> {

    public CouponMessageAdapter(int layoutId, List<CouponMessageModel.DataBean.RuleBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, CouponMessageModel.DataBean.RuleBean ruleBean) {
        if (ruleBean==null||viewHolder==null) return;
        // Only the exact string "0.00" counts as no minimum spend; a value such as "0" takes the
        // threshold template.
        if (Intrinsics.areEqual(ruleBean.getQ_xiaofei_jiner(), "0.00")) {
            viewHolder.getDetailView().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_coupon_detail),ruleBean.getQ_diyong_jiner(),ruleBean.getQ_limit_num())));
        } else {
            viewHolder.getDetailView().setText(Html.fromHtml(String.format(mContext.getString(R.string.format_condition_coupon_detail),ruleBean.getQ_xiaofei_jiner(),ruleBean.getQ_diyong_jiner(),ruleBean.getQ_limit_num())));
        }
        // Appending "000" turns a seconds string into milliseconds for Date; for example, "12"
        // becomes 12000 ms. A value that does not parse as a number makes parseLong throw
        // NumberFormatException.
        viewHolder.getTimeView().setText(KeyboardUtils.formatDate(new Date(Long.parseLong(ruleBean.getQ_begin_time() + "000")))
                + "~" + KeyboardUtils.formatDate(new Date(Long.parseLong(ruleBean.getQ_end_time() + "000"))));
        // Zero days means the coupon is usable only on the day it is received. Any other value
        // says N days not counting that day; for example, 3 gives a three-day note.
        if (ruleBean.getValid_day()!=null&&ruleBean.getValid_day()==0) {
            viewHolder.getValidDayView().setText("领取后当天有效");
        } else {
            viewHolder.getValidDayView().setText("领取后"+ruleBean.getValid_day()+"天有效（不含当天）");
        }
        // Clears the spans left over from the recycled row's previous rule before rebuilding the
        // text.
        viewHolder.getRewardText().clearSpans();
        // The platform part goes first: its label, then the bracketed amount in the primary color,
        // then the unit. Each part appears only when parseMoney of its amount is non-zero.
        if (!(KeyboardUtils.parseMoney(ruleBean.getPlat_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("平台补贴").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("【"+ruleBean.getPlat_jiner()+"】").textColor(mContext.getResources().getColor(R.color.primary)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("元").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        // A comma goes between the platform and town parts only when both amounts are non-zero.
        if (!(KeyboardUtils.parseMoney(ruleBean.getPlat_jiner()) == 0d)&&!(KeyboardUtils.parseMoney(ruleBean.getTown_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("，").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        if (!(KeyboardUtils.parseMoney(ruleBean.getTown_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("小镇补贴").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("【"+ruleBean.getTown_jiner()+"】").textColor(mContext.getResources().getColor(R.color.primary)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("元").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        // Together with the next check, exactly one comma comes before the merchant part whenever
        // it and an earlier part are non-zero. For example, platform 5, town 0 and merchant 3 skip
        // this comma and the next check adds it, giving 平台补贴【5】元，商家补贴【3】元.
        if (!(KeyboardUtils.parseMoney(ruleBean.getTown_jiner()) == 0d)&&!(KeyboardUtils.parseMoney(ruleBean.getDish_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("，").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        // separator between platform and merchant subsidy when there is no town subsidy in between
        if (!(KeyboardUtils.parseMoney(ruleBean.getPlat_jiner()) == 0d)&&(KeyboardUtils.parseMoney(ruleBean.getTown_jiner()) == 0d)&&!(KeyboardUtils.parseMoney(ruleBean.getDish_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("，").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        if (!(KeyboardUtils.parseMoney(ruleBean.getDish_jiner()) == 0d)) {
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("商家补贴").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("【"+ruleBean.getDish_jiner()+"】").textColor(mContext.getResources().getColor(R.color.primary)).build());
            viewHolder.getRewardText().addSpan(new BabushkaText.Span.Builder("元").textColor(mContext.getResources().getColor(R.color.chart_highlight_orange)).build());
        }
        // Nothing shows until applySpans runs. With all three amounts at zero, the text ends up
        // empty.
        viewHolder.getRewardText().applySpans();
    }

    public static final class ViewHolder extends BaseViewHolder {

        public final TextView detailView;
        public final TextView timeView;
        public final TextView validDayView;
        public final BabushkaText rewardText;

        public ViewHolder(View view) {
            super(view);
            this.detailView = view.findViewById(R.id.tv_detail);
            this.timeView = view.findViewById(R.id.tv_time);
            this.validDayView = view.findViewById(R.id.tv_valid_day);
            this.rewardText = view.findViewById(R.id.bt_reward);
        }

        public final BabushkaText getRewardText() {
            return this.rewardText;
        }

        public final TextView getDetailView() {
            return this.detailView;
        }

        public final TextView getValidDayView() {
            return this.validDayView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }
}
