/*
 * Shows a dialog fragment by adding it under a tag in a transaction that commits even after state
 * has been saved.
 */
package com.cysanor.framework.core.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showAllowingStateLoss(fm: FragmentManager, tag: String) {
    fm.beginTransaction().add(this, tag).commitAllowingStateLoss()
}
