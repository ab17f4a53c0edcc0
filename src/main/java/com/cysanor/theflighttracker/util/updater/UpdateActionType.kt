/*
 * Restricts String values annotated with this type to the two update action strings; lint checks
 * it in source only and it is not kept at runtime.
 */
package com.cysanor.theflighttracker.util.updater

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(UpdateActionType.INTENT_ACTION_REQUIRED_UPDATE, UpdateActionType.INTENT_ACTION_RECOMMENDED_UPDATE)
@Retention(AnnotationRetention.SOURCE)
annotation class UpdateActionType {
    companion object {
        const val INTENT_ACTION_REQUIRED_UPDATE = "REQUIRED_UPDATE"
        const val INTENT_ACTION_RECOMMENDED_UPDATE = "RECOMMENDED_UPDATE"
    }
}
