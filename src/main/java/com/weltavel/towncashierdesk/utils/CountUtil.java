package com.weltavel.towncashierdesk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal values, so that 0.1 + 0.2 gives 0.3 and prices multiply without
 * binary rounding errors.
 */
public final class CountUtil {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double getMultiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** a / b to ten decimal places. */
    public static double getDivide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /** Cut to two decimal places without rounding up: 8.999 gives 8.99. */
    public static double twoNoAddDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    private CountUtil() {
    }
}
