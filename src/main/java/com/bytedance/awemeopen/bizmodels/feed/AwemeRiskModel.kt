package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item's risk notice: whether it carries a warning, whether the warning is suppressed, and its
 * text.
 */
class AwemeRiskModel : Serializable {
    @SerializedName("warn")
    private var warn = false

    @SerializedName("risk_sink")
    private var riskSink = false

    @SerializedName("content")
    private var content: String? = null

    fun hasWarning() = warn

    fun isWarningSuppressed() = riskSink

    fun getWarningText() = content
}
