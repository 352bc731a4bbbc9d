/*
 * Builds a list dialog of label rows over its own copies of the given labels. Each tap flips one
 * row's flag, and confirm passes that copied list to callback and then closes the dialog. Both
 * settings are read when the dialog is built, so the chained setters must run before it is shown.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.BankNameListAdapter;
import com.weltavel.towncashierdesk.model.VerificationLabelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick a voucher's labels. A tap flips a label; confirm hands the whole list, ticked
 * or not, to the callback. It works on copies, so the caller's list changes only when it takes the
 * confirmed one.
 */
public final class VerificationLabelListDialogFragment extends DialogFragment {
   public interface OnConfirmListener {
      void onConfirm(List<VerificationLabelModel> verificationLabelList);
   }

   /**
    * The adapter is given this list, and a tap's position is used as an index into it, so rows and
    * entries must stay in the same order.
    */
   public final List<VerificationLabelModel> labelList = new ArrayList<>();
   public boolean cancelableOnTouchOutside = true;
   public OnConfirmListener callback;

   public VerificationLabelListDialogFragment() {
      this(null);
   }

   /**
    * A null list leaves labelList empty. A null element inside the list throws when its label is
    * read.
    */
   public VerificationLabelListDialogFragment(List<VerificationLabelModel> labels) {
      if (labels != null) {
         for (VerificationLabelModel label : labels) {
            labelList.add(new VerificationLabelModel(label.getLabel(), label.isLabelClick()));
         }
      }
   }

   public final VerificationLabelListDialogFragment setCancelableOnTouchOutside(boolean cancelable) {
      this.cancelableOnTouchOutside = cancelable;
      return this;
   }

   public final VerificationLabelListDialogFragment setCallback(OnConfirmListener callback) {
      this.callback = callback;
      return this;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      View view = getLayoutInflater().inflate(R.layout.dialog_verification_label_list, null, false);
      RecyclerView list = view.findViewById(R.id.recyclerView);
      BankNameListAdapter adapter = new BankNameListAdapter(R.layout.item_verification_label, labelList);
      list.setLayoutManager(new LinearLayoutManager(requireContext()));
      list.setAdapter(adapter);
      // A tap changes only the copied flag, and notifyItemChanged redraws that one row rather than
      // the whole list.
      adapter.setOnItemClickListener((a, v, position) -> {
         VerificationLabelModel label = labelList.get(position);
         label.setLabelClick(!label.isLabelClick());
         adapter.notifyItemChanged(position);
      });
      // Confirm calls back only when a callback was set, but it dismisses either way. Closing by
      // an outside tap or back never reaches the callback.
      view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
         if (callback != null) {
            callback.onConfirm(labelList);
         }
         dismiss();
      });
      AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(view).create();
      dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
      return dialog;
   }
}
