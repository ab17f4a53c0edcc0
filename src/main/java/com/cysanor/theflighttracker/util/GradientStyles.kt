/*
 * Pairs each named gradient style with the colour resource IDs for its start and end colours.
 */
package com.cysanor.theflighttracker.util

import com.cysanor.theflighttracker.R

/**
 * Both properties are var, so a constant's colours can be reassigned at runtime, and every user of
 * that constant sees the change.
 */
enum class GradientStyles(var gradientStartColorId: Int, var gradientEndColorId: Int) {
    Navy(R.color.gradients_navy_start, R.color.gradients_navy_end),
    Green(R.color.gradients_green_start, R.color.gradients_green_end),
    Blue(R.color.gradients_blue_start, R.color.gradients_blue_end),
    Red(R.color.gradients_red_start, R.color.gradients_red_end),
    Purple(R.color.gradients_purple_start, R.color.gradients_purple_end),
    Orange(R.color.gradients_orange_start, R.color.gradients_orange_end),
    Cyan(R.color.gradients_cyan_start, R.color.gradients_cyan_end),
    Gray(R.color.gradients_gray_start, R.color.gradients_gray_end)
}
