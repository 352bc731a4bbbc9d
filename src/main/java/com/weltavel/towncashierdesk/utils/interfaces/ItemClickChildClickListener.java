/*
 * Click callback carrying a click code plus item and child positions.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface ItemClickChildClickListener {
    void itemClickChildClick(int clickItem, int itemPosition,int childPosition);
}
