package com.bytedance.awemeopen

/**
 * Where a feed item came from, as the server marks it in the item's extra field
 * ("ao_group_source"); null when the item carries no mark.
 */
class AoGroupSource {
    var source: Int? = null
}
