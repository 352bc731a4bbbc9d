/*
 * Shows a non-cancelable alert dialog with a message and a single confirm button whose label
 * defaults to 确认. onCreateDialog inflates the layout and calls bindViews, which fills in the
 * message and label and wires the button to send onConfirm and dismiss. The content is fixed by
 * the constructor. The label, callback and outside-touch flag come from chained setters that must
 * run before the dialog is created.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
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

import com.weltavel.towncashierdesk.R;

/**
 * 确认消息对话框
 */
public final class ConfirmMessageDialogFragment extends DialogFragment {

  public final String content;
  public String confirmText = "确认";
  public View dialogView;
  public boolean canceledOnTouchOutside;
  public int themeResId = R.style.appTheme_AlertDialog_Custom;
  public DialogCallback callback;

  /**
   * The framework re-creates fragments through this constructor, so a restored instance shows an
   * empty message.
   */
  public ConfirmMessageDialogFragment() {
    this("");
  }

  public ConfirmMessageDialogFragment(@NonNull String content) {
    this.content = content;
  }

  private void onConfirmClick(View view) {
    if (callback != null) callback.onConfirm(null);
    dismiss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    dialogView = inflater.inflate(R.layout.dialog_unify_right_cofirm, null);
    bindViews();
    if (dialogView != null) {
      ViewParent parent = dialogView.getParent();
      ViewGroup viewGroup = null;
      if (parent instanceof ViewGroup) viewGroup = (ViewGroup) parent;
      // A view that already has a parent cannot be set as dialog content, so any parent is emptied
      // first, siblings included.
      if (viewGroup != null) viewGroup.removeAllViews();
      builder.setView(dialogView);
    }
    AlertDialog dialog = builder.create();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    // Consuming back-key events stops the back button from closing the dialog, even when
    // setCanceledOnTouchOutside(true) has made the dialog cancelable.
    dialog.setOnKeyListener((di, i, event) -> {
      return i == KeyEvent.KEYCODE_BACK;
    });
    return dialog;
  }

  public final void bindViews() {
    // Both lookups yield null when dialogView is null, so the later steps are skipped rather than
    // failing.
    TextView contentView = dialogView == null ? null : dialogView.findViewById(R.id.tv_content);
    TextView confirmView = dialogView == null ? null : dialogView.findViewById(R.id.tv_confirm);
    if (confirmView != null) confirmView.setText(confirmText);
    if (contentView != null) contentView.setText(content);
    if (confirmView != null) confirmView.setOnClickListener(this::onConfirmClick);
  }

  public ConfirmMessageDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.canceledOnTouchOutside = canceledOnTouchOutside;
    return this;
  }

  public ConfirmMessageDialogFragment setConfirmText(@NonNull String confirmText) {
    this.confirmText = confirmText;
    return this;
  }

  public DialogFragment setCallback(@NonNull DialogCallback callback) {
    this.callback = callback;
    return this;
  }

}
