/*
 * Shows a result dialog from a layout resource. Empty content shows a built-in success text with
 * the pass icon; any other content is shown as the message with the fail icon. bindContent fills
 * the inflated view before it is set on the builder. Confirm calls the optional callback and then
 * dismisses. Only content is saved for recreation.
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
 * 提交银行账户消息
 * <p>
 * Submit Bank Account Message
 */
public final class SubmitBankAccountHintMessageFragment extends DialogFragment {

    public String content;
    public DialogCallback callback;
    public int themeResId = R.style.DialogTransparentStyle;
    public boolean cancelOnOutside;
    /**
     * Null until onCreateDialog inflates it.
     */
    public View contentView;

    public SubmitBankAccountHintMessageFragment() {
        this(null);
    }

    public SubmitBankAccountHintMessageFragment(String content) {
        super();
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a dialog that the system rebuilds gets back what it was made with
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
    }

    /**
     * Returns DialogFragment, so call it last in a chain that also uses setCancelOnOutside.
     */
    public final DialogFragment setCallback(DialogCallback cb) {
        this.callback = cb;
        return this;
    }

    public final SubmitBankAccountHintMessageFragment setCancelOnOutside(boolean cancel) {
        this.cancelOnOutside = cancel;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        // Inflated with a null parent, so the root's own layout parameters are not applied.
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
        // Not cancelable, and back is consumed below; the dialog closes through confirm, or
        // through an outside tap when cancelOnOutside is true.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(cancelOnOutside);
        // Consume the back key so it does not close the dialog
        dialog.setOnKeyListener((DialogInterface di, int keyCode, KeyEvent kv) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    public final void bindContent() {
        View root = contentView;
        // Each lookup is null-safe; a missing id only skips that view.
        TextView tv1 = root != null ? root.findViewById(R.id.tv_title) : null;
        root = contentView;
        TextView tv2 = root != null ? root.findViewById(R.id.btn_distory) : null;
        root = contentView;
        ImageView iv = root != null ? root.findViewById(R.id.img_title) : null;
        // content must be non-null here; pass an empty string to get the success text.
        if (content.length() == 0) {
            if (tv1 != null) tv1.setText("结算信息提交成功");
            if (iv != null) iv.setImageResource(R.mipmap.approve_pass);
        } else {
            if (tv1 != null) tv1.setText(content);
            if (iv != null) iv.setImageResource(R.mipmap.approve_unpass);
        }
        if (tv2 != null) {
            // btn_distory is the confirm target.
            tv2.setOnClickListener(v -> onConfirmClicked(SubmitBankAccountHintMessageFragment.this, v));
        }
    }

    /**
     * The optional callback gets onConfirm with its first argument defaulted before dismiss runs.
     */
    public static final void onConfirmClicked(SubmitBankAccountHintMessageFragment parent, View v) {
        DialogCallback cb = parent.callback;
        if (cb != null) {
            cb.onConfirm(null);
        }
        parent.dismiss();
    }
}
