/*
 * Renders withdrawal records as rows showing the amount, the money text, the request time, an
 * optional arrival time and a status line. The record's cash status code selects the status
 * wording and whether the action area is shown. convert is called for each row with a ViewHolder
 * that looked up all six views when it was built. Status wording is formatted into string
 * resources and passed through Html.fromHtml, so those templates may carry markup.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.WithdrawLogModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawLogListAdapter extends BaseQuickAdapter<WithdrawLogModel.DataBean, WithdrawLogListAdapter.ViewHolder> {
    public WithdrawLogListAdapter(int contentLayoutId, List<WithdrawLogModel.DataBean> data) {
        super(contentLayoutId, data);
    }


    @Override
    public void convert(ViewHolder helper, WithdrawLogModel.DataBean item) {
        helper.amountView.setText("提现金额："+"¥" + item.getCash_amount());  //提现金额
        helper.moneyView.setText(item.getCash_jiner());

        helper.addTimeView.setText(item.getAdd_time()); //提现时间


        // The arrival time counts as absent when it is empty or the literal "0". In that case the
        // row is hidden and its label is reset, so a recycled row does not show an earlier
        // record's time.
        if (!TextUtils.isEmpty(item.getCash_do_time()) && !"0".equals(item.getCash_do_time())) {
            helper.arrivalTimeView.setVisibility(View.VISIBLE);
            helper.arrivalTimeView.setText("到账时间：" + item.getCash_do_time());
        } else {
            helper.arrivalTimeView.setVisibility(View.GONE);
            helper.arrivalTimeView.setText("到账时间：" );
        }

        // Integer.valueOf throws NumberFormatException for a null or non-numeric status string.
        // Codes outside 0 to 3 match no case, so neither the status view nor the action area is
        // touched.
        switch (Integer.valueOf(item.getCash_status())) {
            case 0:
                helper.statusView.setVisibility(View.VISIBLE);
                helper.statusView.setText(Html.fromHtml(String.format(mContext.getString(R.string.withdraw_status), "提现中")));
                helper.actionLayout.setVisibility(View.GONE);
                break;
            case 1:  //提现成功
                helper.statusView.setVisibility(View.VISIBLE);
                // The bank and account number are appended in brackets only when a bank is
                // present. For example, bank "X" with number "123" gives "提现成功【X 123】".
                String failedReason = "";
                if (!TextUtils.isEmpty(item.getAccount_bank())) {
                    failedReason = "【" + item.getAccount_bank() + " " + item.getAccount_number() + "】";
                }
                helper.statusView.setText(Html.fromHtml(String.format(mContext.getString(R.string.withdraw_success),
                        "提现成功" + failedReason)));
                // The action area is shown only when source parses below 4 and is_status_changed
                // is empty. For example, source "2" with no change flag shows it, while source "4"
                // hides it.
                if (!(KeyboardUtils.parseInt(item.getSource()) >= 4) && TextUtils.isEmpty(item.getIs_status_changed())) {
                    helper.actionLayout.setVisibility(View.VISIBLE);
                } else {
                    helper.actionLayout.setVisibility(View.GONE);
                }
                break;
            case 2:  //提现失败
                helper.statusView.setVisibility(View.VISIBLE);
                helper.actionLayout.setVisibility(View.GONE);
                String status;
                // A non-empty is_offline value selects the cancelled wording, and otherwise the
                // failed wording is used. In both cases the cancel text is appended in brackets
                // only when it is non-empty.
                if (!TextUtils.isEmpty(item.getIs_offline())) {
                    if (!TextUtils.isEmpty(item.getCancel_text()))
                        status = "已取消【" + item.getCancel_text() + "】";
                    else
                        status = "已取消";
                } else {
                    if (!TextUtils.isEmpty(item.getCancel_text()))
                        status = "提现失败【" + item.getCancel_text() + "】";
                    else
                        status = "提现失败";
                }
                helper.statusView.setText(Html.fromHtml(String.format(mContext.getString(R.string.withdraw_status),
                        status)));
                break;

            // Code 3 shows the cancel text itself, or the failed wording when that text is empty.
            // It sets no visibility on statusView, so the view keeps whatever visibility it had
            // before.
            case 3:
                helper.actionLayout.setVisibility(View.GONE);
                String statusStr = TextUtils.isEmpty(item.getCancel_text()) ? "提现失败" : item.getCancel_text();
                helper.statusView.setText(Html.fromHtml(String.format(mContext.getString(R.string.withdraw_status),
                        statusStr)));
                break;

        }
    }

    /**
     * Looks up the row's views once at construction. As a non-static inner class, each instance
     * holds a reference to its enclosing adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView addTimeView;

        public TextView amountView;

        public TextView moneyView;

        public TextView statusView;

        public TextView arrivalTimeView;

        public LinearLayout actionLayout;

        public ViewHolder(View view) {
            super(view);
            addTimeView = view.findViewById(R.id.tv_add_time);  //提现时间
            amountView = view.findViewById(R.id.tv_amount);   //提现金额
            moneyView = view.findViewById(R.id.tv_money);
            statusView = view.findViewById(R.id.tv_verification_status);
            arrivalTimeView = view.findViewById(R.id.tv_arrival_time);   //到账时间
            actionLayout = view.findViewById(R.id.ll_action);
        }
    }

}
