/*
 * A list item with a single label, mapped to the Text type and the devmenu_text layout.
 */
package com.cysanor.theflighttracker.util.devmenu

import com.cysanor.theflighttracker.R

data class TextModel(
    val label: String
) : DevItem {
    override val type: DevItemTypes
        get() = DevItemTypes.Text
    override val layoutId: Int
        get() = R.layout.devmenu_text
}
