/*
 * Stand-in for Play services' com.google.android.gms.location.LocationCallback: the two methods
 * LocationProvider overrides.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
