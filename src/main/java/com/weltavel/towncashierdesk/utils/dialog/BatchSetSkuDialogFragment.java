/*
 * Two empty edit fields take a price and a stock. Confirm packs their texts into a BatchSetResult
 * for onConfirm, and cancel reports onCancel(null); each then dismisses. Nothing here checks or
 * parses the strings, so the callback must handle non-numeric or blank input. The callback and
 * flag must be set before the dialog is built.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

/**
 * Sets one price and one stock for every SKU at once: confirm hands a BatchSetResult (either may
 * be empty, meaning "leave as is") to the callback.
 */
public final class BatchSetSkuDialogFragment extends DialogFragment {

    /** What the dialog hands back: the price and stock typed, each possibly empty. */
    public static final class BatchSetResult {
        /**
         * Both strings are fixed at construction; the getters return these same fields.
         */
        public final String price;
        public final String stock;

        public BatchSetResult(String price, String stock) {
            this.price = price;
            this.stock = stock;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }
    }

    public boolean canceledOnTouchOutside;
    /**
     * If left null, both buttons only dismiss.
     */
    public DialogCallback callback;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_batch_set_sku, null);
        EditText priceEdit = view.findViewById(R.id.et_batch_price);
        EditText stockEdit = view.findViewById(R.id.et_batch_stock);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (callback != null) {
                // Both fields are read when confirm is tapped, so the result holds what is typed
                // at that moment.
                callback.onConfirm(new BatchSetResult(priceEdit.getText().toString(), stockEdit.getText().toString()));
            }
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (callback != null) callback.onCancel(null);
            dismiss();
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.appTheme_AlertDialog_Custom).setView(view).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public BatchSetSkuDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Returns DialogFragment, so it must end a chain that also calls setCanceledOnTouchOutside.
     */
    public DialogFragment setCallback(@NonNull DialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
