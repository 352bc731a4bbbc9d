/*
 * Hands back attribute names as a single string to the caller.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface CallBackAttrListener {
    void callBackAttrListener(String attrNames);
}
