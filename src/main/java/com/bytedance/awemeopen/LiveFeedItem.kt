package com.bytedance.awemeopen

/**
 * Asks a feed request to include live-room items.
 */
class LiveFeedItem : BaseConfig()
