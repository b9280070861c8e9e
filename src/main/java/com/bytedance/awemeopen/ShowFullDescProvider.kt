/*
 * Looks up the localized show-full-description label from the app's resources.
 */
package com.bytedance.awemeopen

import android.content.Context

object ShowFullDescProvider {
    fun getFullDesc(context: Context): String {
        return context.getString(R.string.aos_video_show_full_desc)
    }
}
