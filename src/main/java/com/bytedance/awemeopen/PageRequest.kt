/*
 * Mutable paging request with defaults: page size 20, cursor 0 and one AdFeedItem.
 */
package com.bytedance.awemeopen

class PageRequest {
    var query: String = ""

    var pageSize: Int = 20

    var cursor: Long = 0

    var items:  List<BaseConfig> = listOf(AdFeedItem())

}
