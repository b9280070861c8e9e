package com.bytedance.awemeopen

/**
 * Asks a feed request to include ad items.
 */
class AdFeedItem : BaseConfig()
