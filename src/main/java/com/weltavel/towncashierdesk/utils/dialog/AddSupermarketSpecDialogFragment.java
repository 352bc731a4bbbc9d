package com.weltavel.towncashierdesk.utils.dialog;

import androidx.annotation.Nullable;

/**
 * Edits a spec's values, parted by "，": the label dialog, under the name its callers use.
 */
public final class AddSupermarketSpecDialogFragment extends AddDishLabelDialogFragment {

    public AddSupermarketSpecDialogFragment() {
        this(null);
    }

    public AddSupermarketSpecDialogFragment(@Nullable String content) {
        super(content);
    }

    @Override
    public AddSupermarketSpecDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }
}
