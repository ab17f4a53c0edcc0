/*
 * Extension properties convert sizes between dp and pixels using the system-wide display density
 * rather than any particular Context's resources.
 */
package com.cysanor.theflighttracker.util

import android.content.res.Resources

/**
 * Adding 0.5 before truncating rounds positive results to nearest, e.g. 3 at density 1.5 gives 4.5
 * + 0.5 = 5.0, so 5.
 */
val Int.dp: Int get() {
    return (this.toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Subtracting 0.5 before dividing and truncating biases downward, e.g. 20 at density 2.0 gives
 * 19.5 / 2 = 9.75, so 9.
 */
val Int.px: Int get() {
    return ((this.toFloat() - 0.5f) / Resources.getSystem().displayMetrics.density).toInt()
}

val Float.dp: Int get() {
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

val Float.px: Int get() {
    return ((this.toFloat() - 0.5f) / Resources.getSystem().displayMetrics.density).toInt()
}
