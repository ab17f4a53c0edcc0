/*
 * Holds a piece of text and its display color, and the one-argument constructor defaults the color
 * to white.
 */
package com.cysanor.theflighttracker.shared.view

import android.graphics.Color

class VerticalMarqueeTextItem {

    var text: CharSequence
    var color: Int = 0

    constructor(text: CharSequence) {
        this.text = text
        color = Color.WHITE
    }

    constructor(text: CharSequence, color: Int) {
        this.text = text
        this.color = color
    }
}
