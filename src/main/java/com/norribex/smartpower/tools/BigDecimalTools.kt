/*
 * Formats a float to a given number of decimals, rounding from its printed decimal form.
 */
package com.norribex.smartpower.tools

import java.math.BigDecimal

object BigDecimalTools {
    fun stringFormat(value: Float, decimal: Int): String {
        return String.format("%." + decimal + "f", BigDecimal(value.toString()))
    }
}
