/*
 * Single no-argument callback invoked when confirming.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

public interface DialogRuleConfirmListener {
    void confirm();
}
