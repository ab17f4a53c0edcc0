/*
 * Spherical-Earth helpers that project a plane's position forward and build a gradually turning
 * path towards a destination. Distances are in metres and LatLng values in degrees.
 * forwardGeodetic takes its bearing in degrees, while getBearingBetweenTwoPoints returns radians,
 * and latLngPath and isClockWise work with radian bearings. latLngPath ties the others together:
 * it measures the distance, takes the direct bearing, and calls forwardGeodetic repeatedly with a
 * heading that turns step by step.
 */
package com.cysanor.theflighttracker.features.flightradar

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

object GeoUtils {
    /**
     * Mean Earth radius in metres; forwardGeodetic divides metre distances by it to get angles in
     * radians.
     */
    const val EarthRadius = 6371008
    const val longestFlightSegments = 100.0
    const val longestFlightRadDistance = 2.407099759970145

    fun forwardGeodetic(coord: LatLng, seconds: Double, bearing: Double, velocity: Double): LatLng {
        // Distance is time times speed, so velocity is taken in metres per second: 60 s at 250 m/s
        // projects 15000 m.
        return forwardGeodetic(coord, (seconds * velocity), bearing)
    }

    /**
     * coord: latitude and longitude where to start the prediction.
     * bearing: the bearing (degrees) where the plane is flying.
     * distance: the total length of the predicted flight path in metres.
     *
     */
    fun forwardGeodetic(coord: LatLng, distance: Double, bearing: Double): LatLng {
        val bearingRad = deg2rad(bearing)
        // Example: 10 km gives 10000 / 6371008 ≈ 0.00157 rad.
        val angularDis = distance / EarthRadius
        val latitude = deg2rad(coord.latitude)
        val longitude = deg2rad(coord.longitude)
        // Destination-point formula on a sphere: the new latitude comes from the great-circle
        // step, then the longitude offset comes from atan2. The longitude is converted back to
        // degrees without wrapping it here.
        val newlatitude =
            asin(sin(latitude) * cos(angularDis) + cos(latitude) * sin(angularDis) * cos(bearingRad))
        val newlongitude = longitude + atan2(
            sin(bearingRad) * sin(angularDis) * cos(latitude),
            cos(angularDis) - sin(latitude) * sin(newlatitude)
        )
        return LatLng(rad2deg(newlatitude), rad2deg(newlongitude))
    }

    fun isClockWise(startBearing: Double, endBearing: Double): Boolean {
        // Both bearings are converted from radians to degrees. Adding 540 before % 360 keeps the
        // left side non-negative for bearings in [0, 360), and subtracting 180 maps the difference
        // into [-180, 180). Example: start 350, end 10 gives a = 340 and (880 % 360) - 180 = -20,
        // so false; start 10, end 350 gives 20, so true.
        val a = rad2deg(startBearing) - rad2deg(endBearing)
        val absoluteBearingDiff =  (a + 540) % 360 - 180
        return absoluteBearingDiff > 0
    }

    fun getBearingBetweenTwoPoints(a: LatLng, b: LatLng): Double {
        val lat1 = deg2rad(a.latitude)
        val lng1 = deg2rad(a.longitude)
        val lat2 = deg2rad(b.latitude)
        val lng2 = deg2rad(b.longitude)
        val dLon = lng2 - lng1
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        // atan2 returns (-π, π]; negatives are shifted by 2π so the result lies in [0, 2π), e.g.
        // due west -π/2 becomes 3π/2.
        val brng = atan2(y, x)
        return if (brng < 0) brng + 2 * Math.PI else brng
    }

    /**
     * Builds a path from [from] towards [to], starting at [bearing] (radians) and turning
     * gradually towards the destination, one segment (at most 5 km) per 10 km of distance.
     */

    fun latLngPath(from: LatLng, to: LatLng, bearing: Double): List<LatLng> {
        val latLngs = mutableListOf(from)

        val results = FloatArray(3)
        Location.distanceBetween(from.latitude,from.longitude, to.latitude, to.longitude, results)
        // results[0] holds the distance in metres.
        val distance = results[0]

        val maxDistance = 10_000f  //10k per location point
        // One segment per whole 10 km, rounded down: 35 km gives 3 segments of min(35000 / 3,
        // 5000) = 5000 m each. Under 10 km gives zero segments, so the loop never runs and only
        // from is returned.
        val numberOfSegments = (distance / maxDistance).toInt()
        val distancePerSegment = min((distance / numberOfSegments),5000f).toDouble()

        val bearingBetweenToAndFrom = getBearingBetweenTwoPoints(from, to)
        // True when the direct bearing lies clockwise of the starting heading; the loop compares
        // each step's side against this.
        val objectClockWise = isClockWise(bearingBetweenToAndFrom, bearing)
        // Signed turn from the starting heading to the direct bearing, normalised into [-π, π) and
        // spread over the segments. Doubling it makes the heading reach the direct bearing after
        // half the segments.
        val perSegmentBearing = (( (bearingBetweenToAndFrom - bearing + PI * 3) % (2 * PI) - PI) / numberOfSegments) * 2

        for(i in 0 until numberOfSegments){
            val latlng = latLngs[i]
            val segmentBearing = bearing + (perSegmentBearing*i)
            val nextBearingBetweenToAndFrom = getBearingBetweenTwoPoints(latlng, to)
            // Same normalisation against the current segment's heading; its sign tells on which
            // side of that heading the destination now lies.
            val nextObjectClockWise = (( (nextBearingBetweenToAndFrom - segmentBearing + PI * 3) % (2 * PI) - PI))

            /**
             * If both bearings do not go in the same direction, we arrived at destination.
             */
            if(nextObjectClockWise < 0 && objectClockWise || nextObjectClockWise > 0 && !objectClockWise) { break }
            // forwardGeodetic takes degrees, so the radian heading is converted back.
            val predictedLaLng = forwardGeodetic(latlng, distancePerSegment, rad2deg(segmentBearing))
            latLngs.add(predictedLaLng)
        }
        return latLngs
    }

    fun deg2rad(deg: Double): Double {
        return deg * PI / 180
    }

    fun rad2deg(rad: Double): Double {
        return 180 * rad / PI
    }
}
