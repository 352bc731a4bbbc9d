/*
 * Binds one settlement ledger entry into a recycled list row. convert first puts the optional rows
 * into a default state, then switches on act_type to relabel the entry and reveal extra rows.
 * After that it fills the order link, the account row and the divider from the same item. Taps on
 * the order-number and fee-order rows go to the adapter's child click listener with this row's
 * position.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.BillDetailListModel;

import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;

public final class BillDetailAdapter extends BaseQuickAdapter<BillDetailListModel.DataBean.ListDataBean, BaseViewHolder> {
    public BillDetailAdapter(int layoutResId, List<? extends BillDetailListModel.DataBean.ListDataBean> data) {
        super(layoutResId, (List<BillDetailListModel.DataBean.ListDataBean>) data);
    }


    @Override
    public void convert(BaseViewHolder helper, BillDetailListModel.DataBean.ListDataBean item) {
        // The defaults below are applied on every bind because a recycled holder may still show
        // rows revealed for an earlier type 1, 7 or 9 entry.
        Context context = helper.itemView.getContext();
        View view = helper.getView(R.id.tv_bill_type);
        view.setVisibility(View.GONE);
        helper.setGone(R.id.tv_bill_order_sn, false);
        helper.setGone(R.id.tv_check_money, false);
        helper.setGone(R.id.tv_real_money, false);
        // With this holder's setGone, true shows the view and false hides it, so the
        // settlement-time row is the only one that starts visible.
        helper.setGone(R.id.tv_accountant_time, true);
        helper.setText(R.id.tv_money_left, "结算金额:");
        helper.setTextColor(R.id.tv_money_left, ContextCompat.getColor(context, R.color.text_black));
        helper.setText(R.id.tv_money_right, item.getAccount_money() + "元");
        String account_money = item.getAccount_money();
        // A minus sign anywhere in the amount colors it orange, so "-12.50" is orange and "30.00"
        // uses the primary color.
        helper.setTextColor(R.id.tv_money_right, ContextCompat.getColor(context, account_money.contains("-") ? R.color.orange : R.color.colorPrimary));

        helper.setText(R.id.tv_accountant_time, "分账时间：" + item.getAdd_time());

        String act_type = item.getAct_type();
        // A null type skips the switch entirely, and types outside the listed values match no
        // case.
        if (act_type != null) {
            switch (act_type) {
                // Only types 1 and 7 reveal the order-number row that is filled in below.
                case "1":
                    view.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_bill_detail, "订单结算");
                    break;
                case "2":
                    helper.setText(R.id.tv_bill_detail, "提现");
                    break;
                case "3":
                    helper.setText(R.id.tv_bill_detail, "提现退回");
                    break;
                case "4":
                    helper.setText(R.id.tv_bill_detail, "隐私号余额提现");
                    break;
                case "5":
                    String account_money2 = item.getAccount_money();
                    helper.setText(R.id.tv_bill_detail, account_money2.contains("-") ? "平台减扣" : "平台补贴");
                    break;
                case "7":
                    view.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_bill_detail, "退款支出");
                    break;
                // Type 9 swaps in a fee layout: the receivable amount in black and the payment
                // status. When is_pay equals "1" it also shows the amount received and the payment
                // time.
                case "9":
                    helper.setText(R.id.tv_bill_detail, item.getAccount_info());
                    helper.setVisible(R.id.tv_bill_order_sn, true);
                    helper.setText(R.id.tv_money_left, "应收金额：");
                    helper.setText(R.id.tv_money_right, item.getM_fee());
                    helper.setTextColor(R.id.tv_money_right, ContextCompat.getColor(context, R.color.text_black));
                    helper.setText(R.id.tv_check_money, TextUtils.equals(item.getIs_pay(), "1") ? "收费状态：已收费" : "收费状态：暂未收费");
                    helper.setVisible(R.id.tv_check_money, true);
                    if (TextUtils.equals(item.getIs_pay(), "1")) {
                        helper.setVisible(R.id.tv_real_money, true);
                        helper.setText(R.id.tv_real_money, "实收金额：" + item.getReal_m_fee());
                        helper.setText(R.id.tv_accountant_time, "收费时间：" + item.getPay_time_format());
                    } else {
                        helper.setGone(R.id.tv_real_money, false);
                        helper.setGone(R.id.tv_accountant_time, false);
                    }
                    break;
            }
        }

        // For every type but 9, the order number is cut out of account_info by removing the fixed
        // label prefix, so that prefix followed by 123 yields "123". The number is then put into
        // the format string resource and rendered as HTML.
        if (!TextUtils.equals(item.getAct_type(), "9")) {
            String account_info = item.getAccount_info();
            String orderSn = account_info.replace("订单结算\u3000订单号：", "");
            String string = context.getString(R.string.format_bill_order_sn);
            Object[] args = new Object[]{orderSn};
            String format = String.format(string, Arrays.copyOf(args, args.length));
            helper.setText(R.id.tv_bill_type, Html.fromHtml(format));
        }
        // TextUtils.isDigitsOnly returns true for an empty string, so the account row shows only
        // when the value contains a non-digit character.
        boolean enabled = !TextUtils.isDigitsOnly(item.getDynamic_account());
        helper.setGone(R.id.tv_td_account, enabled);
        if (enabled) {
            helper.setText(R.id.tv_td_account, "动账账户：" + item.getDynamic_account());
        }

        // The divider is shown only on the row whose position equals the last index of the data
        // list.
        helper.setGone(R.id.bottom_line, helper.getAdapterPosition() == getData().size() - 1);
        helper.addOnClickListener(R.id.tv_bill_type);
        helper.addOnClickListener(R.id.tv_bill_order_sn);
    }
}
