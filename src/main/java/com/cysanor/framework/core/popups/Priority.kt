/*
 * Declared lowest to highest; PopupManager shows the highest first.
 */
package com.cysanor.framework.core.popups

enum class Priority{

    None,Low, Medium , High, Critical

}
