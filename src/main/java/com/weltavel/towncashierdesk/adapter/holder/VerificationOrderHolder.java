package com.weltavel.towncashierdesk.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;

public class VerificationOrderHolder extends BaseViewHolder {

    /**
     * Protected, so only subclasses or this package can create it.
     */
    protected VerificationOrderHolder() {
        super(null);
    }
}
