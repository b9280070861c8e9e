package com.ralterix.android.tools.weather

import android.content.Context
import location.AdEventCallback

/**
 * Holds one lazily created LibAmapManager. Each start call reinitializes its client, registers the
 * listener and starts, and destroy must come after a start.
 */
object LibLocalPlaceManager {

    private val amapManager by lazy {
        LibAmapManager()
    }

    fun destroyLocation() {
        amapManager.destroyLocation()
    }

    fun startAmapLocation(appContext: Context, locationListener: AdEventCallback) {
        amapManager.initAMapLocation(appContext)
        amapManager.setLocationListener(locationListener)
        amapManager.startLocation()
    }


}
