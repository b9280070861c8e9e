package com.bytedance.awemeopen

/** Told when the user's follow state towards an author changes. */
interface FollowChangeListener {
    fun onFollowChanged(secUid: String)
}
