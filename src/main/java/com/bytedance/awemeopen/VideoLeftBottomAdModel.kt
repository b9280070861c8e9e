/*
 * Holds a video's lower-left ad data: ids, text and raw payload strings.
 */
package com.bytedance.awemeopen

data class VideoLeftBottomAdModel(
    val aid: String,
    val desc: String,
    val userName: String?,
    val raw_ad_data: String?,
    val raw_data: String?,
    val imprId: String?
)
