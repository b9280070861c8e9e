/*
 * Holds one page of a paged aweme list with its next cursor and hasMore flag, and merges a
 * following page into it while skipping ids already present.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

class AwemeListPage constructor (val awemes: MutableList<Aweme>, var cursor: Long, var hasMore: Boolean){
    fun merge (r: AwemeListPage): AwemeListPage {
        // The result wraps this page's own awemes list rather than a copy, so items appended below
        // also appear in this page.
        val result = AwemeListPage(awemes, cursor, hasMore)
        // Ids are checked against this snapshot only. Two awemes in r that share an id, and are
        // both new, are therefore both added.
        val cache = mutableListOf<String?>()
        result.awemes.forEach {
            cache.add(it.aid)
        }
        // Append only awemes whose id is not already present
        r.awemes.forEach {
            if (!cache.contains(it.aid)) {
                result.awemes.add(it)
            }
        }
        // Paging state always comes from r, even when none of its awemes were new.
        result.cursor = r.cursor
        result.hasMore = r.hasMore
        return result
    }
}
