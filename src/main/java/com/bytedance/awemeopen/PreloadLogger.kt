package com.bytedance.awemeopen

/**
 * The preload producer's log (DoPreloadTask): its lines go to the preload log that the manager
 * and the consumer write.
 */
class PreloadLogger private constructor() {
    val logger = Logger()

    class Logger {
        fun log(message: String) = AoViewUtils.logPreloadInfo(message)
    }

    companion object {
        val instance = PreloadLogger()
    }
}
