package com.weltavel.towncashierdesk.model;

/** One row of the bank settings (BankSettingInfoAdapter: a label and its value); no field is read. */
public class BankSettingInfoMessageModel {
}
