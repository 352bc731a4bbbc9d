/*
 * Passes edited text together with its position and adapter position.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface DishAttrTextPriceListener {
    void dishTextWatchListener(String text, int position, int adapterPosition);
}
