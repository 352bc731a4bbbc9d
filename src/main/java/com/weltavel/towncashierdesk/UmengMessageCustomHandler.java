/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltavel.towncashierdesk;

public class UmengMessageCustomHandler {}
