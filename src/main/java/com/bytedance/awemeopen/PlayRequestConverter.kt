/*
 * Maps a player PlayRequest onto a PlayModel: it copies the play id and URL expiry time, and turns
 * each play item into a VideoIdHolder keyed by its vid.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.player.PlayRequest

object PlayRequestConverter {

    fun toPlayModel(playRequest: PlayRequest): PlayModel {
        return PlayModel().also {
            it.playId = playRequest.playId
            playRequest.isUseSuperResolution
            playRequest.startPlayPosition
            playRequest.videoDuration
            it.playId = playRequest.playId
            playRequest.isAudio
            playRequest.videoThumbs
            it.expireTime = playRequest.urlExpireTime
            // Each item's bit rate is stored as status, its codec type as title and its non-null
            // URLs as tags; a null urlList leaves tags null.
            it.videoIds = playRequest.playItems.map { item ->
                VideoIdHolder(item.vid).also {
                    it.status = item.bitRate
                    it.title = item.codecType
                    it.tags = item.urlList?.filterNotNull()
                }
            }
        }
    }

}
