package com.bytedance.awemeopen

/** Told when an aweme's collected state changes. */
interface CollectListener {
    fun onAidChanged(aid: String)
}
