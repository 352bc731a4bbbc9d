/*
 * Two no-argument callbacks: one for a click and one for cancel.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface UpdateListener {
    void onClick();
    void cancel();

}
