package com.bytedance.awemeopen

/**
 * The information group's event holder: where an expanded description may reach up to.
 */
class FeedPageComponent : BaseEventHolder() {
    var descExpandTopY: () -> Int = { 0 }
}
