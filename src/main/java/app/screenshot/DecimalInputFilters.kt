package app.screenshot

import android.widget.EditText
import filter.DecimalInputFilter

/**
 * Limits the field to numbers with at most digits decimal places (0: whole numbers). Its other
 * filters, such as a length limit, stay; an earlier decimal filter is replaced.
 */
fun EditText.setDecimalFilter(digits: Int) {
    val filter = DecimalInputFilter()
    filter.setDecimalDigits(digits)
    filters = filters.filterNot { it is DecimalInputFilter }.toTypedArray<android.text.InputFilter>() + filter
}
