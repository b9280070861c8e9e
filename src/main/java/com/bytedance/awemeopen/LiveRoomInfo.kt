package com.bytedance.awemeopen

/**
 * The owner of a live room as the live service reads it.
 */
class LiveRoomInfo {
    var id: String? = null
    var openId: String? = null
    var nickname: String? = null
    var signature: String? = null
    var avatarUrls: List<String>? = null
}
