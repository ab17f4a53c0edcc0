/*
 * Whether a popup was shown or not.
 */
package com.cysanor.framework.core.popups

enum class Status{
    Shown,NotShown
}
