/*
 * Explains how a merchant's income from an order is worked out by filling five text views from
 * fixed templates, with each placeholder amount swapped for a caller-supplied string. setMessage
 * stores the five values and, once the views exist, writes them out. initView writes the stored
 * values at creation, so setMessage before or after show gives the same text. The
 * setOnDismissListener override puts the raw templates back, and tapping the root layout closes
 * the dialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;

public class OrderMoneyDetailDialog extends Dialog {

    private Context mContext;
    /**
     * Template for the income formula: income ≈ (amount paid − delivery fee + town coupon) × rate
     * − delivery subsidy. The literal 0.69 is the placeholder that the rate passed to setMessage
     * replaces.
     */
    private String rateHint="商家实际收入 ≈（实际支付金额-配送费+小镇优惠券）×0.69-运费补贴";
    private String rate;
    /**
     * Each amount template holds 0.01 as its placeholder. String.replace swaps every occurrence,
     * so if 0.01 also appeared elsewhere in a template, it would be replaced there too.
     */
    private String orderAmountHint="实际支付金额：¥0.01";
    private String orderAmount;
    private String deliveryMoneyHint ="配送费：¥0.01";
    private String deliveryMoney;
    private String townCouponHint="小镇优惠券：¥0.01";
    private String townCoupon;
    private String storeDeliveryIncomeHint="商家运费补贴：-¥0.01";
    private String storeDeliveryIncome;
    TextView tv_order_money_rate;
    TextView tv_get_money;
    TextView tv_delivery_money;
    TextView tv_town_coupon;
    TextView tv_store_delivery_income;

    public OrderMoneyDetailDialog(Activity context) {
        super(context, R.style.style_dialog);
        this.mContext = context;
    }

    /**
     * All five arguments must be non-null, since String.replace throws NullPointerException for a
     * null replacement. Example: setMessage("0.8", "25.00", "3.00", "2.00", "1.50") shows ×0.8,
     * ¥25.00, ¥3.00, ¥2.00 and -¥1.50.
     */
    public void setMessage(String rate,String orderAmount,String deliveryMoney,String townCoupon,String storeDeliveryIncome){
        this.rate = rate;
        this.orderAmount=orderAmount;
        this.deliveryMoney = deliveryMoney;
        this.townCoupon = townCoupon;
        this.storeDeliveryIncome = storeDeliveryIncome;
        if (tv_order_money_rate != null) {
            String rateSetting = rateHint.replace("0.69", rate);
            String orderAmountSetting = orderAmountHint.replace("0.01", orderAmount);
            String deliverySetting = deliveryMoneyHint.replace("0.01", deliveryMoney);
            String townSetting = townCouponHint.replace("0.01", townCoupon);
            String storeDeliverySetting = storeDeliveryIncomeHint.replace("0.01", storeDeliveryIncome);
            tv_order_money_rate.setText(rateSetting);
            tv_get_money.setText(orderAmountSetting);
            tv_delivery_money.setText(deliverySetting);
            tv_town_coupon.setText(townSetting);
            tv_store_delivery_income.setText(storeDeliverySetting);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_money_detail);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        ConstraintLayout cl_parent = findViewById(R.id.cl_parent);
        tv_order_money_rate = findViewById(R.id.tv_order_money_rate);
        tv_get_money = findViewById(R.id.tv_get_money);
        tv_delivery_money = findViewById(R.id.tv_delivery_money);
        tv_town_coupon = findViewById(R.id.tv_town_coupon);
        tv_store_delivery_income = findViewById(R.id.tv_store_delivery_income);
        // If setMessage was never called, the stored values are null and these replace calls
        // throw, so setMessage has to come before the first show.
        if (tv_order_money_rate != null) {
            String rateSetting = rateHint.replace("0.69", rate);
            String orderAmountSetting = orderAmountHint.replace("0.01", orderAmount);
            String deliverySetting = deliveryMoneyHint.replace("0.01", deliveryMoney);
            String townSetting = townCouponHint.replace("0.01", townCoupon);
            String storeDeliverySetting = storeDeliveryIncomeHint.replace("0.01", storeDeliveryIncome);
            tv_order_money_rate.setText(rateSetting);
            tv_get_money.setText(orderAmountSetting);
            tv_delivery_money.setText(deliverySetting);
            tv_town_coupon.setText(townSetting);
            tv_store_delivery_income.setText(storeDeliverySetting);
        }
        cl_parent.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * The templates are restored when a listener is registered, not when the dialog is later
     * dismissed; before onCreate the views are null and nothing is reset.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // 恢复为默认提示文本
        if (tv_order_money_rate != null) {
            tv_order_money_rate.setText(rateHint);
            tv_get_money.setText(orderAmountHint);
            tv_delivery_money.setText(deliveryMoneyHint);
            tv_town_coupon.setText(townCouponHint);
            tv_store_delivery_income.setText(storeDeliveryIncomeHint);
        }
    }
}
