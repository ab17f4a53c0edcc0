/*
 * A singleton accelerometer listener that reports shakes to the registered ShakeListeners. install
 * registers it with the SensorManager and uninstall unregisters it. The installed flag makes
 * repeated calls no-ops. Each accepted reading is converted to a g-force magnitude, and a shake
 * notifies every listener at most once per 2000 ms.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

object ShakeDetector : SensorEventListener {


    var installed = false

    val SHAKE_THRESHOLD = 2.7f
    val SHAKE_TIMEOUT = 2000

    var lastUpdate = System.currentTimeMillis()
    var lastShake = System.currentTimeMillis()

    val listeners : MutableList<ShakeListener> = mutableListOf()

    override fun onAccuracyChanged(sensor : Sensor?, accuracy : Int) {

    }

    override fun onSensorChanged(event : SensorEvent?) {
        event ?: return
        if ( event.sensor.type == Sensor.TYPE_ACCELEROMETER ) {
            val now = System.currentTimeMillis()
            // Readings that arrive within 100 ms of the last checked one are dropped, so at most
            // ten checks run per second.
            if ( (now - lastUpdate) >= 100 ) {
                lastUpdate = now

                val x = event.values[0] / SensorManager.GRAVITY_EARTH
                val y = event.values[1] / SensorManager.GRAVITY_EARTH
                val z = event.values[2] / SensorManager.GRAVITY_EARTH

                // Example: raw values (0, 9.81, 29.4) give about (0, 1, 3) g and a magnitude near
                // 3.16, which is above 2.7. A device at rest reads about 1.
                val gForce = sqrt(x * x + y * y + z * z)

                if ( gForce > SHAKE_THRESHOLD ) {
                    // lastShake starts at object initialization, so shakes in the first 2000 ms
                    // after that are ignored as well.
                    if ( lastShake + SHAKE_TIMEOUT <= now ) {
                        lastShake = now
                        listeners.forEach { it.onShake() }
                    }
                }

            }
        }
    }

    fun install(ctx : Context) {
        if (installed) return

        val manager = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The 5000 is the requested sampling period in microseconds.
        manager.registerListener(this, sensor, 5000)

        installed = true
    }

    fun uninstall(ctx : Context) {
        if (!installed) return

        val manager = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        manager.unregisterListener(this, sensor)

        installed = false
    }

}
