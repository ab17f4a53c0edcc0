/*
 * Spherical-earth helpers for the map: the bearing between two points, the point reached after a
 * distance or a speed and time, and a curved path that turns from a starting heading toward a
 * destination. latLngPath ties them together. It uses getBearingBetweenTwoPoints and isClockWise
 * to fix the turn direction, and forwardGeodetic to place each 5 km step. Angles passed between
 * these methods are in radians, except that forwardGeodetic takes its bearing in degrees.
 */
package com.cysanor.theflighttracker.features.planesmap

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
     * Radius in meters, matching the meter distances from Location.distanceBetween;
     * forwardGeodetic divides by it to get an angular distance.
     */
    const val EarthRadius = 6371008

    const val longestFlightSegments: Double = 100.0

    const val longestFlightRadDistance: Double = 2.407099759970145

    /**
     * Distance is velocity times seconds, so velocity must be in meters per second; e.g. 250 m/s
     * for 4 s moves 1000 m.
     */
    fun forwardGeodetic( coord: LatLng, seconds: Double, bearing: Double, velocity: Double): LatLng {
        return forwardGeodetic(coord, (velocity * seconds), bearing)
    }

    /**
     * Destination point on a sphere: bearing in degrees clockwise from north, distance in meters,
     * result in degrees.
     */
    fun forwardGeodetic( coord: LatLng, distance: Double, bearing: Double) : LatLng {
        val bearingRad= deg2rad(bearing)

        val angularDistance = distance / EarthRadius
        val startLatRad = deg2rad(coord.latitude)
        val startLonRad = deg2rad(coord.longitude)

        val endlatRad = asin(sin(startLatRad)
                * cos(angularDistance) + cos(startLatRad)
                * sin(angularDistance) * cos(bearingRad) )

        val endLonRad = startLonRad + atan2(
                sin(bearingRad)* sin(angularDistance)* cos(startLatRad), cos(angularDistance)
                - sin(startLatRad)* sin(endlatRad))

        return LatLng(rad2deg(endlatRad), rad2deg(endLonRad))

    }

    /**
     * Both bearings are in radians. diff is start minus end folded into [-180, 180) degrees; e.g.
     * start 10°, end 350° gives (10 - 350 + 540) % 360 - 180 = 20. So true means start lies
     * clockwise of end by less than 180°.
     */
    fun isClockWise(startBearing: Double, endBearing: Double): Boolean {
        val diff = (rad2deg(startBearing) - rad2deg(endBearing) + 540) % 360 - 180
        return diff > 0
    }

    /**
     * Initial great-circle bearing from first to second, in radians in [0, 2π) clockwise from
     * north; e.g. (0,0) to (0,1) gives π/2, due east.
     */
    fun getBearingBetweenTwoPoints(first: LatLng, second: LatLng) : Double  {
        val startingLat = deg2rad(first.latitude)
        val startingLon = deg2rad(first.longitude)

        val destinationLat = deg2rad(second.latitude)
        val destinationLon = deg2rad(second.longitude)

        val longitudeDelta = destinationLon - startingLon

        val y = sin(longitudeDelta) * cos(destinationLat)
        val x = cos(startingLat) * sin(destinationLat) -
                sin(startingLat) * cos(destinationLat) * cos(longitudeDelta)

        val bearing = atan2(y, x) // this comes out as an answer between pi and -pi (180 degrees each way)

        return if (bearing < 0) {
            bearing + 2.0 * Math.PI
        } else {
            bearing
        }
    }

    /**
     * bearing is the current heading in radians. The path starts at from and bends its heading
     * toward the destination step by step, stopping early once the heading has swung past the
     * direction to the destination.
     */
    fun latLngPath(from: LatLng, to: LatLng, bearing: Double): List<LatLng> {
        val path = mutableListOf(from)

        val computeDistanceResults = FloatArray(3)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, computeDistanceResults)

        val distance = computeDistanceResults[0]

        // Whole 10 km units of the distance; under 10 km this is 0, the loop never runs and the
        // path is just from. Because this is a floor, distance / necessarySegments is at least
        // 10000 whenever it is 1 or more, so every step is capped at 5000 m; e.g. 25,000 m gives 2
        // steps of 5000 m.
        val necessarySegments = (distance / 10000).toInt()
        val segmentDistance: Float = min(distance / necessarySegments, 5000f)
        val currentBearing = bearing

        val newBearing = getBearingBetweenTwoPoints(from, to)

        val isClockWise = isClockWise(newBearing, currentBearing)

        // Signed shortest turn from the heading to the destination bearing, in [-π, π); e.g.
        // heading 350°, target 10° gives +20°. A positive value agrees with isClockWise being
        // true.
        val bearingDiff = ((newBearing - currentBearing + 3 * PI) % (2 * PI)) - PI

        // The per-step turn is doubled, so the heading reaches the initial target bearing after
        // half the steps; e.g. a 20° turn over 2 steps turns 20° per step.
        val bearingDiffSegment = (bearingDiff / necessarySegments) * 2
        var success = true
        for (i in 0 until necessarySegments) {

            val startingPoint = path[i]

            // Heading for step i. The destination bearing is recomputed from the current point
            // because it shifts as the path moves.
            var updatedBearing = currentBearing + i * bearingDiffSegment
            val updatedBearingDiff = ((getBearingBetweenTwoPoints(startingPoint, to) - updatedBearing + 3 * PI) % (2 * PI)) - PI

            success = !((updatedBearingDiff < 0 && isClockWise) || (updatedBearingDiff > 0 && !isClockWise)) //area between planes bearing and next at when to draw the line

            if (success) {
                // forwardGeodetic expects degrees, so the radian heading is converted.
                val pointWrapper = forwardGeodetic(startingPoint, segmentDistance.toDouble(), rad2deg(updatedBearing)) // the destinationlatlng
                path.add(pointWrapper)

            } else {
                break
            }
        }

        return path
    }

    fun deg2rad(deg: Double): Double {
        return (deg * PI) / 180.0
    }

    fun rad2deg(rad: Double): Double {
        return (rad * 180.0) / PI
    }
}
