/*
 * Shows a modal privacy-policy consent dialog. Its body text carries two tappable links, and its
 * agree and disagree buttons report to a DialogCallback. onCreateDialog inflates the layout into
 * contentView, and setupViews wires the text and buttons before the view is handed to the
 * AlertDialog builder. Each link opens ConcealActivity with a policy address. Each button calls
 * the callback, if one is set, and then dismisses. The dialog cannot be cancelled, so only a
 * button closes it.
 */
package com.weltavel.towncashierdesk.utils.dialog;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.activity.ConcealActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class RuleDialogFragment extends DialogFragment {
    /**
     * Set through setCallback before the dialog is shown. It is a plain field, so a fragment that
     * the system rebuilds has none, and the buttons then only dismiss.
     */
    public DialogCallback callback;
    /**
     * Read once in onCreateDialog. Nothing here assigns it, so it stays false unless it is set
     * before the dialog is created.
     */
    public boolean cancelableOnTouchOutside;
    public View contentView;
    /**
     * The link offsets in setupViews come from the first 《 and the first 和 in this text. Any edit
     * must keep both markers and the two six-character titles where they are.
     */
    public final String ruleText =
            "请您务必审慎阅读、充分理解“隐私政策”各条款，包括但不限于：为了向你提供即时订单通知提醒、链接打印设备等服务，我们会收集、使用必要的信息。你可阅读《隐私政策》和《用户协议》了解详细信息。如您同意，请点击“同意”接受我们的服务。";

    public int theme = com.weltavel.towncashierdesk.R.style.AlertDialog_AppCompat_Light;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme);
        contentView = LayoutInflater.from(getContext())
                .inflate(com.weltavel.towncashierdesk.R.layout.fragment_rule_dialog, null);

        // Must run after the inflation above, because it looks up its views in contentView.
        setupViews();
        if (contentView != null) {
            // A view can have only one parent. A view inflated with a null root has none, so this
            // only matters if contentView is already attached; in that case it is detached by
            // emptying that parent before setView.
            ViewParent viewParent = contentView.getParent();
            ViewGroup parent = null;
            if (viewParent instanceof ViewGroup) {
                parent = (ViewGroup) viewParent;
            }
            if (parent != null) {
                parent.removeAllViews();
            }
            builder.setView(contentView);
        }

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Swallow the back key so the dialog can only be closed through its buttons
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });

        return dialog;
    }

    public final void setupViews() {
        TextView contentTextView = contentView == null ? null: contentView.findViewById(com.weltavel.towncashierdesk.R.id.ruleTextView);
        TextView disagreeButton = contentView == null ? null: contentView.findViewById(com.weltavel.towncashierdesk.R.id.disagreeButton);
        TextView agreeButton = contentView == null ? null: contentView.findViewById(com.weltavel.towncashierdesk.R.id.agreeButton);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ruleText);

        // The two links cover the six characters of 《隐私政策》 and of 《用户协议》
        int pIndex = StringsKt.indexOf(ruleText, "《", 0, false);
        // With the current text, the first 和 sits between the two titles, so cIndex + 1 is the
        // second 《. If either marker were missing, indexOf returns -1 and setSpan throws on the
        // negative start.
        int cIndex = StringsKt.indexOf(ruleText, "和", 0, false);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Context cxt = getContext();
                if (cxt != null) {
                    cxt.startActivity(ConcealActivity.newIntent(
                            requireActivity(),
                            "https://app.shop.example/service/customer_privacy_policy"
                    ));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // requireNonNull throws if the fragment is no longer attached when the span is
                // drawn.
                ds.setColor(Objects.requireNonNull(getContext()).getResources().getColor(com.weltavel.towncashierdesk.R.color.primary));
                ds.setUnderlineText(false);
            }
        }, pIndex, pIndex + 6, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Context cxt = getContext();
                if (cxt != null) {
                    cxt.startActivity(ConcealActivity.newIntent(
                            requireActivity(),
                            "https://app.shop.example/service/customer_service_policy"
                    ));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Objects.requireNonNull(getContext()).getResources().getColor(com.weltavel.towncashierdesk.R.color.primary));
                ds.setUnderlineText(false);
            }
        }, cIndex + 1, cIndex + 7, 0);


        // Without LinkMovementMethod, the ClickableSpans never receive taps.
        if (contentTextView != null) {
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (contentTextView != null) {
            contentTextView.setText(builder, TextView.BufferType.SPANNABLE);
        }

        if (agreeButton != null) {
            // Agree sends onConfirm with no payload, and disagree below sends onCancel. Both
            // buttons dismiss whether or not a callback is set.
            agreeButton.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onConfirm(null);
                }
                dismiss();
            });
        }
        if (disagreeButton != null) {
            disagreeButton.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onCancel(null);
                }
                dismiss();
            });
        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public final DialogFragment setCallback(DialogCallback callback_) {
        callback = callback_;
        return this;
    }

}
