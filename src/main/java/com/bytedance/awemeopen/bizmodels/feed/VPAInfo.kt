/*
 * Serializable data class, read from JSON, whose flags control whether an ad's close button and
 * info bar are shown; both default to not shown.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VPAInfo(
    /**
     * 是否展示关闭广告按钮
     */
    @field:SerializedName("show_opt_out_button")
    val showOptOut: Boolean = false,
    /**
     * 0 不展示关闭广告按钮和本内容由广告主提供文案
     * 1 同时展示关闭广告按钮和本内容由广告主提供文案
     */
    @field:SerializedName("show_info_bar_type")
    val infoBarType: Int = 0
): Serializable
