package com.bytedance.awemeopen

/**
 * The launch config the SDK gets before its feed starts: which features are on (download, share,
 * cache), whether sign-in goes through the web auth page, and the digg mode (2 = counted locally,
 * any other value = counted by the server).
 */
class AosPlayer {
    var isFeatureEnabled: Boolean = true

    var isDownloadEnabled: Boolean = true

    var isShareEnabled: Boolean = true

    var isCacheEnabled: Boolean = true

    var needsWebAuth: Boolean = false

    var diggMode: Int = 1
}
