/*
 * Immutable holder of ad text, raw ad payloads, impression id and a bottom offset.
 */
package com.bytedance.awemeopen

data class FitContainerAdModel (
    val aid: String,
    val desc: String,
    val userName: String?,
    val raw_ad_data: String?,
    val raw_data: String?,
    val imprId: String?,
    val bottomOffset: Int
)
