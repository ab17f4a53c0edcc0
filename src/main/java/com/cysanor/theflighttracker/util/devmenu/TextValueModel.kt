/*
 * A list item pairing a label with a changeable, nullable value. It reports the TextValue type but
 * reuses the devmenu_text layout.
 */
package com.cysanor.theflighttracker.util.devmenu

import com.cysanor.theflighttracker.R

data class TextValueModel(
    val label : String,
    var value : String?
) : DevItem {

    override val type: DevItemTypes
        get() = DevItemTypes.TextValue

    override val layoutId: Int
        get() = R.layout.devmenu_text
}
