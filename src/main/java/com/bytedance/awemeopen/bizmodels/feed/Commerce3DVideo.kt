/*
 * Gson- and Java-serializable model of a 3D video item: a background video, a foreground
 * animation, jump links, a cover and compliance data. Fields map to snake_case JSON keys, except
 * cid, which has no SerializedName and so uses its own name.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import com.bytedance.awemeopen.UrlModel
import java.io.Serializable

class Commerce3DVideo(
    /**
     * 广告ID/原子项ID
     */
    var cid: String? = null,

    /**
     * 3D视频背景视频
     */
    @field:SerializedName("background_video")
    val backgroundVideo: Video? = null,

    /**
     * 3D视频前景动画
     */
    @field:SerializedName("foreground_anim")
    val foregroundAnim: UrlModel? = null,

    /**
     * 手势（滑动类型）
     */
    @field:SerializedName("gesture_type")
    val gestureType: Int = 1,

    /**
     * web跳转链接
     */
    @field:SerializedName("web_url")
    val webUrl: String? = null,

    /**
     * open跳转链接
     */
    @field:SerializedName("open_url")
    val openUrl: String? = null,

    /**
     * 封面图地址
     */
    @field:SerializedName("cover_img")
    val coverImg: UrlModel? = null,

    /**
     * 合规数据
     */
    @field:SerializedName("compliance_data")
    val complianceData: String? = null
) : Serializable {
    /**
     * Only the two media parts are required, so links, cover and cid may be missing and the item
     * still counts as valid.
     */
    fun valid(): Boolean {
        return backgroundVideo != null && foregroundAnim != null
    }
}
