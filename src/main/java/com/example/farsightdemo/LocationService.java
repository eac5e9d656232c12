package com.example.farsightdemo;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device's location from one LocationManager provider.
 */
public class LocationService implements LocationListener {
    private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
    private static final long MIN_DISTANCE_FOR_UPDATE = 10;

    protected LocationManager locationManager;
    Location location;

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks the provider for updates and returns its last known location; null when the provider is
     * off, has no fix yet, or location permission is missing.
     */
    public Location getLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                location = locationManager.getLastKnownLocation(provider);
                return location;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stops the location updates that getLocation asked for.
     */
    public void stopUsingLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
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
}
