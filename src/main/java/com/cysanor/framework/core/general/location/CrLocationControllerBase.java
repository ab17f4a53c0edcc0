/*
 * Abstract base for location providers that holds an Android context and a list of observers,
 * which subclasses notify with each location they obtain. Subclasses implement the lifecycle hooks
 * and the two lookup methods, and deliver results by looping over locationUpdates.
 */
package com.cysanor.framework.core.general.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;

public abstract class CrLocationControllerBase {
    private Context context = null;


    //----------------------
    //----- Variables  -----
    //----------------------

    public ArrayList<CrLocationUpdates> locationUpdates;

    //----------------------
    //------ Methods  ------
    //----------------------


    public CrLocationControllerBase(Context context, CrLocationUpdates informClass) {
        // The first observer goes in at construction, so the list is never empty unless callers
        // remove it.
        this.context = context;
        locationUpdates = new ArrayList<>();
        locationUpdates.add(informClass);
    }

    public Context getContext() {
        return context;
    }

    /**
     * ArrayList allows duplicates, so adding the same observer twice makes it receive each
     * location twice.
     */
    public void addLocationObserver(CrLocationUpdates informClass) {
        locationUpdates.add(informClass);
    }

    /**
     * Removes only the first matching entry, found with equals.
     */
    public void removeLocationObserver(CrLocationUpdates informClass) {
        locationUpdates.remove(informClass);
    }

    /**
     * True when either the network or the GPS provider is enabled, even if the app lacks location
     * permission.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    //----------------------
    //---- Controller  -----
    //----------------------

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onStop();

    /**
     * This method returns the current known location.
     * It may return null if location cannot be found.
     *
     * @return location as fast as possible.
     */
    public abstract Location getLastLocation();

    /**
     * Triggers a single change lookup.
     */
    public abstract void requestNewLocation();
}
