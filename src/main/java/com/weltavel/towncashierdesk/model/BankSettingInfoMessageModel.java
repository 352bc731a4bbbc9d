package com.weltavel.towncashierdesk.model;

/**
 * One row of the bank settings shown by BankSettingInfoAdapter: a label and its value.
 */
public class BankSettingInfoMessageModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
