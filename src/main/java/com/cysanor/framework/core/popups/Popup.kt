/*
 * Contract for items PopupManager queues; by default only shows when first.
 */
package com.cysanor.framework.core.popups

import android.content.Context
import android.os.Bundle

interface Popup {
    fun show(ctx: Context, bundle: Bundle? = null)

    fun loadIfNotFirst(): Boolean = false

    fun onCancel() {
    }
}
