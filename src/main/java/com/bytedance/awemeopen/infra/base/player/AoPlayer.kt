/*
 * Entry point for the player layer: init configures AoPlayerService from an AoPlayerInitConfig,
 * and create returns a new AoDefaultPlayer on each call.
 */
package com.bytedance.awemeopen.infra.base.player

import com.bytedance.awemeopen.LicenseHost
import com.bytedance.awemeopen.LoadListener
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.player.AoPlayerService

object AoPlayer {
    fun init(aoPlayerInitConfig: AoPlayerInitConfig) {
        val playerService = ServiceManager.getInstance().getService(AoPlayerService::class.java) as AoPlayerService
        playerService.initialize(convertToBdpPlayerConfig(aoPlayerInitConfig))
    }

    fun create(): IAoPlayer {
        return AoDefaultPlayer()
    }

    /**
     * Copies the config's fields into a LicenseHost. The LoadListener reads config.loadListener
     * each time it fires. A listener set or replaced after init therefore still gets the result,
     * and a null one is skipped.
     */
    private fun convertToBdpPlayerConfig(config: AoPlayerInitConfig): LicenseHost {
        return LicenseHost().apply {
            channel = config.appChannel
            appName = config.appName
            appVersion = config.appVersion
            ttSDKAppId = config.ttSDKAppId
            ttSDKLicensePath = config.ttSDKLicensePath
            loadListener = object : LoadListener {
                override fun onLoadSuccess() {
                    config.loadListener?.onLoadSuccess()
                }

                override fun onLoadError(e: Throwable) {
                    config.loadListener?.onLoadError(e)
                }
            }
        }
    }
}
