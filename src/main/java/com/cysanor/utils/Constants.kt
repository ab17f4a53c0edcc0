/*
 * Holds one shared string key constant for the utils package.
 */
package com.cysanor.utils

object Constants {
    const val PopupCounter = "POPUP_SHOW_COUNT"
}
