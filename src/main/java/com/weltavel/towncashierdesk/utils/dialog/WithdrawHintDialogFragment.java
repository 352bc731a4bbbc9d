/*
 * Picks one of three fixed withdrawal messages by type and shows it in an AppCompat-themed alert
 * whose only button closes the fragment. The type and the outside-tap flag are saved and restored
 * across recreation.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weltavel.towncashierdesk.R;

/**
 * Explains the withdrawal rule of the chosen way: 0 bank card, 1 bank card paid out by hand,
 * 2 WeChat or Alipay.
 */
public final class WithdrawHintDialogFragment extends DialogFragment {
    public int type;
    /**
     * Java leaves this false unless the setter is called, so by default a tap outside does not
     * close this dialog, unlike the two other dialogs, which default to true.
     */
    public boolean canceledOnTouchOutside;

    /**
     * Starts as type 0. A recreated dialog then takes its saved type in onCreate, which runs
     * before onCreateDialog.
     */
    public WithdrawHintDialogFragment() {
        this(0);
    }

    public WithdrawHintDialogFragment(int type) {
        this.type = type;
    }

    public WithdrawHintDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog that the system rebuilds gets back what it was made with
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            canceledOnTouchOutside = savedInstanceState.getBoolean("canceledOnTouchOutside");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message;
        // Only 1 and 2 have their own text. 0 and any other value, such as 3 or -1, fall to the
        // last branch.
        if (type == 1) {
            message = "提现到银行卡：提交申请后由平台审核打款，到账时间以银行为准。";
        } else if (type == 2) {
            message = "提现到微信/支付宝：提交后转入绑定的账户，请确认账户实名信息正确。";
        } else {
            message = "提现到银行卡：提交后转入结算银行卡，到账时间以银行为准。";
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle("提现说明")
                .setMessage(message)
                .setPositiveButton("知道了", (d, which) -> dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
