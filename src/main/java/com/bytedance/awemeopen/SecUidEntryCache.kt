/*
 * Keeps one AwemeListPage per sec uid and merges each newly added page into any page already
 * stored for it.
 */
package com.bytedance.awemeopen

import java.util.concurrent.ConcurrentHashMap

class SecUidEntryCache {
    val entries = ConcurrentHashMap<String, AwemeListPage>()

    fun mergeEntry(secUid: String, entry: AwemeListPage) {
        val old = entries[secUid]
        if (old == null) {
            entries[secUid] = entry
        } else {
            entries[secUid] = old.merge(entry)
        }
    }
}
