/*
 * Turns fused location updates into a stream of LocationModel values held in a BehaviorSubject.
 * Subscribing to locationObservable starts updates. It first pushes Default. It then either pushes
 * Not_Granted or Disabled and stops, or requests the last known fix plus periodic high-accuracy
 * updates. Each fix becomes a Data model, and a missing fix becomes Searching. Cancelling removes
 * the callback, and getLocation adds a timeout and hides the Default placeholder.
 */
package net.quasanor.prometheus_mobile.ui.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class LocationProvider(val context: Context) {

    /**
     * Keeps the latest model and replays it to each new subscriber.
     */
    private val locationSubject = BehaviorSubject.create<LocationModel>()
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    /**
     * Asks for high-accuracy fixes about every 1000 ms and accepts them no more often than every
     * 800 ms.
     */
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = LOCATION_REQUEST_INTERVAL
        fastestInterval = LOCATION_REQUEST_FASTEST_INTERVAL
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            // One result can hold several fixes; each is pushed in order, so the newest becomes
            // the replayed value.
            for (location in locationResult.locations) {
                setLocation(location)
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }
    }
    /**
     * MISSING emits without buffering or dropping. Every subscription runs startLocationUpdates,
     * and every cancellation runs stopLocationUpdates.
     */
    val locationObservable: Flowable<LocationModel> = locationSubject
        .toFlowable(BackpressureStrategy.MISSING)
        .doOnSubscribe { startLocationUpdates() }
        .doOnCancel { stopLocationUpdates() }

    /**
     * The timeout is measured between items and sits before the filter, so the Default item still
     * resets the timer. For example, with 5000 ms the stream fails if no model of any state
     * arrives within 5 s.
     */
    fun getLocation(timeoutMills: Long): Flowable<LocationModel> {
        return locationObservable
            .timeout(timeoutMills, TimeUnit.MILLISECONDS)
            .filter { it.state != LocationModel.LocationModelState.Default }
    }

    /**
     * The lint permission warning is suppressed because the fine-location permission is checked at
     * runtime below.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Replaces the replayed value first, so an earlier session's Data is no longer current.
        locationSubject.onNext(LocationModel(LocationModel.LocationModelState.Default))
        // If the user did not grant permissions
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationSubject.onNext(LocationModel(LocationModel.LocationModelState.Not_Granted))
            return
        }

        // If the GPS is not activated
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationSubject.onNext(LocationModel(LocationModel.LocationModelState.Disabled))
            return
        }

        // The cached fix is pushed first; a null result yields Searching until periodic updates
        // arrive.
        fusedLocationClient.lastLocation.addOnSuccessListener(this::setLocation)
        // Callbacks run on the main looper; stopLocationUpdates removes this same callback object.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun setLocation(location: Location?) {
        if (location != null) {
            locationSubject.onNext(
                LocationModel(
                    state = LocationModel.LocationModelState.Data,
                    lat = location.latitude,
                    lon = location.longitude
                )
            )
        } else {
            locationSubject.onNext(LocationModel(LocationModel.LocationModelState.Searching))
        }
    }

    companion object {//Time in milliseconds
        val LOCATION_REQUEST_INTERVAL: Long = 1000

        val LOCATION_REQUEST_FASTEST_INTERVAL: Long = 800
    }

}
