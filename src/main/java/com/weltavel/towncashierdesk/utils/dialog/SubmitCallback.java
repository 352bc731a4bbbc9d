package com.weltavel.towncashierdesk.utils.dialog;

/** The submit-hint dialog's callback: a ConfirmCallback under the name its callers use. */
public abstract class SubmitCallback extends ConfirmCallback {
}
