// Stand-in for Google Play services' fused location and location settings: positions are Android
// LocationManager's last known ones (GPS, then network), which a run can set; settings pass while the
// provider the request needs is enabled.
package com.google.android.gms.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient(activity)
    fun getSettingsClient(activity: Activity) = SettingsClient(activity)
}

private fun Context.locationManager() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

class FusedLocationProviderClient(private val context: Context) {
    private val active = HashSet<LocationCallback>()

    private fun last(gpsFirst: Boolean): Location? {
        val providers = if (gpsFirst) listOf(GPS_PROVIDER, NETWORK_PROVIDER) else listOf(NETWORK_PROVIDER, GPS_PROVIDER)
        return providers.firstNotNullOfOrNull { context.locationManager().getLastKnownLocation(it) }
    }

    val lastLocation: Task<Location?>
        get() = Tasks.forResult(last(true))

    /** Delivers the last known position on looper now and every request.interval until removed. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        // Each call adds another repeating post, so requesting again with the same callback runs
        // two delivery loops, whereas Play services replaces the earlier request made with that
        // callback.
        active += callback
        val handler = Handler(looper)
        handler.post(object : Runnable {
            override fun run() {
                if (callback !in active) return
                last(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY)?.let { callback.onLocationResult(LocationResult(listOf(it))) }
                // Only interval paces these posts and fastestInterval goes unused, unlike Play
                // services, which may deliver as often as fastestInterval.
                if (callback in active) handler.postDelayed(this, request.interval)
            }
        })
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        active -= callback
        return Tasks.forResult(null)
    }
}

class LocationRequest private constructor() {
    var priority = 102 // balanced power
    var interval = 3_600_000L
    var fastestInterval = 600_000L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        fun create() = LocationRequest()
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}

class LocationSettingsRequest(val requests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()
        fun addLocationRequest(request: LocationRequest) = apply { requests += request }
        /**
         * The flag is ignored here; in Play services it changes how the resolution dialog is
         * worded.
         */
        fun setAlwaysShow(show: Boolean) = this
        fun build() = LocationSettingsRequest(requests)
    }
}

class LocationSettingsStates(val isGpsPresent: Boolean)

class LocationSettingsResponse(val locationSettingsStates: LocationSettingsStates?)

object LocationSettingsStatusCodes {
    const val SUCCESS = CommonStatusCodes.SUCCESS
    const val RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED
}

class SettingsClient(private val context: Context) {
    /** High accuracy needs GPS enabled, other priorities GPS or network; otherwise the resolution opens location settings. */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val lm = context.locationManager()
        val needed = if (request.requests.any { it.priority == LocationRequest.PRIORITY_HIGH_ACCURACY }) listOf(GPS_PROVIDER)
        else listOf(GPS_PROVIDER, NETWORK_PROVIDER)
        if (needed.any { lm.isProviderEnabled(it) })
            return Tasks.forResult(LocationSettingsResponse(LocationSettingsStates(GPS_PROVIDER in lm.allProviders)))
        // Resolving opens the system location settings screen, not the in-app dialog that Play
        // services shows.
        val settings = PendingIntent.getActivity(context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)))
    }
}
