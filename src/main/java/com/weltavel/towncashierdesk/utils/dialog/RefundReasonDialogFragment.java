/*
 * Lets the user pick one refund reason from a non-cyclic wheel inside a bottom sheet. The caller
 * supplies the reason list and a title, sets a callback, and shows the fragment. onCreateDialog
 * inflates WheelPickerDialogBinding, runs bindViews to set the title, the two click handlers and
 * the wheel adapter, then puts the root into a BottomSheetDialog. Confirm reads the wheel's
 * current index back into the same reasons list and reports it in a map; cancel reports
 * onCancel(null). onStart forces the sheet fully open and not hideable.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zzhoujay.richtext.R;

import app.ui.binding.WheelPickerDialogBinding;

import click.ViewClickHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import callback.DialogCallback;

public final class RefundReasonDialogFragment extends BottomSheetDialogFragment {
    /**
     * The wheel adapter is built from this same list, so the selected index also indexes this list
     * on confirm; changing it after binding would put the two out of step.
     */
    public List<String> reasons;
    public String title;
    public WheelPickerDialogBinding binding;
    /**
     * Recreated on each bindViews from reasons.
     */
    public com.bigkoo.pickerview.adapter.ArrayWheelAdapter<String> adapter;
    public DialogCallback callback;
    public int themeResId;
    /**
     * Defaults to true here, unlike the hint dialogs; applied only when the dialog is created.
     */
    public boolean canceledOnTouchOutside;

    /**
     * Used on re-creation; yields an empty reason list and an empty title.
     */
    public RefundReasonDialogFragment() {
        this(new ArrayList<>(), "");
    }

    public RefundReasonDialogFragment(List<String> cancelList, String title) {
        Intrinsics.checkNotNullParameter(cancelList, "cancelList");
        Intrinsics.checkNotNullParameter(title, "title");
        this.reasons = cancelList;
        this.title = title;
        themeResId = com.weltavel.towncashierdesk.R.style.CommonDialogTheme;
        canceledOnTouchOutside = true;
    }

    /**
     * Static accessors that the anonymous click handlers use to read the binding and callback
     * fields.
     */
    public static final WheelPickerDialogBinding access$getBinding$p(RefundReasonDialogFragment fragment) {
        return fragment.binding;
    }

    public static final DialogCallback access$getCallback$p(RefundReasonDialogFragment fragment) {
        return fragment.callback;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before bindViews, which reads this field; a fresh binding is made on each
        // creation.
        binding = WheelPickerDialogBinding.inflate(requireActivity().getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), themeResId);
        // Views are bound here before the root is attached to the dialog, so handlers and adapter
        // are in place once it shows.
        bindViews();
        WheelPickerDialogBinding tvBinding = binding;
        if (tvBinding != null) {
            ViewGroup root = tvBinding.getRoot();
            if (root != null) {
                // A view still attached to a parent cannot be set as content elsewhere, so its
                // parent is emptied first.
                ViewGroup vp = root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : null;
                if (vp != null) {
                    vp.removeAllViews();
                }
                dialog.setContentView(root);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }
        return dialog;
    }

    public final List<String> getReasons() {
        return reasons;
    }

    public final void bindViews() {
        WheelPickerDialogBinding tvBinding = binding;
        if (tvBinding != null) {
            tvBinding.thirdLabel.setText(title);
            ViewClickHelper viewClickHelper = ViewClickHelper.INSTANCE;
            TextView tvCancel = tvBinding.firstLabel;
            Intrinsics.checkNotNullExpressionValue(tvCancel, "it.tvCancel");
            viewClickHelper.setOnClick(tvCancel, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    // Delegates from the Function1 form expected by ViewClickHelper to a plain
                    // handler and returns Unit.
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public void onClick(View v) {
                    Intrinsics.checkNotNullParameter(v, "it");
                    // Notifies before dismissing; with no callback set, cancel only dismisses.
                    DialogCallback dialogCallback = access$getCallback$p(RefundReasonDialogFragment.this);
                    if (dialogCallback != null) {
                        dialogCallback.onCancel(null);
                    }
                    dismiss();
                }

            });
            TextView tvConfirm = tvBinding.secondLabel;
            Intrinsics.checkNotNullExpressionValue(tvConfirm, "it.tvConfirm");
            viewClickHelper.setOnClick(tvConfirm, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public void onClick(View v) {
                    Intrinsics.checkNotNullParameter(v, "it");
                    // Confirm sends a map with the single key "reason". Example: reasons
                    // ["a","b","c"] with the wheel on index 1 sends {reason=b}. An empty list
                    // makes list.get throw IndexOutOfBoundsException.
                    Map map = new HashMap();
                    List list = getReasons();
                    WheelPickerDialogBinding pickerBinding = access$getBinding$p(RefundReasonDialogFragment.this);
                    WheelView wheel;
                    if (pickerBinding != null) {
                        wheel = pickerBinding.wheelView;
                    } else {
                        wheel = null;
                    }
                    // Throws if the binding is gone when confirm runs.
                    Intrinsics.checkNotNull(wheel);
                    map.put("reason", list.get(wheel.getCurrentItem()));

                    DialogCallback dialogCallback = access$getCallback$p(RefundReasonDialogFragment.this);
                    if (dialogCallback != null) {
                        dialogCallback.onConfirm(map);
                    }
                    // Dismisses after the callback, the reverse of the hint dialogs.
                    dismiss();
                }
            });

            adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(reasons);
            tvBinding.wheelView.setCyclic(false);
            tvBinding.wheelView.setTextSize(16);
            tvBinding.wheelView.setLineSpacingMultiplier(2.0f);
            WheelView wheelView = tvBinding.wheelView;
            Context context = getContext();
            Resources resources;
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }
            // Throws if the fragment has no context, since the divider color needs its resources.
            Intrinsics.checkNotNull(resources);

            wheelView.setDividerColor(resources.getColor(com.weltavel.towncashierdesk.R.color.drawback_button_active));
            tvBinding.wheelView.setAdapter(adapter);
        }
    }

    /**
     * Stored only; it takes effect at dialog creation, so call before showing.
     */
    public final RefundReasonDialogFragment setCanceledOnTouchOutside(boolean isNoCancel) {
        canceledOnTouchOutside = isNoCancel;
        return this;
    }

    public final RefundReasonDialogFragment setCallback(DialogCallback _callback) {
        Intrinsics.checkNotNullParameter(_callback, "callback");
        this.callback = _callback;
        return this;
    }

    @Override
    public void onStart() {
        View bottomSheet;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Looks up the bottom sheet container inside the dialog; if it is absent, the behavior
            // is left alone.
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        } else {
            bottomSheet = null;
        }
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior, "from(it)");
            // Not hideable and skipCollapsed keep swipes from hiding or half-collapsing the sheet;
            // state 3 is BottomSheetBehavior.STATE_EXPANDED, so it opens fully.
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(3);
        }
    }
}
