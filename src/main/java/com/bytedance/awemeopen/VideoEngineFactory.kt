package com.bytedance.awemeopen

import com.ss.ttvideoengine.TTVideoEngine

/**
 * Holds a player's current engine, which the next play releases.
 */
class VideoEngineFactory {
    var engine: TTVideoEngine? = null
}
