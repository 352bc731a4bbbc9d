/*
 * Shows an alert dialog with a message, an optional title and confirm and cancel buttons, and
 * reports the button pressed through a DialogCallback. The message is fixed by the constructor.
 * Title, button texts, outside-touch behaviour and callback must be set, through the fields or the
 * chained setters, before the dialog is created, because onCreateDialog inflates a new layout and
 * bindViews copies those values into it once. Both buttons go through static handlers that call
 * the callback with null and then dismiss. The dialog is made non-cancelable, and its key listener
 * swallows the back key.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

public final class DefaultHintMessageDialogFragment extends DialogFragment {

    /**
     * Set by onCreateDialog to a newly inflated layout. bindViews treats a null value as "no
     * views" and skips every lookup.
     */
    public View rootView;
    public boolean canceledOnTouchOutside;
    /**
     * Passed to AlertDialog.Builder, so changing it after onCreateDialog has no effect on a dialog
     * that is already built.
     */
    public int theme = R.style.CommonDialogTheme;

    public String title;
    /**
     * Passed to tvContent's setText as is, even when null or empty, unlike the optional texts
     * below.
     */
    public final String content;
    /**
     * Empty by default, and bindViews copies only non-empty text, so the layout's own button
     * labels stay unless a caller supplies a label.
     */
    public String confirmText = "";
    public String cancelText = "";

    /**
     * May stay null. Both click handlers check it and still dismiss.
     */
    public DialogCallback callback;

    /**
     * Delegates with null content. This is also the constructor the fragment framework calls when
     * it re-creates the fragment.
     */
    public DefaultHintMessageDialogFragment() {
        this(null);
    }

    public DefaultHintMessageDialogFragment(String content) {
        super();
        this.content = content;
    }

    /**
     * The callback's confirm runs first and dismiss() after it. A null callback skips straight to dismiss().
     */
    public static final void onConfirmClick(DefaultHintMessageDialogFragment fragment, View view) {
        if (fragment.callback != null) {
            fragment.callback.onConfirm(null);
        }
        fragment.dismiss();
    }

    /**
     * Same order as confirm: onCancel(null) first, then dismiss(). The clicked view is not used.
     */
    public static final void onCancelClick(DefaultHintMessageDialogFragment fragment, View view) {
        if (fragment.callback != null) {
            fragment.callback.onCancel(null);
        }
        fragment.dismiss();
    }

    /**
     * Each call builds a new layout and dialog from the current field values, so fields set after
     * showing apply only to a later creation.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), this.theme);
        LayoutInflater from = LayoutInflater.from(this.getContext());
        // A null root gives a detached view whose XML layout parameters are not applied from a
        // parent.
        rootView = from.inflate(R.layout.dialog_default_hint_message, (ViewGroup) null);
        // Runs before setView so the texts and click listeners are in place when the view reaches
        // the dialog.
        bindViews();
        View view = rootView;
        if (view != null) {
            // A newly inflated view normally has no parent, so this is usually skipped. If it has
            // one, clearing that parent detaches it, because a view can belong to only one parent.
            ViewParent parent = view.getParent();
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeAllViews();
            }
            builder.setView(view);
        }
        AlertDialog dialog = builder.create();
        // Blocks cancelling by back and by other cancel paths. setCanceledOnTouchOutside on the
        // next line then applies the caller's choice for outside touches.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // The listener gets both the down and the up event. It returns true for the back key on
        // each, so neither reaches the dialog's default handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            return isBackKey(dialogInterface, keyCode, event);
        });
        return dialog;
    }

    /**
     * Finds the four TextViews, writes the texts and attaches the two click listeners. Each view
     * is checked for null, so a layout missing one id only skips that view.
     */
    public final void bindViews() {
        View view = this.rootView;
        TextView textViewTitle;
        TextView textViewContent;
        TextView textViewConfirmText;
        TextView textViewCancelText;
        if (view != null) {
            textViewTitle = view.findViewById(R.id.tvTitle);
        } else {
            textViewTitle = null;
        }
        View contentRoot = this.rootView;
        if (contentRoot != null) {
            textViewContent = contentRoot.findViewById(R.id.tvContent);
        } else {
            textViewContent = null;
        }
        View confirmRoot = this.rootView;
        if (confirmRoot != null) {
            textViewConfirmText = confirmRoot.findViewById(R.id.tvConfirm);
        } else {
            textViewConfirmText = null;
        }
        View cancelRoot = this.rootView;
        if (cancelRoot != null) {
            textViewCancelText = cancelRoot.findViewById(R.id.tvCancel);
        } else {
            textViewCancelText = null;
        }
        if (textViewContent != null) {
            textViewContent.setText(content);
        }
        // TextUtils.isEmpty is true for null and for "", so either value keeps the layout's
        // default title.
        if (!TextUtils.isEmpty(this.title) && textViewTitle != null) {
            textViewTitle.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.confirmText) && textViewConfirmText != null) {
            textViewConfirmText.setText(this.confirmText);
        }
        if (!TextUtils.isEmpty(this.cancelText) && textViewCancelText != null) {
            textViewCancelText.setText(this.cancelText);
        }
        // Listeners are attached whether or not a custom label was set.
        if (textViewConfirmText != null) {
            DefaultHintMessageDialogFragment fragment = this;
            textViewConfirmText.setOnClickListener((v) -> {
                onConfirmClick(fragment, v);
            });
        }
        if (textViewCancelText != null) {
            DefaultHintMessageDialogFragment fragment = this;
            textViewCancelText.setOnClickListener((v) -> {
                onCancelClick(fragment, v);
            });
        }
    }

    /**
     * Each setter stores the value and returns this so calls can be chained before show.
     */
    public final DefaultHintMessageDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public final DefaultHintMessageDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public final DefaultHintMessageDialogFragment setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * The return type is DialogFragment, so in a chain this call has to come after the other
     * setters of this class.
     */
    public final DialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    // Consumes the back key so it does not close the dialog
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Every other key returns false and is handled normally.
        return keyCode == 4;
    }
}
