/*
 * Fills the inflated form's edit field with content, and wires confirm to pass the field's current
 * text to the callback and cancel to pass null; both then dismiss. Subclasses reuse it unchanged
 * except for narrowing the return type of setCanceledOnTouchOutside. The callback and
 * outside-touch flag are read only while the dialog is built.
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
 * Edits a dish's labels (goods content), one a line: confirm hands the text back to the callback
 * as a String, cancel hands back nothing. The attribute and spec value dialogs are this dialog.
 */
public class AddDishLabelDialogFragment extends DialogFragment {

    public final String content;
    public boolean canceledOnTouchOutside;
    public DialogCallback callback;
    /**
     * Public and assigned only in onCreateDialog, so it is null until the dialog exists.
     */
    public EditText contentEdit;

    public AddDishLabelDialogFragment() {
        this("");
    }

    public AddDishLabelDialogFragment(@NonNull String content) {
        this.content = content;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_dish_label, null);
        contentEdit = view.findViewById(R.id.et_label_content);
        contentEdit.setText(content);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The text is read at tap time, so the callback gets what the user typed, not the
            // original content.
            if (callback != null) callback.onConfirm(contentEdit.getText().toString());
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

    /**
     * Returns this class so chains keep going; subclasses override it to return their own type.
     */
    public AddDishLabelDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogFragment setCallback(@NonNull DialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
