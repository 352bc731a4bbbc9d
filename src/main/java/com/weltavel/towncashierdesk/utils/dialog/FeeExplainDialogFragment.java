/*
 * Bottom sheet showing a fixed fee explanation layout, with no callbacks or state. It puts the
 * layout into the dialog built by the superclass and makes the surrounding container transparent.
 * On start it opens the sheet fully expanded and keeps it from being hidden or collapsed.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zzhoujay.richtext.R;

public final class FeeExplainDialogFragment extends BottomSheetDialogFragment {
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The superclass returns a BottomSheetDialog, which the cast relies on.
      BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
      Context context = this.getContext();
      View rootView = View.inflate(context, com.weltavel.towncashierdesk.R.layout.dialog_fee_explain, null);
      dialog.setContentView(rootView);
      // After setContentView the layout sits inside the sheet's container, which is its parent
      // here.
      ViewParent parent = rootView.getParent();
      View bottomSheetView;
      if (parent instanceof View) {
         bottomSheetView = (View) parent;
      } else {
         bottomSheetView = null;
      }

      // Clear the background of the bottom sheet container
      if (bottomSheetView != null) {
         // Making the container transparent leaves only the layout's own background visible.
         bottomSheetView.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
      }

      return dialog;
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      View bottomSheet;
      if (dialog != null) {
         bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
      } else {
         bottomSheet = null;
      }

      if (bottomSheet != null) {
         BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
         behavior.setHideable(false);
         behavior.setSkipCollapsed(true);
         // 3 is STATE_EXPANDED; skipCollapsed and non-hideable keep the sheet from going to the
         // collapsed or hidden states.
         behavior.setState(3);
      }

   }
}
