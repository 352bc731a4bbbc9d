/*
 * Counts down one order row's refund deadline, ticking every 1000 ms. Each tick asks the adapter
 * for a partial rebind of the row, with the remaining seconds as payload. When time runs out it
 * switches the row's views to the refunded look. It cancels itself once the holder's countdown
 * text is no longer visible.
 */
package com.weltavel.towncashierdesk.adapter;

import android.os.CountDownTimer;
import android.view.View;

import com.weltavel.towncashierdesk.model.OrderListModel.DataBean.ListDataBean;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import app.screenshot.DecimalMath;

public final class RefundCountDownTimer extends CountDownTimer {
    public final SellOutOrderListAdapter.ViewHolder holder;
    public final SellOutOrderListAdapter adapter;
    public final ListDataBean bean;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     */
    public RefundCountDownTimer(SellOutOrderListAdapter.ViewHolder holder, SellOutOrderListAdapter adapter, ListDataBean bean, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.holder = holder;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // bindButtons or onFinish may have hidden the countdown text. In that case the timer stops
        // and requests no more rebinds.
        if (holder.getDrawbackCountdownText().getVisibility() != View.VISIBLE) {
            cancel();
            return;
        } else {
            Integer second = DecimalMath.parseInt(String.valueOf(DecimalMath.divide2(millisUntilFinished, 1000.0)));
            String time = "倒计时：" + KeyboardUtils.formatCountDown(second) + " (时间到自动退款给用户)";
            // A rebind is requested only when the text built here differs from what the view
            // shows. The seconds payload lets onBindViewHolder rewrite just the countdown text.
            if (!holder.getDrawbackCountdownText().getText().toString().equals(time)) {
                // 刷新单条数据
                adapter.notifyItemChanged(holder.getLayoutPosition(), second);
            }
        }
    }

    @Override
    public void onFinish() {
        // Only views change here. The bean is read for delivery_type but not updated, so the next
        // full bind redraws the row from the bean's own data.
        holder.getDrawbackCountdownText().setVisibility(View.GONE);
        holder.getDrawbackInfoLayout().setVisibility(View.GONE);
        if ("1".equals(bean.getDelivery_type())) {
            holder.getDistributionLayout().setVisibility(View.GONE);
            holder.getSelfDistributionText().setVisibility(View.VISIBLE);
        } else {
            holder.getDistributionLayout().setVisibility(View.VISIBLE);
            holder.getSelfDistributionText().setVisibility(View.GONE);
        }
        holder.getStatusText().setText("已退款");
    }
}
