/*
 * Shows a modal agreement dialog whose text carries two tappable agreement titles and two buttons.
 * onCreateDialog inflates RefundRuleDialogBinding, installs its root in an AlertDialog, then
 * bindViews builds a spannable from ruleText, places a ClickableSpan over each bracketed title and
 * wires the agree and disagree buttons. Each span starts ConcealActivity with its own policy
 * address. Agree reports onConfirm(null) and disagree reports onCancel(null), each before
 * dismissing; back presses are consumed, so the buttons are the way to close it.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.weltavel.towncashierdesk.activity.ConcealActivity;

import app.ui.binding.RefundRuleDialogBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import callback.DialogCallback;

/**
 * Modal agreement dialog. Two clickable titles in ruleText open ConcealActivity, and the two
 * buttons notify the callback and dismiss.
 */
public final class RefundRuleDialogFragment extends DialogFragment {
    /**
     * Span positions in bindViews are derived from this exact text, so changing the wording or
     * title lengths changes where the links land.
     */
    public final String ruleText;

    public DialogCallback callback;
    /**
     * Used as the AlertDialog theme when the dialog is built.
     */
    public int themeResId = R.style.CommonDialogTheme;
    /**
     * Never set in this class, so it stays false unless assigned directly.
     */
    public boolean canceledOnTouchOutside;

    public RefundRuleDialogBinding binding;

    public RefundRuleDialogFragment() {
        ruleText = "您需要同意《隐私协议》和《用户协议》才可以继续使用我们的服务！";
    }

    /**
     * Notifies first, then dismisses; with no callback it only dismisses.
     */
    public static final void onAgreeClick(RefundRuleDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DialogCallback dialogCallback = fragment.callback;
        if (dialogCallback != null) {
            dialogCallback.onConfirm(null);
        }
        fragment.dismiss();
    }

    /**
     * Same order as agree but reports onCancel; the view argument is unused.
     */
    public static final void onDisagreeClick(RefundRuleDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DialogCallback dialogCallback = fragment.callback;
        if (dialogCallback != null) {
            dialogCallback.onCancel(null);
        }
        fragment.dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be assigned before bindViews, which reads it for the text view and buttons.
        binding = RefundRuleDialogBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        RefundRuleDialogBinding tvBinding = binding;
        if (tvBinding != null) {
            ViewGroup root = tvBinding.getRoot();
            if (root != null) {
                // A view that still has a parent cannot be placed in the dialog, so that parent is
                // cleared first.
                ViewGroup vp = root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : null;
                if (vp != null) {
                    vp.removeAllViews();
                }
                builder.setView(root);
            }
        }
        bindViews();
        AlertDialog create = builder.create();
        // Back cannot cancel; isBackKey also consumes the key, leaving the two buttons as the way
        // to close it.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(canceledOnTouchOutside);
        create.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        Intrinsics.checkNotNullExpressionValue(create, "builder.create().apply {\u2026K\n            }\n        }");
        return create;
    }

    public final void bindViews() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ruleText);
        // First bracket marks the start of the first title. In the default text it sits at index
        // 5, so the first span covers 5 to 11, the six characters of the bracketed title.
        int privacyStart = StringsKt.indexOf(ruleText, "《", 0, false);
        // The conjunction between the titles is at index 11 in the default text, so the second
        // span starts one past it and covers 12 to 18, again six characters.
        int userStart = StringsKt.indexOf(ruleText, "和", 0, false);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                // Skips starting the activity when the fragment is detached and has no context.
                Context context = getContext();
                if (context != null) {
                    FragmentActivity activityRequire = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activityRequire, "requireActivity()");
                    context.startActivity(
                            ConcealActivity.newIntent(
                                    activityRequire,
                                    "https://app.store.example/service/customer_privacy_policy"
                            )
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);

                Context context = getContext();
                // Throws if the fragment has lost its context while the text is being drawn.
                Intrinsics.checkNotNull(context);

                ds.setColor(context.getResources().getColor(R.color.main_color));
                // Shows the link in the main color with no underline.
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + 6, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Context context = getContext();
                if (context != null) {
                    FragmentActivity activityRequire = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activityRequire, "requireActivity()");
                    context.startActivity(
                            ConcealActivity.newIntent(
                                    activityRequire,
                                    "https://app.store.example/service/customer_service_policy"
                            )
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);

                Context context = getContext();
                Intrinsics.checkNotNull(context);

                ds.setColor(context.getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, userStart + 1, userStart + 7, 0);
        RefundRuleDialogBinding tvBinding = binding;
        TextView ruleTextView = tvBinding != null ? tvBinding.ruleText : null;
        if (ruleTextView != null) {
            // Without LinkMovementMethod the ClickableSpans receive no taps.
            ruleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        RefundRuleDialogBinding ruleBinding = binding;
        if (ruleBinding != null && ruleBinding.ruleText != null) {
            // SPANNABLE keeps the span objects attached to the text set on the view.
            ruleBinding.ruleText.setText(builder, TextView.BufferType.SPANNABLE);
        }

        RefundRuleDialogBinding agreeBinding = binding;
        if (agreeBinding != null && agreeBinding.agreeButton != null) {
            agreeBinding.agreeButton.setOnClickListener(v-> onAgreeClick(RefundRuleDialogFragment.this, v));
        }

        RefundRuleDialogBinding disagreeBinding = binding;
        if (disagreeBinding != null && disagreeBinding.disagreeButton != null) {
            disagreeBinding.disagreeButton.setOnClickListener(v-> onDisagreeClick(RefundRuleDialogFragment.this, v));
        }
    }

    /**
     * Throws on null; returns the fragment for chaining.
     */
    public final DialogFragment setCallback(DialogCallback _callback) {
        Intrinsics.checkNotNullParameter(_callback, "callback");
        this.callback = _callback;
        return this;
    }

    // Consumes the back key so the dialog only closes through its buttons.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
