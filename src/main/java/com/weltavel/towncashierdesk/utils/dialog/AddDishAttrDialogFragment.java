package com.weltavel.towncashierdesk.utils.dialog;

import androidx.annotation.NonNull;

/**
 * Edits an attribute's values, parted by "，": the label dialog, under the name its callers use.
 */
public final class AddDishAttrDialogFragment extends AddDishLabelDialogFragment {

    public AddDishAttrDialogFragment() {
        this("");
    }

    public AddDishAttrDialogFragment(@NonNull String content) {
        super(content);
    }

    @Override
    public AddDishAttrDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }
}
