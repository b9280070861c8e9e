package com.bytedance.awemeopen

import com.bytedance.awemeopen.ad.serviceapi.AoVideoLeftBottomAdService

/**
 * The left-bottom ad's state in the feed: how many items were asked about, and the host's ad
 * service (null when the runtime provider names none).
 */
class LeftBottomAdHelper {
    var count = 0

    val adService: AoVideoLeftBottomAdService?
        get() = ServiceManager.getInstance().getService(AoVideoLeftBottomAdService::class.java)
}
