package com.bytedance.android.dy.saas.utuid

/**
 * ut_uid 相关配置。
 */
data class UtUidConfig(
    val enable: Boolean = false,
    val webcastAppId: String = "",
    val generalAppId: String = "",
    var partner: String,
    var partnerSecret: String,
    val originalPartner: String = "",
    val originalUUID: String = ""
)
