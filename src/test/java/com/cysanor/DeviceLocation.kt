package com.cysanor

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stand-in for the device's location service: the host here has no Google Play services, so the
 * served fused location client never answers. With `@Config(shadows = [DeviceLocation::class])`
 * the client answers each request for updates with one fix at [fix], on the main thread.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class DeviceLocation {
    companion object {
        /** The device's position: Amsterdam. */
        val fix = Location("fused").apply { latitude = 52.37; longitude = 4.89 }

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                if (method.name == "requestLocationUpdates" && callback != null) {
                    Handler(Looper.getMainLooper()).post { callback.onLocationResult(LocationResult.create(listOf(fix))) }
                }
                if (method.returnType == Task::class.java) Tasks.forResult(null) else null
            } as FusedLocationProviderClient
    }
}
