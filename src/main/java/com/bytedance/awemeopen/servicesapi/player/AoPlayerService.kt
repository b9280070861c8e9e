package com.bytedance.awemeopen.servicesapi.player

import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.LicenseHost
import com.bytedance.awemeopen.Player

/**
 * The SDK's player service: starts the video engine for a host and makes players.
 */
interface AoPlayerService : BaseService {
    fun initialize(host: LicenseHost?)

    fun createPlayer(host: LicenseHost?): Player
}
