/*
 * Dev-menu entry that DefaultDevAdapter shows as a button labelled label, running function on
 * click.
 */
package com.cysanor.theflighttracker.util.devmenu

import com.cysanor.theflighttracker.R

data class ButtonModel(val label: String, val function: () -> Unit): DevItem {

    override val type: DevItemTypes
        get() = DevItemTypes.Button
    override val layoutId: Int
        get() = R.layout.devmenu_button

}
