/*
 * Shows a result dialog from the same layout resource. Empty content shows a built-in "submitted,
 * awaiting review" text with the pass icon. Non-empty content is shown as the message with the
 * fail icon. The view is bound before it is set on the builder, and confirm calls the optional
 * callback then dismisses. Only content survives recreation; the callback must be set again
 * afterwards.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

/**
 * 提交资质续期消息
 * <p>
 * Submit Renew Qualification Message
 */
public final class SubmitRenewQualificationHintMessageFragment extends DialogFragment {

    public String content;
    public DialogCallback callback;
    public int themeResId = R.style.DialogTransparentStyle;
    public boolean cancelOnOutside;
    /**
     * Stays null until onCreateDialog inflates the layout.
     */
    public View contentView;

    public SubmitRenewQualificationHintMessageFragment() {
        this(null);
    }

    public SubmitRenewQualificationHintMessageFragment(String content) {
        super();
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog that the system rebuilds gets back what it was made with
        if (savedInstanceState != null) {
            // The "content" key must match the one written in onSaveInstanceState.
            content = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    /**
     * The DialogFragment return type ends a fluent chain, so set the outside-tap flag first.
     */
    public final DialogFragment setCallback(DialogCallback cb) {
        this.callback = cb;
        return this;
    }

    public final SubmitRenewQualificationHintMessageFragment setCancelOnOutside(boolean cancel) {
        this.cancelOnOutside = cancel;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        // bindContent relies on this view already existing, so inflation must come first.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_process_item, null);
        bindContent();
        View root = contentView;
        if (root != null) {
            ViewParent p = root.getParent();
            ViewGroup pg = p instanceof ViewGroup ? (ViewGroup) p : null;
            if (pg != null) {
                pg.removeAllViews();
            }
            builder.setView(root);
        }
        AlertDialog dialog = builder.create();
        // Back presses are consumed below, so confirm and, when enabled, an outside tap are the
        // ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(cancelOnOutside);
        // Consume the back key so it does not close the dialog
        dialog.setOnKeyListener((DialogInterface di, int keyCode, KeyEvent kv) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    public final void bindContent() {
        View root = contentView;
        // Lookups tolerate a null root or a missing id by skipping that view.
        TextView tv1 = root != null ? root.findViewById(R.id.tv_title) : null;
        root = contentView;
        TextView tv2 = root != null ? root.findViewById(R.id.btn_distory) : null;
        root = contentView;
        ImageView iv = root != null ? root.findViewById(R.id.img_title) : null;
        // The no-arg constructor leaves content null, which must be replaced before this check
        // runs; an empty string selects the success case.
        if (content.length() == 0) {
            if (tv1 != null) tv1.setText("提交成功,等待审核");
            if (iv != null) iv.setImageResource(R.mipmap.approve_pass);
        } else {
            if (tv1 != null) tv1.setText(content);
            if (iv != null) iv.setImageResource(R.mipmap.approve_unpass);
        }
        if (tv2 != null) {
            tv2.setOnClickListener(v -> onConfirmClicked(SubmitRenewQualificationHintMessageFragment.this, v));
        }
    }

    /**
     * The callback is invoked first, with its first parameter left to the Kotlin default, then dismiss.
     */
    public static final void onConfirmClicked(SubmitRenewQualificationHintMessageFragment parent, View v) {
        DialogCallback cb = parent.callback;
        if (cb != null) {
            cb.onConfirm(null);
        }
        parent.dismiss();
    }
}
