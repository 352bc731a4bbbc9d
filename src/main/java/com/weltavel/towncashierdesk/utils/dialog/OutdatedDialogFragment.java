/*
 * Shows a notice dialog with an optional hint text and a single exit button. onCreateDialog
 * inflates the layout and calls bindViews to set the hint and wire the exit button, then builds
 * the AlertDialog. Pressing exit runs the caller's callback and then dismisses, while the back key
 * is swallowed. The chained with* setters and hintText must be set before the dialog is created,
 * because they are read only then.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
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

public final class OutdatedDialogFragment extends DialogFragment {
   public int theme = R.style.CommonDialogTheme;
   /**
    * Defaults to false, so unless the caller opts in, a touch outside does not close this notice
    * and the exit button is the way out.
    */
   public boolean canceledOnTouchOutside;
   public DialogCallback exitCallback;
   public View rootView;
   /**
    * The hint view keeps the layout's own text while this stays empty. No setter is shown, so it
    * is assigned directly before creation.
    */
   public String hintText = "";

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), this.theme);
      View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_outdated, null);
      this.rootView = inflated;
      // bindViews runs before the view is handed to the builder. It only needs rootView to be set,
      // which the line above does.
      this.bindViews();
      View v = this.rootView;
      if (v != null) {
         ViewParent parent = v.getParent();
         ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
         // detach the root view from any previous parent before reusing it
         if (parentGroup != null) {
            parentGroup.removeAllViews();
         }

         builder.setView(v);
      }

      AlertDialog dialog = builder.create();
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
      dialog.setOnKeyListener(OutdatedDialogFragment::onDialogKey);
      return (Dialog)dialog;
   }

   public final void bindViews() {
      View it = this.rootView;
      if (it != null) {
         TextView hintTextView = it.findViewById(R.id.hint_text_view);
         // Null and empty strings are both skipped, so the layout's default text remains.
         if (!TextUtils.isEmpty((CharSequence)this.hintText)) {
            hintTextView.setText((CharSequence)this.hintText);
         }

         TextView exit = it.findViewById(R.id.exit);
         View.OnClickListener exitListener = (v) -> {
            onExitClicked(this, v);
         };
         exit.setOnClickListener(exitListener);
      }

   }

   public final OutdatedDialogFragment withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
   }

   /**
    * Chainable. The callback is held only in this field and is not saved in a bundle, so after the
    * system recreates the fragment, exit only dismisses.
    */
   public final OutdatedDialogFragment withExitCallback(DialogCallback callback) {
      this.exitCallback = callback;
      return this;
   }

   // consumes the back key so it does not close the dialog
   public static final boolean onDialogKey(DialogInterface di, int keyCode, KeyEvent event) {
      // 4 is KeyEvent.KEYCODE_BACK. It is consumed on both down and up events, and other keys fall
      // through with false.
      return keyCode == 4;
   }

   public static final void onExitClicked(OutdatedDialogFragment fragment, View v) {
      // The callback runs before dismiss. With no callback, the button only calls dismiss.
      DialogCallback callback = fragment.exitCallback;
      if (callback != null) {
         // Passes null because this dialog has no data to return, only the fact that exit was
         // pressed.
         callback.onConfirm(null);
      }

      fragment.dismiss();
   }
}
