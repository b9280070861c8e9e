package com.bytedance.awemeopen

import android.content.Context

/**
 * Checks on a context before it is used.
 */
object ContextChecks {
    @JvmStatic
    fun isValid(context: Context?): Boolean = context != null
}
