/*
 * Shows a result dialog with a message, a pass or fail icon and a confirm view that calls an
 * optional callback and then dismisses. Content, icon type and the outside-tap flag are saved and
 * restored in onCreate, so a dialog rebuilt by the system keeps them. The callback and theme are
 * not saved, so after recreation confirm only dismisses unless setCallback is called again.
 * onCreateDialog inflates the binding, binds it, then builds the AlertDialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

import app.ui.binding.ConstraintCardBinding;

/**
 * 提交结果
 * <p>
 * Submission result
 */
public final class SubmitActiveDialogFragment extends DialogFragment {

    /**
     * Shared by onSaveInstanceState and onCreate; renaming a key on one side only loses that value
     * on recreation.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ICON_TYPE = "iconType";
    private static final String KEY_CANCEL_ON_OUTSIDE = "cancelOnOutside";

    public String content;
    /**
     * 1 selects the pass icon; any other value, including the default 0, selects the fail icon.
     */
    public int iconType;
    public DialogCallback callback;
    public int themeResId = R.style.DialogTransparentStyle;
    public boolean cancelOnOutside;
    public ConstraintCardBinding binding;

    public SubmitActiveDialogFragment() {
        this(null, 0);
    }

    public SubmitActiveDialogFragment(String content, int iconType) {
        super();
        this.content = content;
        this.iconType = iconType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only set when the system recreates the fragment; otherwise the constructor values stay.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString(KEY_CONTENT);
            iconType = savedInstanceState.getInt(KEY_ICON_TYPE);
            cancelOnOutside = savedInstanceState.getBoolean(KEY_CANCEL_ON_OUTSIDE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, content);
        outState.putInt(KEY_ICON_TYPE, iconType);
        outState.putBoolean(KEY_CANCEL_ON_OUTSIDE, cancelOnOutside);
    }

    /**
     * Returns DialogFragment, so setCancelOnOutside(...).setCallback(...) chains but the reverse
     * order does not compile without a cast.
     */
    public final DialogFragment setCallback(DialogCallback cb) {
        this.callback = cb;
        return this;
    }

    public final SubmitActiveDialogFragment setCancelOnOutside(boolean cancel) {
        this.cancelOnOutside = cancel;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ConstraintCardBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        ConstraintCardBinding b = binding;
        if (b != null) {
            ViewGroup root = b.getRoot();
            if (root != null) {
                ViewParent parent = root.getParent();
                ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (p != null) {
                    p.removeAllViews();
                }
                builder.setView(root);
            }
        }
        bindContent();
        AlertDialog dialog = builder.create();
        // Cancelable here, unlike the sibling dialogs. The key listener below still consumes back,
        // so only outside taps can cancel, and only when cancelOnOutside is true.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelOnOutside);
        // Consume the back key so it does not close the dialog
        dialog.setOnKeyListener((DialogInterface di, int keyCode, KeyEvent kv) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    public final void bindContent() {
        ConstraintCardBinding b = binding;
        if (b != null) {
            // A null content leaves the text empty.
            b.textView2.setText(content);
            if (iconType == 1) {
                b.imageView.setImageResource(R.mipmap.approve_pass);
            } else {
                b.imageView.setImageResource(R.mipmap.approve_unpass);
            }
            // textView is the confirm target.
            b.textView.setOnClickListener(v -> onConfirmClicked(SubmitActiveDialogFragment.this, v));
        }
    }

    /**
     * The callback is optional. Mask 1 makes Kotlin use the default for onConfirm's first
     * parameter. dismiss follows whether or not a callback is set.
     */
    public static final void onConfirmClicked(SubmitActiveDialogFragment parent, View v) {
        DialogCallback cb = parent.callback;
        if (cb != null) {
            cb.onConfirm(null);
        }
        parent.dismiss();
    }
}
