/*
 * A list item that holds a hint and a string callback, mapped to the EditText type and the
 * devmenu_edittext layout.
 */
package com.cysanor.theflighttracker.util.devmenu

import com.cysanor.theflighttracker.R

data class EditTextModel(
    val hint : String,
    val function : (String) -> Unit
) : DevItem {
    override val type : DevItemTypes
        get() = DevItemTypes.EditText
    override val layoutId : Int
        get() = R.layout.devmenu_edittext
}
