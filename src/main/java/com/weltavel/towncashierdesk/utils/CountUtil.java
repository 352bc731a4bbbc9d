package com.weltavel.towncashierdesk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.screenshot.DecimalMath;

/**
 * Money arithmetic on decimal values (DecimalMath's), so that 0.1 + 0.2 gives 0.3 and prices
 * multiply without binary rounding errors.
 */
public final class CountUtil {

    public static double add(double a, double b) {
        return DecimalMath.add2(a, b);
    }

    public static double sub(double a, double b) {
        return DecimalMath.subtract2(a, b);
    }

    public static double getMultiply(double a, double b) {
        return DecimalMath.multiply2(a, b);
    }

    /** a / b to three decimal places. */
    public static double getDivide(double a, double b) {
        return DecimalMath.divide2(a, b);
    }

    /** Cut to two decimal places without rounding up: 8.999 gives 8.99. */
    public static double twoNoAddDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    private CountUtil() {
    }
}
