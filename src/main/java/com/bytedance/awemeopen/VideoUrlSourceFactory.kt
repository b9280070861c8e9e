package com.bytedance.awemeopen

import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource

object VideoUrlSourceFactory {
    /**
     * A null or unknown codec falls back to "h265".
     */
    fun toCodecType(codec: String?): String {
        return when (codec) {
            "h264" -> "h264"
            "h265" -> "h265"
            "h266" -> "h266"
            else -> "h265"
        }
    }

    /**
     * play url structure
     */
    fun buildSource(videoInfo: PlayModel): DirectUrlSource {
        val urlInfo = UrlSelector.selectUrl(videoInfo, false)
        val expireTime = videoInfo.expireTime
        // expireTime is compared in seconds. Once it is reached, the last URL is used instead of the first. With
        // no URL the result is "", and the MD5 cache key follows the chosen URL.
        val url = if ( System.currentTimeMillis() / 1000 >= expireTime){
            urlInfo?.tags?.lastOrNull() ?: ""
        } else {
            urlInfo?.tags?.firstOrNull() ?: ""
        }

        return DirectUrlSource.Builder()
            .setVid(urlInfo?.vid)
            .addItem(
                DirectUrlSource.UrlItem.Builder()
                    .setEncodeType(toCodecType(urlInfo?.title))
                    .setUrl(url)
                    .setCacheKey(TTVideoEngine.computeMD5(url))
                    .build()
            )
            .build()
    }
}
