/*
 * Lifecycle observer that registers a multiple-permission request under the key "NPS" once its
 * owner is created.
 */
package com.cysanor.framework.core.security

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NotificationPermissionManager(val reg: ActivityResultRegistry) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Passing the owner ties the registration to its lifecycle, and the registry requires this
        // before the owner is STARTED, hence onCreate.
        reg.register("NPS",owner, ActivityResultContracts.RequestMultiplePermissions()){ permissions ->
          permissions.forEach {
          }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
