package com.bytedance.awemeopen

import android.content.Context
import functions.TwoArgAction

/**
 * Holds share inputs. successThen receives a String and a Boolean.
 */
internal class ShareRequest(
    val context: Context,
    val aid: String,
    val type: Int,
    val enabled: Boolean,
    val config: CollectParams,
    val successThen: TwoArgAction<in String, in Boolean, Unit>
)
