/*
 * Converts dp to pixels from the display density of PowerApplication's context; the Int form adds
 * 0.5 and truncates to round, so 10 at density 2.75 gives 28.
 */
package com.norribex.smartpower.ext

import com.norribex.smartpower.base.PowerApplication

fun Int.dp2px(): Int =
    (PowerApplication.getmContext().resources.displayMetrics.density * this + 0.5f).toInt()

fun Float.dp2px(): Float =
    PowerApplication.getmContext().resources.displayMetrics.density * this
