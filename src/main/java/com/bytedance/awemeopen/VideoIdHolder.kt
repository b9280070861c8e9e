/*
 * Mutable holder for a video id with a title, status and optional tag list.
 */
package com.bytedance.awemeopen

class VideoIdHolder(
    // video id
    var vid: String,
) {
    var title: String = ""
    var status: Int = 0
    var tags: List<String>? = null
}
