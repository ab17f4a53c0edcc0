/*
 * Restricts Int values to the two request codes passed when starting the recommended and required
 * update flows; lint checks this in source only.
 */
package com.cysanor.theflighttracker.util.updater

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(UpdateRequestCode.UPDATE_RECOMMENDED_REQUESTCODE, UpdateRequestCode.UPDATE_REQUIRED_REQUESTCODE)
@Retention(AnnotationRetention.SOURCE)
annotation class UpdateRequestCode {
    companion object {
        const val UPDATE_RECOMMENDED_REQUESTCODE = 13371
        const val UPDATE_REQUIRED_REQUESTCODE = 13372
    }
}
