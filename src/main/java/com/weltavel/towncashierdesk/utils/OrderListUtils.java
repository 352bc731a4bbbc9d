package com.weltavel.towncashierdesk.utils;

/**
 * State the take-out order list keeps across its pages; reset when page 1 replaces the list.
 * Nothing in the app holds such state beyond the list itself, so a reset leaves nothing behind.
 */
public final class OrderListUtils {
    private OrderListUtils() {
    }

    public static void reset() {
    }
}
