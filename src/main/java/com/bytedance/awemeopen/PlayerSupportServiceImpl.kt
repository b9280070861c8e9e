/*
 * Turns an Aweme into a PlayRequest. Each bit-rate entry that has a play address becomes one
 * PlayItem. If there are none, the video's own play address is used as a single fallback. If that
 * is missing too, the request gets an empty list.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.playersupport.IPlayerSupportService
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.player.PlayRequest

class PlayerSupportServiceImpl : IPlayerSupportService, PlayRequestFactory {
    override fun onRecycle() {}

    override fun convertAwemeToPlayRequest(aweme: Aweme): PlayRequest {
        val streamInfoList = ArrayList<PlayItem>()
        aweme.video?.bitRate?.forEach { bitRate ->
            bitRate.playAddr?.also {
                val info =
                    PlayItem(it.url)
                // When the play address has no URL list, the bit-rate entry's list is used. A null
                // file hash becomes an empty string.
                info.urlList = it.urlList ?: bitRate.urlList
                info.width = it.width
                info.height = it.height
                info.urlKey = bitRate.playAddrUrl
                info.qualityType = bitRate.qualityType
                info.dataSize = it.dataSize
                info.gearName = bitRate.gearName
                info.bitRate = bitRate.bitRate
                info.fileHash = it.fileHash ?: ""
                // Only an isH265 value of exactly 1 selects h265. Any other value gives h264.
                info.codecType = if (bitRate.isH265 == 1) "h265" else "h264"
                streamInfoList.add(info)
            }
        }

        // The fallback item has no quality type, gear name or bit rate, and its urlKey is the URL
        // itself.
        if (streamInfoList.size == 0) {
            aweme.video?.playAddr?.also {
                val url = it.url
                AoLogger.i("PlayerSupportService", "use backup url:", url)
                streamInfoList.add(
                    PlayItem(url).apply {
                        urlList = it.urlList
                        width = it.width
                        height = it.height
                        urlKey = url
                        dataSize = it.dataSize
                        fileHash = it.fileHash ?: ""
                        codecType = if (it.isH265) "h265" else "h264"
                    }
                )
            }
        }
        val playRequest = PlayRequest(streamInfoList)
        playRequest.isUseSuperResolution = true
        // A null aid gives an empty playId.
        playRequest.playId = aweme.aid ?: ""
        // Audio is set only for awemeType 68 or 2.
        playRequest.isAudio = aweme.awemeType == 68 || aweme.awemeType == 2
        aweme.video?.also {
            playRequest.videoDuration = it.videoLength
            playRequest.videoThumbs = it.videoThumbs
            // A non-positive expiry time becomes -1.
            playRequest.urlExpireTime = if (it.cdnUrlExpired > 0) it.cdnUrlExpired else -1
        }
        return playRequest
    }
}
