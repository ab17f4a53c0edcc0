/*
 * A single-method listener that is handed a MapBoardingPassInfo through codeCaptured.
 */
package com.cysanor.theflighttracker.features.boardingpass

interface CameraCallback {
    fun codeCaptured(boardingPass: MapBoardingPassInfo)
}
