/*
 * Forwards lifecycle events to IronSource. Consent is set to true on create, and the held activity
 * is passed to IronSource on each resume and pause. onDestroy adds nothing beyond the default.
 */
package com.cysanor.advertfwk

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ironsource.mediationsdk.IronSource

class AdsAppLifeCycleObserver(val activity: Activity) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        IronSource.setConsent(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner);
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        IronSource.onResume(activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        IronSource.onPause(activity)
    }
}
