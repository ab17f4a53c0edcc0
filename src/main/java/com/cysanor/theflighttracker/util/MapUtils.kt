/*
 * Builds a map bounding box from any two points, whatever their order.
 */
package com.cysanor.theflighttracker.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapUtils {

    /**
     * Takes the smaller and larger latitude and longitude separately, so (10, 5) and (2, 8) give a
     * southwest corner of (2, 5) and a northeast corner of (10, 8).
     */
    fun createBounds(pos1: LatLng, pos2: LatLng): LatLngBounds {
        val minLat = if (pos1.latitude < pos2.latitude) pos1.latitude else pos2.latitude
        val maxLat = if (pos1.latitude > pos2.latitude) pos1.latitude else pos2.latitude
        val minLng = if (pos1.longitude < pos2.longitude) pos1.longitude else pos2.longitude
        val maxLng = if (pos1.longitude > pos2.longitude) pos1.longitude else pos2.longitude

        return LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))
    }
}
