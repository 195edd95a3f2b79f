/*
 * Multiplies and subtracts doubles through BigDecimals built from their decimal strings, so 1.0
 * minus 0.9 gives 0.1 rather than 0.09999999999999998.
 */
package com.jalbeza.mjpt.utils;

import java.math.BigDecimal;

/**
 * 金额的精确计算
 */
public class ArithUtils {

    public static double mul(double a, double b) {
        // Double.toString of NaN or infinity is not a valid BigDecimal, so those inputs throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
