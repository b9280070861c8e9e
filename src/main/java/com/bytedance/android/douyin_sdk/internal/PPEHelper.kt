package com.bytedance.android.douyin_sdk.internal

import android.content.Context

/**
 * The PPE (pre-release) lane a test device may be set to: kept in the SDK's preferences under
 * "ppe_value". With a lane set, the SDK's requests carry it in the PPE headers; without one they
 * carry none.
 */
object PPEHelper {

    private const val PREFS = "dysdk_ppe"
    private const val KEY_PPE_VALUE = "ppe_value"

    fun getPPEValue(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PPE_VALUE, null)

    fun getPPEHeader(context: Context): Map<String, String> {
        val value = getPPEValue(context)
        return if (value.isNullOrEmpty()) emptyMap() else mapOf("x-use-ppe" to "1", "x-tt-env" to value)
    }
}
