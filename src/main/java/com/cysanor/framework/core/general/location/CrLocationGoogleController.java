/*
 * Gets locations from the Google Play services fused provider through a GoogleApiClient. onCreate
 * must run first, since every other method uses the client it builds. onStart connects, and once
 * connected the client reports the cached fix and then asks for one high-accuracy update. Each
 * update reaches every observer through locationListener. onStop disconnects, and
 * requestLocationSettingChange checks the device settings and may prompt the user to enable
 * location.
 */
package com.cysanor.framework.core.general.location;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class CrLocationGoogleController extends CrLocationControllerBase {
    public static final String TAG = "CrLocationGoogleController";

    //----------------------
    //----- Variables  -----
    //----------------------

    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Stays null until onCreate, so calling onStart, onStop, getLastLocation or requestNewLocation
     * earlier throws NullPointerException.
     */
    private GoogleApiClient mLocationClient;
    /**
     * A shared request built in onCreate and reused by each registration of locationListener.
     */
    private LocationRequest mLocationRequest;
    /**
     * Passes each fused fix to every registered observer.
     */
    private LocationListener locationListener = (location) -> {
        for (CrLocationUpdates locationUpdate : locationUpdates) {
            locationUpdate.onGotNewLocation(location);
        }
    };
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            // The client is connected at this point, so this returns null only without permission
            // or when no fix is cached.
            Location location = getLastLocation();
            if (location != null) {
                for (CrLocationUpdates locationUpdate : locationUpdates) {
                    locationUpdate.onGotNewLocation(location);
                }
            }
            // Needs fine permission specifically, so an app with only coarse permission gets the
            // cached fix above but no fresh update.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, locationListener);
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            // Stops updates when the connection drops. Nothing re-registers them when the
            // connection comes back.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, locationListener);
            }
        }
    };
    /**
     * A failed connection does nothing here, so observers get no callback in that case.
     */
    private GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener = connectionResult -> {

    };

    //----------------------
    //------ Methods  ------
    //----------------------

    /**
     * This controller is responsible for returning a google location.
     * It requires an activity and an observer for location updates.
     *
     * @param context
     */
    public CrLocationGoogleController(Activity context, CrLocationUpdates informClass) {
        // Builds nothing. The client and the request exist only after onCreate.
        super(context, informClass);
    }

    //----------------------
    //---- Controller  -----
    //----------------------

    @Override
    public void onCreate() {
        // Build the Google API client for location services
        mLocationClient = new GoogleApiClient.Builder(getContext()).addApi(LocationServices.API).addConnectionCallbacks(connectionCallbacks).addOnConnectionFailedListener(onConnectionFailedListener).build();

        // The request asks for high accuracy and ends after a single fix, so each registration
        // yields one fix.
        mLocationRequest = LocationRequest.create();
        // Use high accuracy
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setNumUpdates(1);
    }

    @Override
    public void onStart() {
        // Connecting is asynchronous, and the location work starts in onConnected.
        mLocationClient.connect();
    }

    @Override
    public void onStop() {
        // Disconnecting ends any pending fused update, so locationListener stops firing.
        mLocationClient.disconnect();
    }

    @Nullable
    @Override
    public Location getLastLocation() {
        // Returns null while not connected, such as before onStart or after onStop, or without
        // coarse or fine permission.
        if (mLocationClient.isConnected() && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Can still be null when the fused provider has no cached fix.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
            return location;
        }
        return null;
    }

    @Override
    public void requestNewLocation() {
        // Does nothing while disconnected or without coarse or fine permission.
        if (mLocationClient.isConnected() && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Registers the single-update request again, so each call yields at most one more fix
            // to the observers.
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, locationListener);
        }
    }

    //----------------------
    //-------  Calls  ------
    //----------------------

    /**
     * This method makes sure that the users gps location
     * services are active for the app to run.
     */
    public void requestLocationSettingChange(Activity activity) {
        // This request is built only to describe the needed settings for the check below and is
        // never registered for updates. Its 30 s interval and 5 s fastest interval are in
        // milliseconds.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Uses the shared client, so onCreate must have run and the client should be connected.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mLocationClient, builder.build());

        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            final LocationSettingsStates state = result1.getLocationSettingsStates();
            switch (status.getStatusCode()) {
                // requestNewLocation repeats its own connection and permission checks, so a
                // success without permission still fetches nothing.
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can
                    // initialize location requests here.
                    requestNewLocation();
                    break;
                // The user's choice comes back to the activity under request code 1000. Nothing
                // here requests a location afterwards, so the caller has to do that.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be
                    // fixed by showing the user a dialog.
                    try {
                        status.startResolutionForResult(activity, 1000);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
                // The settings cannot be changed, so this ends with no location request and no
                // observer callback.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    break;
            }
        });
    }
}
