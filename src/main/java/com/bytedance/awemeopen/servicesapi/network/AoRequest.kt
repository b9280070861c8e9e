package com.bytedance.awemeopen.servicesapi.network

/**
 * Request facts shared between the SDK and its network service.
 */
object AoRequest {
    /**
     * What part of the SDK a request is for, as the network monitor reports it.
     */
    enum class FromSource(val from: String) {
        DEFAULT("unknown"),
        UPLOAD("upload"),
        DOWNLOAD("download"),
        SETTINGS("settings"),
        EVENT("event"),
    }
}
