package com.cysanor.theflighttracker.util

import com.google.android.gms.maps.model.LatLng

object MapsControllerUtil {



    val TAG = "MapsControllerUtil"

    /**
     * Initial bearing of the great-circle path from the first point to the second, in degrees
     * clockwise from north; atan2 keeps it within -180 to 180.
     */
    fun getBearingSpherical(mapPosition1: LatLng, mapPosition2: LatLng): Double {

        val mapPos1Latitude = Math.toRadians(mapPosition1.latitude)
        val mapPos2Latitude = Math.toRadians(mapPosition2.latitude)

        val mapPos1DeltaLong = Math.toRadians(mapPosition2.longitude - mapPosition1.longitude)
        return Math.toDegrees(

                Math.atan2(
                        Math.sin(mapPos1DeltaLong) * Math.cos(mapPos2Latitude),
                        Math.cos(mapPos1Latitude) * Math.sin(mapPos2Latitude)
                                - Math.sin(mapPos1Latitude) * Math.cos(mapPos2Latitude) * Math.cos(mapPos1DeltaLong)
                )
        )
    }

    /**
     * Spherical interpolation along the great circle: fraction 0 gives from, 1 gives to, 0.5 the
     * midpoint.
     */
    fun interpolate(from: LatLng, to: LatLng, fraction: Double): LatLng {
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = Math.toRadians(to.latitude)
        val lng2 = Math.toRadians(to.longitude)
        val cosLat1 = Math.cos(lat1)
        val cosLat2 = Math.cos(lat2)
        // Computes Spherical interpolation coefficients.
        val angle = computeAngleBetween(from, to)
        val sinAngle = Math.sin(angle)
        // A near-zero sine means the points coincide or are antipodal; returning from avoids
        // dividing by it.
        if (sinAngle < 1E-6) {
            return from
        }
        val aFact = Math.sin((1 - fraction) * angle) / sinAngle
        val bFact = Math.sin(fraction * angle) / sinAngle
        // Converts from polar to vector and interpolate.
        val x = aFact * cosLat1 * Math.cos(lng1) + bFact * cosLat2 * Math.cos(lng2)
        val y = aFact * cosLat1 * Math.sin(lng1) + bFact * cosLat2 * Math.sin(lng2)
        val z = aFact * Math.sin(lat1) + bFact * Math.sin(lat2)
        // Converts interpolated vector back to polar.
        val lat = Math.atan2(z, Math.sqrt(x * x + y * y))
        val lng = Math.atan2(y, x)
        return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
    }

    private fun computeAngleBetween(from: LatLng, to: LatLng): Double {
        return distanceRadians(Math.toRadians(from.latitude), Math.toRadians(from.longitude),
                Math.toRadians(to.latitude), Math.toRadians(to.longitude))
    }

    /**
     * Returns distance on the unit sphere; the arguments are in radians.
     */
    private fun distanceRadians(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        return arcHav(havDistance(lat1, lat2, lng1 - lng2))
    }

    /**
     * Returns the haversine of the distance between two points on the unit sphere; the arguments are in radians.
     */
    private fun havDistance(lat1: Double, lat2: Double, dLng: Double): Double {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2)
    }


    /**
     * Returns the inverse haversine of x.
     */
    private fun arcHav(x: Double): Double {
        return 2 * Math.asin(Math.sqrt(x))
    }

    /**
     * Returns hav(x) for an angle.
     * hav(x) == (1 - cos(x)) / 2 == sin(x / 2)^2.
     */
    private fun hav(x: Double): Double {
        val sinHalf = Math.sin(x * 0.5)
        return sinHalf * sinHalf
    }

    /**
     * Returns the lat with Mercator projection.
     */
    fun latRad(lat: Double): Double {
        // Half the Mercator y of the latitude. The log is infinite at ±90 degrees, so the clamp to
        // ±π bounds the result to ±π/2. Latitude 0 gives 0.
        val sinus = Math.sin(lat * Math.PI / 180)
        val radX2 = Math.log((1 + sinus) / (1 - sinus)) / 2
        return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2
    }

    /**
     * Returns the zoom level using mercator projection
     */
    fun zoom(mapPx: Double, worldPx: Double, fraction: Double): Double {
        // Base-2 log, since each zoom step doubles the world size: 512 px against a 256 px world
        // at fraction 0.5 gives log2(4) = 2.
        return Math.log(mapPx / worldPx / fraction) / Math.log(2.0)
    }

    /**
     * Method used to return the appropriate zoom level that should be used to fir all points from an enclosing boundary
     *
     * @param northeast used to represent the northeast boundary of the bounds
     * @param southwest used to represent the southwest boundary of the bounds
     * @param width     the width of the map
     * @param height    the height of the map
     * @return the zoom level factoring the necessary fractions
     */
    fun getBoundsZoomLevel(northeast: LatLng, southwest: LatLng, width: Int, height: Int): Double {
        val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / Math.PI

        var lngDiff = northeast.longitude - southwest.longitude
        // A negative difference means the bounds cross the antimeridian: east -170 and west 170
        // give (-340 + 360) / 360 = 20/360.
        val lngFraction = if (lngDiff < 0) (lngDiff + 360) / 360 else lngDiff / 360

        val GLOBE_WIDTH = 256.0 // A constant in Google's map projection
        val latZoom = zoom(height.toDouble(), GLOBE_WIDTH, latFraction)
        val lngZoom = zoom(width.toDouble(), GLOBE_WIDTH, lngFraction)

        // The smaller zoom fits both axes; 21 caps it, including the infinite result when a
        // fraction is zero.
        return Math.min(Math.min(latZoom, lngZoom), 21.0)
    }


    fun getZoomScale(origZoom: Float, tarZoom: Float): Float {
        // Equals 2^(origZoom - tarZoom): going from 10 to 12 gives 0.25.
        return (Math.pow(2.0, origZoom.toDouble()) / Math.pow(2.0, tarZoom.toDouble())).toFloat()
    }

}
