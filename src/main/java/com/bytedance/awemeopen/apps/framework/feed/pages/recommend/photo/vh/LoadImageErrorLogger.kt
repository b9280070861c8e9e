/*
 * A callable taking a Throwable that writes its stack trace to the Android debug log.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.vh

import android.util.Log
import com.bytedance.awemeopen.infra.util.ActivityUtil

object LoadImageErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Log.d("LottiesTestActivity", "onError" + ActivityUtil.stackTraceToString(t))
    }
}
