package com.bytedance.awemeopen

/**
 * Asks a feed request to include banner items.
 */
class BannerFeedItem : BaseConfig()
