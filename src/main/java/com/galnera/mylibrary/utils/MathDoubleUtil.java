/*
 * Routes double arithmetic through BigDecimal.valueOf, which uses each double's shortest decimal
 * text, so mul(0.1, 3) gives 0.3 where 0.1 * 3 gives 0.30000000000000004.
 */
package com.galnera.mylibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal arithmetic for money and gold amounts. */
public class MathDoubleUtil {

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double div(double a, double b) {
        // Keeps ten decimals, rounded half up, so div(1, 3) is 0.3333333333; a b of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /** At most two decimals, no trailing zeros: 20.0 → "20", 1.255 → "1.26". */
    public static String formatDouble(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
