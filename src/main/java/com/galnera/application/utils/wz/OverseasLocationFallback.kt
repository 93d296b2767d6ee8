/*
 * Tries, in order: the permission check, then the newest last-known fix from any enabled provider,
 * then one live fix from GPS or network with a timeout. Whichever fix wins is reverse geocoded on
 * a worker thread. Each path ends in one onSuccess or one onError call.
 */
package com.galnera.application.utils.wz

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * System location fallback when a location SDK fails (also abroad, where they give no city): the
 * newest last-known fix of Android's LocationManager, or one fresh fix within 10 s, reverse
 * geocoded with the system Geocoder off the main thread. The city and province are "" when the
 * Geocoder finds no address. Callbacks run on the main thread.
 */
object OverseasLocationFallback {

    data class Result(val longitude: String, val latitude: String, val city: String, val province: String)

    private const val FIX_TIMEOUT_MS = 10_000L
    private val main = Handler(Looper.getMainLooper())

    fun requestLocationCity(context: Context, onSuccess: (Result) -> Unit, onError: (String?) -> Unit) {
        val app = context.applicationContext
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(app, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return onError("没有定位权限")
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = lm.getProviders(true)
        // runCatching skips providers that throw. The newest fix by time wins however old it is:
        // fixes stamped 1000 and 5000 ms pick 5000.
        val last = providers.mapNotNull { runCatching { lm.getLastKnownLocation(it) }.getOrNull() }.maxByOrNull { it.time }
        if (last != null) return geocode(app, last, onSuccess)
        // GPS is preferred over network when both are enabled. A list with neither of the two ends
        // in the error.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull { it in providers }
            ?: return onError("系统定位不可用")
        // lateinit lets the timeout and the listener refer to each other. Each removes the other
        // before acting, so only one of them reports.
        lateinit var listener: LocationListener
        val timeout = Runnable {
            lm.removeUpdates(listener)
            onError("系统定位超时")
        }
        listener = LocationListener { fix ->
            main.removeCallbacks(timeout)
            lm.removeUpdates(listener)
            geocode(app, fix, onSuccess)
        }
        try {
            // Time and distance of 0 deliver the first fix at once on the main looper. The timeout
            // is posted only after registration succeeds, so a SecurityException produces a single
            // error.
            lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            main.postDelayed(timeout, FIX_TIMEOUT_MS)
        } catch (e: SecurityException) {
            onError(e.message)
        }
    }

    @Suppress("DEPRECATION")
    private fun geocode(context: Context, fix: Location, onSuccess: (Result) -> Unit) {
        // Geocoder blocks on its lookup, hence the plain thread. runCatching turns a failure into
        // a null address, and the city falls back from locality to subAdminArea.
        Thread {
            val address = runCatching {
                Geocoder(context, Locale.getDefault()).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
            }.getOrNull()
            val result = Result(
                fix.longitude.toString(), fix.latitude.toString(),
                address?.locality ?: address?.subAdminArea ?: "", address?.adminArea ?: ""
            )
            main.post { onSuccess(result) }
        }.start()
    }
}
