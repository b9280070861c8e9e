package com.bytedance.awemeopen.common.service.playersupport

import com.bytedance.awemeopen.AoService
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.player.PlayRequest

/**
 * Turns a feed item into what the player plays: its streams, length and thumbnails.
 */
interface IPlayerSupportService : AoService {
    fun convertAwemeToPlayRequest(aweme: Aweme): PlayRequest
}
