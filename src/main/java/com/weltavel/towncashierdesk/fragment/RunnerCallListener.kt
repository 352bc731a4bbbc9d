/*
 * Callback for the runner-info dialog: on confirm, when the runner has a phone number, it asks the
 * fragment's presenter for a shipping call with the order number and that phone; cancel does
 * nothing.
 */
package com.weltavel.towncashierdesk.fragment

import android.text.TextUtils
import callback.DialogCallback
import com.weltavel.towncashierdesk.model.OrderListModel

/**骑手信息弹窗回调: 确认时以骑手电话发起通话请求*/
class RunnerCallListener(
    private val runner: OrderListModel.DataBean.ListDataBean.ROrder,
    private val view: NavOrderItemFragment,
    private val orderSn: String
) : DialogCallback {
    override fun onConfirm(content: Any?) {
        if (!TextUtils.isEmpty(runner.run_phone)) {
            view.orderPresenter
                ?.requestShipping(orderSn, "2", "2", runner.run_phone)
        }
    }

    override fun onCancel(content: Any?) {}
}
