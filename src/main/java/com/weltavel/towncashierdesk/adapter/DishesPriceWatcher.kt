/*
 * Copies the text of a dish-price field into the model it was built with after each edit; the
 * other two callbacks do nothing.
 */
package com.weltavel.towncashierdesk.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.weltavel.towncashierdesk.model.VerificationTypeInfoModel

class DishesPriceWatcher(model: VerificationTypeInfoModel?) :
    TextWatcher {

    private val model: VerificationTypeInfoModel? = model

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Empty text is stored as an empty string rather than null, and a null model makes each
        // write a no-op.
        if (!TextUtils.isEmpty(s.toString())) {
            model?.dishes_price = s.toString()
        } else {
            model?.dishes_price = ""
        }
    }
}
