/*
 * Reads location state from the system LocationManager, which is fetched once on first use and
 * shared by every method here. The enabled checks ask the GPS and network providers directly.
 * startLocation requests no new fix: it scans the cached last-known fixes of the enabled providers
 * and keeps the most accurate one.
 */
package com.ralterix.android.tools.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.annotation.RequiresPermission

object LocationUtil {

    /**
     * Resolved lazily on first access, so Tools.app must already be set before any method here
     * runs.
     */
    private val locationManager: LocationManager by lazy {
        Tools.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * GPS是否开启了
     */
    fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 判断定位服务是否开启
     * @return true 表示开启
     */
    fun isLocationEnabled(): Boolean {
        // True when either provider is on, so a device with only network location enabled still
        // counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 打开 Gps 设置界面
     */
    fun openGpsSettings(context: Context) {
        // The settings screen gives nothing back, so callers must check isLocationEnabled again
        // once the user returns.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 要使用 GPS 的权限，要么是 ACCESS_FINE_LOCATION，要么是 ACCESS_COARSE_LOCATION。
     * 如果你只申请 ACCESS_COARSE_LOCATION，那么就无法使用 GPS 了。
     * 1、注意处理好 SecurityException 这个异常。
     * 2、这里的 locationPrivders 参数实际上是有取值范围的，可选的 provider 包括 getAllProviders(),或 getProvisers(boolean)
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocation(): Location? {
        var location: Location? = null
        // Passing true limits the list to providers that are currently enabled.
        val providers = locationManager.getProviders(true)
        providers.forEach {
            val bestLocation = locationManager.getLastKnownLocation(it)
            if (bestLocation != null) {
                // A smaller accuracy value is a tighter radius in meters, so fixes of 20 m and 5 m
                // leave the 5 m one; the first non-null fix is taken without comparison.
                if (location == null || bestLocation.accuracy < location!!.accuracy) {
                    location = bestLocation
                }
            }
        }
        // Null when no enabled provider has a cached fix.
        return location
    }
}
