/*
 * Gets a location from the platform LocationManager's cached fixes, or falls back to a geolocation
 * lookup by external IP address. requestNewLocation picks the path: it reports a cached fix to
 * every observer at once, and the IP path reports later from a web request callback. Both paths
 * write the shared lastLocation, which getLastLocation returns without any lookup. Only onStop
 * does work among the lifecycle hooks.
 */
package com.cysanor.framework.core.general.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.cysanor.framework.Constants;
import com.cysanor.networkingframework.network.WebRequest;
import com.cysanor.networkingframework.network.WebRequestEnums;
import com.cysanor.networkingframework.network.WebRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CrLocationGeneralController extends CrLocationControllerBase {
    public static final String TAG = "CrGeneralLocation";

    //----------------------
    //----- Variables  -----
    //----------------------

    private LocationManager locationManager;
    /**
     * Forwards a fix to every observer and then unregisters itself, so each registration delivers
     * at most one fix.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (CrLocationUpdates locationUpdate : locationUpdates) {
                locationUpdate.onGotNewLocation(location);
            }
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Starts as a blank Location whose latitude and longitude are 0, and can become null when
     * neither provider has a cached fix.
     */
    private Location lastLocation;
    /**
     * Holds the full parsed response of the last successful IP lookup, so callers can read fields
     * beyond the coordinates.
     */
    public JSONObject userGeo;

    //----------------------
    //------ Methods  ------
    //----------------------


    public CrLocationGeneralController(Context context, CrLocationUpdates informClass) {
        super(context, informClass);
        // Fetched once here. The getLastLocation(Context) overload replaces it with one from the
        // context it is given.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lastLocation = new Location("");
    }


    //----------------------
    //---- Controller  -----
    //----------------------

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        locationManager.removeUpdates(locationListener);
    }

    /**
     * This method returns the current known location.
     *
     * @return location as fast as possible.
     */
    @Override
    public Location getLastLocation() {
        // Returns the cached value without a lookup. Before any request this is the blank 0,0
        // location, and right after a provider miss it stays null until the IP callback fills it.
        return lastLocation;
    }

    /**
     * Triggers a single change lookup.
     */
    @Override
    public void requestNewLocation() {
        // Order of choice: the override constant first, then permission, then the network fix,
        // then the GPS fix, then IP. For example, with permission granted, no network fix and a
        // GPS fix, observers get the GPS fix at once.
        if (Constants.OVERRIDE_LOCATION_WITH_IP) {
            getIPLocation();
        } else if (checkLocationPermission()) {
            // getLastKnownLocation only reads a cached fix and starts no new lookup, so it may
            // return null.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (lastLocation != null) {
                for (CrLocationUpdates locationUpdate : locationUpdates) {
                    locationUpdate.onGotNewLocation(lastLocation);
                }
            } else {
                // Observers hear nothing here. They are notified only later, if the IP callback
                // parses both coordinates.
                getIPLocation();
            }
        } else {
            getIPLocation();
        }
    }


    //----------------------
    //-------  Calls  ------
    //----------------------

    /**
     * This method returns the most accurate last known location
     * of all enabled providers.
     *
     * @param context
     */
    public Location getLastLocation(Context context) {
        // Picks the fix with the smallest accuracy radius among enabled providers. For example,
        // network at 40 m and GPS at 8 m gives the GPS fix. It returns null when no provider has a
        // fix, and it does not update lastLocation.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        // Passing true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            // Permission is not checked here, so callers need it, because getLastKnownLocation
            // throws SecurityException without it.
            @SuppressLint("MissingPermission") Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        }
        return bestLocation;
    }

    /**
     * Checks whether coarse or fine location permission is granted.
     *
     * @return
     */
    public boolean checkLocationPermission() {
        // Either coarse or fine permission is enough for this to be true.
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    //----------------------
    //------ Events   ------
    //----------------------


    /**
     * This lookup location using the users external ip
     */
    public void getIPLocation() {
        // The lookup is asynchronous: this returns at once, and observers are notified from the
        // parse callback.
        WebRequest request = new WebRequest("http://www.geoplugin.net/json.gp", WebRequestEnums.WebRequestType.Json);
        request.setParseCallback((object, responseCode) -> {
            if (object != null) {
                // This is null when requestNewLocation found no cached fix, so a fresh Location is
                // made before it is written.
                if (lastLocation == null) {
                    lastLocation = new Location("");
                }
                // A missing coordinate key throws JSONException, which ends the callback quietly,
                // so no observer is notified.
                try {
                    userGeo = new JSONObject(object.toString());
                    String latitude = userGeo.getString("geoplugin_latitude");
                    String longitude = userGeo.getString("geoplugin_longitude");
                    // The service reports unknown coordinates as the text "null", and that
                    // response is skipped without notifying anyone.
                    if (!latitude.equals("null") && !longitude.equals("null")) {
                        // Writes into the shared lastLocation in place, so observers and
                        // getLastLocation see the same object.
                        lastLocation.setLatitude(Double.parseDouble(latitude));
                        lastLocation.setLongitude(Double.parseDouble(longitude));
                        for (CrLocationUpdates locationUpdate : locationUpdates) {
                            locationUpdate.onGotNewLocation(lastLocation);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
        // The result comes only through the callback above, not as a return value.
        WebRequestManager.INSTANCE.executeRequest(request);
    }
}
