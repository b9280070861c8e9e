/*
 * Immutable value holder for one ad's id, description, author name and raw payloads.
 */
package com.bytedance.awemeopen

data class AoVideoLeftBottomAdModel(
    val aid: String,
    val desc: String,
    val userName: String?,
    val raw_ad_data: String?,
    val raw_data: String?,
    val imprId: String?
)
