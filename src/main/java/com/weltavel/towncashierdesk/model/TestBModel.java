package com.weltavel.towncashierdesk.model;

/**
 * An entry of TestAModel's list; its callers read no field of it.
 */
public class TestBModel {
}
