/*
 * Wraps a LocationClient whose controller receives a numbered message for each step: setup sends a
 * freshly built option, and listener registration, start, stop and destroy each post their own
 * code. initAMapLocation must run first, since it assigns the lateinit client that every other
 * method reads. A null controller makes each later call do nothing. Each step sits inside two try
 * blocks: the inner one logs failures of the message itself and the outer one logs failures in
 * reaching the controller.
 */
package com.ralterix.android.tools.weather

import android.content.Context
import com.amap.api.location.AMapLocationClientOption
import location.AdEventCallback
import location.LocationClient
import locationcore.LocationController
import app.cache.io.ReportLogger

internal class LibAmapManager {

    private lateinit var locationOption: AMapLocationClientOption
    private lateinit var locationClient: LocationClient

    /**
     * Builds a new option with fixed values on every call; y is assigned through the class rather
     * than through mOption, so it is not held per instance.
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        mOption.i = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式
        mOption.k = false
        mOption.c = 30000
        mOption.b = 2000
        mOption.f = true
        mOption.d = true
        mOption.n = true
        AMapLocationClientOption.y = AMapLocationClientOption.AMapLocationProtocol.HTTP//可选， 设置网络请求的协议
        mOption.o = true
        mOption.p = true
        // g takes h's value as the constructor left it, since h is not set here.
        mOption.g = mOption.h
        mOption.m = true
        mOption.s = AMapLocationClientOption.GeoLanguage.DEFAULT
        return mOption
    }

    fun destroyLocation() {
        // This read is outside the try, so calling the method before initAMapLocation throws for
        // the uninitialized lateinit property instead of being logged.
        val client = locationClient
        try {
            client.controller?.let {
                try {
                    it.sendMessage(1011, 0L, null)
                    // Set only after the message is sent; if sendMessage throws, destroyed stays
                    // unchanged.
                    it.destroyed = true
                } catch (e: Throwable) {
                    ReportLogger.logError("ALManager", "onDestroy", e)
                }
            }
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "onDy", e)
        }
    }

    fun initAMapLocation(appContext: Context) {
        val locationClient = LocationClient()
        try {
            appContext.applicationContext
            // If this constructor throws, the failure is logged and no controller is assigned
            // here, but the client is still stored below.
            locationClient.controller = LocationController(appContext)
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "ne1", e)
        }
        this.locationClient = locationClient
        val defaultOption = getDefaultOption()
        locationOption = defaultOption
        val client = this.locationClient
        val option = locationOption
        try {
            client.controller?.let {
                try {
                    // The controller's stored option and the setup message each get their own
                    // clone call.
                    it.option = option.clone()
                    it.sendMessage(1018, 0L, option.clone())
                } catch (e: Throwable) {
                    ReportLogger.logError("ALManager", "setLocationOption", e)
                }
            }
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "sLocnO", e)
        }
    }

    fun setLocationListener(listener: AdEventCallback) {
        val client = locationClient
        try {
            client.controller?.let {
                try {
                    it.sendMessage(1002, 0L, listener)
                } catch (e: Throwable) {
                    ReportLogger.logError("ALManager", "setLocationListener", e)
                }
            }
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "sLocL", e)
        }
    }

    fun startLocation() {
        val client = locationClient
        try {
            val controller = client.controller ?: return
            try {
                val option = controller.option
                // When t is set, message 13 is posted to the controller's handler after u
                // milliseconds; a failure here is swallowed and does not stop the start message
                // below.
                if (option.t) {
                    controller.handler?.sendEmptyMessageDelayed(13, option.u)
                }
            } catch (e: Throwable) {
            }
            try {
                controller.sendMessage(1003, 0L, null)
            } catch (e: Throwable) {
                ReportLogger.logError("ALManager", "startLocation", e)
            }
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "stl", e)
        }
    }

    fun stopLocation() {
        val client = locationClient
        try {
            client.controller?.let {
                try {
                    it.sendMessage(1004, 0L, null)
                } catch (e: Throwable) {
                    ReportLogger.logError("ALManager", "stopLocation", e)
                }
            }
        } catch (e: Throwable) {
            ReportLogger.logError("AMClt", "stl", e)
        }
    }
}
