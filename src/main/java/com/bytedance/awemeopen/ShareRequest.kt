/*
 * Holds the inputs of one share action, plus a callback taking a string and a flag.
 */
package com.bytedance.awemeopen

import android.content.Context

class ShareRequest(
    val context: Context,
    val aid: String,
    val type: Int,
    val enabled: Boolean,
    val config: CollectConfig,
    val successThen: (String, Boolean) -> Unit
)
