/*
 * Shows a non-cancelable alert dialog built from a hint layout. It fills one text view with
 * HTML-formatted hint text and routes taps on two views to a DialogCallback. onCreateDialog
 * inflates the layout before calling bindViews, which depends on dialogView being set. The
 * callback, theme and canceledOnTouchOutside fields are read only while the dialog is being
 * created, so they must be set before it is shown.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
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
import com.weltavel.towncashierdesk.utils.custom_view.JustifyTextView;

/**
 * 提示窗口
 */
public final class BankSettingHintDialogFragment extends DialogFragment {

  /**
   * Null until onCreateDialog inflates the layout; bindViews returns early while it is null.
   */
  public View dialogView;
  public boolean canceledOnTouchOutside;
  public int themeResId = R.style.appTheme_AlertDialog_Custom;
  public DialogCallback callback;

  private void onCancelClick(View view) {
    if (callback != null) callback.onConfirm(null);
  }

  private void onConfirmClick(View view) {
    if (callback != null) callback.onCancel(null);
    dismiss();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    dialogView = inflater.inflate(R.layout.dialog_bankcard_set_new_hint, null);
    bindViews();
    if (dialogView != null) {
      ViewParent parent = dialogView.getParent();
      ViewGroup viewGroup = null;
      if (parent instanceof ViewGroup) viewGroup = (ViewGroup) parent;
      // A view that already has a parent cannot be set as dialog content, so any parent is emptied
      // first, and that removes its other children too.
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
    if (dialogView == null) return;
    JustifyTextView cancelView = dialogView.findViewById(R.id.tv_cancel);
    TextView confirmView = dialogView.findViewById(R.id.confirm_view);
    // Html.fromHtml turns the markup in the string resource into styled text before it is shown.
    cancelView.setText(Html.fromHtml(getString(R.string.bankcard_hint)));
    cancelView.setOnClickListener(this::onCancelClick);
    if (confirmView != null) confirmView.setOnClickListener(this::onConfirmClick);
  }

}
