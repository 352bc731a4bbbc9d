/*
 * A bare BaseViewHolder subclass with a protected constructor; it adds no fields or behaviour.
 */
package com.weltavel.towncashierdesk.adapter.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class VerificationOrderHolder extends BaseViewHolder {

    protected VerificationOrderHolder(View view) {
        super(view);
    }
}
