/*
 * Logs video engine info events. Only the "mdlhitcachesize" key is handled, logging the task key
 * and the hit cache size. Null infos and all other keys are ignored.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class VideoEngineInfoLogger(val owner: VideoEngineFactory, callback: VideoEngineCallback) : VideoEngineInfoListener {
    override fun onVideoEngineInfos(infos: VideoEngineInfos?) {
        if (infos == null) return
        when (infos.key) {
            "mdlhitcachesize" -> {
                AoLogger.d("TTVideoEngineFactory", "key = ${infos.usingMDLPlayTaskKey}, cacheSize = ${infos.usingMDLHitCacheSize}")
            }
        }
    }

}
