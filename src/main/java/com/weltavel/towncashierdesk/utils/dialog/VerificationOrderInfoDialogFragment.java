/*
 * Formats five entries of a string map into the message of a plain alert dialog with one button.
 * It saves the map and the outside-tap flag across recreation, so a rebuilt dialog shows the same
 * text.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

/**
 * Shows a voucher order's income breakdown from the values its caller names: rate, orderAmount,
 * deliveryMoney, townCoupon and storeDeliveryIncome.
 */
public final class VerificationOrderInfoDialogFragment extends DialogFragment {
   public final HashMap<String, String> orderInfo;
   public boolean cancelableOnTouchOutside = true;

   public VerificationOrderInfoDialogFragment() {
      this(new HashMap<>());
   }

   public VerificationOrderInfoDialogFragment(HashMap<String, String> orderInfo) {
      // The map is kept as passed, not copied. A key that is absent shows as the text null, since
      // Java string concatenation writes null that way.
      this.orderInfo = orderInfo;
   }

   public final VerificationOrderInfoDialogFragment setCancelableOnTouchOutside(boolean cancelable) {
      this.cancelableOnTouchOutside = cancelable;
      return this;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // a dialog that the system rebuilds gets back what it was made with
      if (savedInstanceState != null) {
         // putAll adds the saved entries into the map the no-argument constructor created.
         // onSaveInstanceState always writes both keys, so a bundle saved here has them.
         orderInfo.putAll((HashMap<String, String>) savedInstanceState.getSerializable("orderInfo"));
         cancelableOnTouchOutside = savedInstanceState.getBoolean("cancelableOnTouchOutside");
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putSerializable("orderInfo", orderInfo);
      outState.putBoolean("cancelableOnTouchOutside", cancelableOnTouchOutside);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Each value is inserted unchanged, with no number formatting: with rate 0.9 and orderAmount
      // 100, the first two lines end in ×0.9 and ¥100.
      String message = "商家实际收入 ≈ 商品金额×" + orderInfo.get("rate")
            + "\n商品金额：¥" + orderInfo.get("orderAmount")
            + "\n配送费：¥" + orderInfo.get("deliveryMoney")
            + "\n小镇优惠券：¥" + orderInfo.get("townCoupon")
            + "\n商家收益：¥" + orderInfo.get("storeDeliveryIncome");
      AlertDialog dialog = new AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton("我知道了", null).create();
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      return dialog;
   }
}
