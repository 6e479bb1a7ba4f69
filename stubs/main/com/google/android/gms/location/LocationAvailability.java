/*
 * Stand-in for Play services' com.google.android.gms.location.LocationAvailability: the type
 * LocationCallback.onLocationAvailability takes (this stand-in never calls it).
 */
package com.google.android.gms.location;

public class LocationAvailability {
    public boolean isLocationAvailable() {
        return true;
    }
}
