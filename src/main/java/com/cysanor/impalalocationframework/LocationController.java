/*
 * Keeps one process-wide wrapper around the fused location client that asks for a single position
 * fix and passes it to every registered observer. init must run before getInstance, which returns
 * null until then. getLastLocation registers this object as the callback, and onLocationResult
 * fans the result out in registration order.
 */
package com.cysanor.impalalocationframework;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class LocationController extends LocationCallback {

    private static LocationController instance;

    private FusedLocationProviderClient client;

    private List<Observer<android.location.Location>> observers;

    private LocationController(Context context){
        client = LocationServices.getFusedLocationProviderClient(context);
        observers = new ArrayList<>();
    }

    public static void init(Context context){
        instance = new LocationController(context);
    }

    public static LocationController getInstance(){
        return instance;
    }

    public void addObserver(Observer<android.location.Location> observer){
        // A repeated registration is ignored, so each observer is notified at most once per fix.
        if(!observers.contains(observer))
            observers.add(observer);
    }

    public void removeObserver(Observer<android.location.Location> observer){
        observers.remove(observer);
    }

    public void getLastLocation(){

        LocationRequest locationRequest = new LocationRequest();
        // One update is enough, so the request ends after the first fix.
        locationRequest.setNumUpdates(1);

        client.requestLocationUpdates(locationRequest, this, null);

    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        for(int i = 0; i < observers.size(); i++) {
            // getLastLocation is the newest fix in the delivered batch.
            observers.get(i).onChanged(locationResult.getLastLocation());
        }
    }
}
