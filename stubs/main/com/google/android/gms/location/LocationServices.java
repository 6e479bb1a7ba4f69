/*
 * Stand-in for Play services' com.google.android.gms.location.LocationServices (Google Play services
 * are not in this host): only the member LocationProvider calls, handing a client that reads
 * Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
