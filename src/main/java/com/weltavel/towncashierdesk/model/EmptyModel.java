/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.weltavel.towncashierdesk.model;

public final class EmptyModel {
}
