/*
 * Picks one drawable from a fixed table of seven by the type given at construction, and closes on
 * any tap on the inflated view.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weltavel.towncashierdesk.R;

/**
 * Shows one of the example pictures: the dish form's (type 0, 1 or 2), the category form's (3, 4) and the attribute
 * form's (5, 6); a tap closes it.
 */
public final class AttrExampleDialog extends DialogFragment {

    public final int type;
    public boolean canceledOnTouchOutside;

    public AttrExampleDialog() {
        // Framework recreation goes through here, so a recreated dialog always shows the first
        // picture.
        this(0);
    }

    public AttrExampleDialog(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attr_example, null);
        ImageView exampleImage = view.findViewById(R.id.iv_example);
        int[] examples = {R.drawable.dish_example_1, R.drawable.dish_example_2, R.drawable.dish_example_3,
                R.drawable.dish_example_4, R.drawable.dish_example_5, R.drawable.dish_example_6, R.drawable.dish_example_7};
        // type indexes the table directly, so only 0 to 6 work: 0 shows dish_example_1, 6 shows
        // dish_example_7, and any other value throws ArrayIndexOutOfBoundsException when the
        // dialog is built.
        exampleImage.setImageResource(examples[type]);
        view.setOnClickListener(v -> dismiss());
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.appTheme_AlertDialog_Custom).setView(view).create();
        // The flag is read only here, so setCanceledOnTouchOutside must come before show.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public AttrExampleDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }
}
