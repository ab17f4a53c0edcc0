package com.cysanor.framework.core.general.location;

import android.location.Location;

/**
 * Receives each location a controller reports, possibly several times per request.
 */
public interface CrLocationUpdates {
    /**
     * This is inform the class of the last known or new experienced location
     *
     * @param location
     */
    public void onGotNewLocation(Location location);
}
