/*
 * Shows a read-only breakdown of a merchant's income for one order, with two formula variants
 * chosen by mode. The caller passes a map of strings and a mode, and both are saved and restored
 * across recreation. onCreateDialog inflates the binding, calls fillViews to fill every label from
 * fixed templates, and then builds the AlertDialog. All required keys must be present before
 * creation. The close label dismisses the dialog, and the back key never does.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import app.ui.binding.SevenTextBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class OrderMoneyInfoDialogFragment extends DialogFragment {
   public int theme = R.style.CommonDialogTheme;
   public boolean canceledOnTouchOutside = true;
   /**
    * Must hold non-null rate, orderAmount, deliveryMoney, townCoupon, goods_amount and
    * storeDeliveryIncome. activeStoreMoney is optional and adds a subsidy term and label when it
    * is non-empty.
    */
   public HashMap<String, String> orderInfo;
   /**
    * Mode 0 selects the templates that subtract the delivery subsidy and carry the fee note. Any
    * other value selects the shorter templates that only multiply goods by the rate.
    */
   public int mode;
   public SevenTextBinding binding;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The binding is inflated anew on each creation, without a parent. The root therefore
      // normally has no parent, and the detach step is only a guard.
      this.binding = SevenTextBinding.inflate(this.getLayoutInflater());
      AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), this.theme);
      SevenTextBinding currentBinding = this.binding;
      if (currentBinding != null) {
         ViewGroup v = currentBinding.getRoot();
         if (v != null) {
            ViewParent parent = v.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            // detach the root view from any previous parent before reusing it
            if (parentGroup != null) {
               parentGroup.removeAllViews();
            }

            builder.setView((View)v);
         }
      }

      // Runs after the view is set on the builder. The builder keeps the same view objects, so the
      // texts written here appear in the dialog.
      this.fillViews();
      AlertDialog dialog = builder.create();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
      dialog.setOnKeyListener(OrderMoneyInfoDialogFragment::onDialogKey);
      return (Dialog)dialog;
   }

   public final void fillViews() {
      // Four templates come from two tests. mode == 0 chooses the longer family, and an empty or
      // missing activeStoreMoney drops the activity-subsidy term within either family.
      String formula = this.mode == 0 ? (TextUtils.isEmpty((CharSequence)this.orderInfo.get("activeStoreMoney")) ? "商家实际收入 ≈(商品金额×0.69-运费补贴)*0.994(每笔订单收取0.6%的支付手续费，因此收益最终需要乘以0.994)" : "商家实际收入 ≈(商品金额×0.69-运费补贴-商家活动补贴)*0.994(每笔订单收取0.6%的支付手续费，因此收益最终需要乘以0.994)") : (TextUtils.isEmpty((CharSequence)this.orderInfo.get("activeStoreMoney")) ? "商家实际收入 ≈(商品金额×0.69)*0.994" : "商家实际收入 ≈(商品金额×0.69-商家活动补贴)*0.994");
      SevenTextBinding binding = this.binding;
      if (binding != null) {
         String rate = this.orderInfo.get("rate");
         // A missing rate makes checkNotNull throw a NullPointerException, and creation stops
         // there. The same applies to each required key below.
         Intrinsics.checkNotNull(rate);
         // The raw rate string replaces the 0.69 token. For example, rate 0.8 in mode 1 without a
         // subsidy gives goods ×0.8, then *0.994.
         String profitHint = StringsKt.replace(formula, "0.69", rate, false);
         String value = this.orderInfo.get("orderAmount");
         Intrinsics.checkNotNull(value);
         // The value replaces the 0.01 placeholder verbatim. For example, orderAmount 12 displays
         // as ¥12, not ¥12.00.
         String amountPayHint = StringsKt.replace("实际支付金额：¥0.01", "0.01", value, false);
         value = this.orderInfo.get("deliveryMoney");
         Intrinsics.checkNotNull(value);
         String deliveryHint = StringsKt.replace("配送费：¥0.01", "0.01", value, false);
         value = this.orderInfo.get("townCoupon");
         Intrinsics.checkNotNull(value);
         String couponMoneyHint = StringsKt.replace("小镇优惠券：¥0.01", "0.01", value, false);
         value = this.orderInfo.get("goods_amount");
         Intrinsics.checkNotNull(value);
         String goodsMoneyHint = StringsKt.replace("商品金额：¥0.01", "0.01", value, false);
         value = this.orderInfo.get("storeDeliveryIncome");
         Intrinsics.checkNotNull(value);
         String storeDeliverySubsidyHint = StringsKt.replace("商家运费补贴：¥0.01", "0.01", value, false);
         String storeActiveSubsidyHint;
         if (!TextUtils.isEmpty((CharSequence)this.orderInfo.get("activeStoreMoney"))) {
            value = this.orderInfo.get("activeStoreMoney");
            Intrinsics.checkNotNull(value);
            storeActiveSubsidyHint = StringsKt.replace("商家活动补贴金额：¥0.01", "0.01", value, false);
         } else {
            storeActiveSubsidyHint = "";
         }

         if (!TextUtils.isEmpty((CharSequence)storeActiveSubsidyHint)) {
            binding.tvLabel1.setVisibility(View.VISIBLE);
            binding.tvLabel1.setText((CharSequence)storeActiveSubsidyHint);
         } else {
            // When no activity subsidy is present, the label gets a fixed zero amount, and its
            // visibility stays as the layout defines it.
            binding.tvLabel1.setText((CharSequence)"商家活动补贴金额：¥0.00");
         }

         // Unlike the delivery variant, this code changes no visibilities here, so tvLabel5 and
         // extraText1 show as the layout defines them.
         binding.tvLabel3.setText((CharSequence)profitHint);
         binding.tvLabel4.setText((CharSequence)amountPayHint);
         binding.extraText1.setText((CharSequence)deliveryHint);
         binding.tvLabel6.setText((CharSequence)couponMoneyHint);
         binding.tvLabel5.setText((CharSequence)storeDeliverySubsidyHint);
         binding.extraText2.setText((CharSequence)goodsMoneyHint);
         View.OnClickListener closeListener = (view) -> {
            onCloseButtonClicked(this, view);
         };
         binding.tvLabel2.setOnClickListener(closeListener);
      }

   }

   /**
    * Chainable setter. It only matters before onCreateDialog reads the field.
    */
   public final OrderMoneyInfoDialogFragment withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
   }

   // consumes the back key so it does not close the dialog
   public static final boolean onDialogKey(DialogInterface di, int keyCode, KeyEvent event) {
      // 4 is KeyEvent.KEYCODE_BACK. Returning true for its down and up events means the dialog
      // never sees the back key, and other keys return false.
      return keyCode == 4;
   }

   public static final void onCloseButtonClicked(OrderMoneyInfoDialogFragment fragment, View it) {
      fragment.dismiss();
   }

   public OrderMoneyInfoDialogFragment() {
      // Used by the framework on recreation. The empty map and mode 0 are overwritten in onCreate
      // from the saved bundle.
      this(new HashMap<>(), 0);
   }

   public OrderMoneyInfoDialogFragment(HashMap<String, String> orderInfoMap, int mode) {
      super();
      this.orderInfo = orderInfoMap;
      this.mode = mode;
   }

   @Override
   @SuppressWarnings("unchecked")
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // a dialog that the system rebuilds gets back what it was made with
      if (savedInstanceState != null) {
         orderInfo = (HashMap<String, String>) savedInstanceState.getSerializable("orderInfo");
         // getInt falls back to 0 if the key is absent, which selects the mode 0 templates.
         mode = savedInstanceState.getInt("mode");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putSerializable("orderInfo", orderInfo);
      outState.putInt("mode", mode);
   }
}
