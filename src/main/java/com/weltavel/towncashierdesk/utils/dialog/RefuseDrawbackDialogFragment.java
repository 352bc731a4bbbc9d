/*
 * Shows a bottom sheet built from the dialog_refuse_drawback layout, with no result reported to
 * the caller. onCreateDialog creates the BottomSheetDialog, inflates the layout into contentView,
 * applies canceledOnTouchOutside, and calls bindViews before setting the view as content.
 * bindViews looks up the layout's views and makes a tap on the cl_parent container dismiss the
 * sheet.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefuseDrawbackDialogFragment extends BottomSheetDialogFragment {
    public int themeResId = R.style.CommonDialogTheme;
    /**
     * Defaults to true; read only in onCreateDialog, so it has to be changed before the dialog is
     * created.
     */
    public boolean canceledOnTouchOutside = true;
    /**
     * Inflated without a parent in onCreateDialog; stays null until then, and bindViews does
     * nothing while it is null.
     */
    public View contentView;


    /**
     * Only dismisses; the clicked view is ignored.
     */
    public static final void onCancelClick(RefuseDrawbackDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), themeResId);
        // Must be assigned before bindViews, which reads this field.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refuse_drawback, null);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        bindViews();
        View contentView = this.contentView;
        if (contentView != null) {
            // A view with a parent cannot be set as content, so any parent is emptied first.
            ViewGroup vp = contentView.getParent() instanceof ViewGroup ? (ViewGroup) contentView.getParent() : null;
            if (vp != null) {
                vp.removeAllViews();
            }
            dialog.setContentView(contentView);
        }
        return dialog;
    }

    public final void bindViews() {
        View tvBinding = contentView;
        if (tvBinding != null) {
            View findViewById = tvBinding.findViewById(R.id.cl_parent);

            // Each lookup throws if its id is absent from the layout, so the layout must contain
            // all five ids.
            Intrinsics.checkNotNullExpressionValue(findViewById, "it.findViewById(R.id.cl_parent)");
            // The cast throws ClassCastException if cl_parent is not a ConstraintLayout.
            ViewGroup clParent = (ConstraintLayout) findViewById;
            View findViewById2 = tvBinding.findViewById(R.id.tv_order_money_rate);

            Intrinsics.checkNotNullExpressionValue(findViewById2, "it.findViewById(R.id.tv_order_money_rate)");
            TextView tvOrderMoneyRate = (TextView) findViewById2;
            View findViewById3 = tvBinding.findViewById(R.id.tv_pay_money);

            Intrinsics.checkNotNullExpressionValue(findViewById3, "it.findViewById(R.id.tv_pay_money)");
            TextView tvPayMoney = (TextView) findViewById3;
            View findViewById4 = tvBinding.findViewById(R.id.tv_verification_rate);

            Intrinsics.checkNotNullExpressionValue(findViewById4, "it.findViewById(R.id.tv_verification_rate)");
            TextView tvVerificationRate = (TextView) findViewById4;
            View findViewById5 = tvBinding.findViewById(R.id.tv_service_charge);

            Intrinsics.checkNotNullExpressionValue(findViewById5, "it.findViewById(R.id.tv_service_charge)");
            TextView tvServiceCharge = (TextView) findViewById5;
            // A tap on the parent container dismisses the sheet.
            clParent.setOnClickListener(v-> onCancelClick(RefuseDrawbackDialogFragment.this, v));
        }
    }
}
