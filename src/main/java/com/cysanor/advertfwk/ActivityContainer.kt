/*
 * Holds the current Activity weakly; the reference starts out empty.
 */
package com.cysanor.advertfwk

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityContainer {
    var currentActivity: WeakReference<Activity?> = WeakReference(null)
}
