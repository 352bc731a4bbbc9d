package com.weltavel.towncashierdesk.utils.custom_view;

import filter.DecimalInputFilter;

/** The money field filter of DecimalInputFilter, with the decimal count set as setDecimalLength. */
public class MoneyInputFilter extends DecimalInputFilter {

    public void setDecimalLength(int length) {
        setDecimalDigits(length);
    }
}
