/*
 * Listens for video engine info and, only for the mdlhitcachesize key, writes the play task key
 * and hit cache size to the debug log. Null infos and other keys are ignored.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

object VideoEngineInfoTracker: VideoEngineInfoListener {

    override fun onVideoEngineInfos(videoEngineInfos: VideoEngineInfos?) {
        videoEngineInfos ?: return

        if (videoEngineInfos.key == "mdlhitcachesize") {
            val usingKey = videoEngineInfos.usingMDLPlayTaskKey
            val hitCacheSize = videoEngineInfos.usingMDLHitCacheSize

            AoLogger.d("TTVideoEngineManager", "usingKey = $usingKey")
            AoLogger.d("TTVideoEngineManager", "hitCacheSize = $hitCacheSize")
        }
    }
}
