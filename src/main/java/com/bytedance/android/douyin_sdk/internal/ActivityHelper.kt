/*
 * Holds the last resumed activity only through a WeakReference, so the helper itself keeps no
 * strong reference to it, and the reference can read null after collection even before it is
 * cleared here.
 */
package com.bytedance.android.douyin_sdk.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the host's activities once registered: currentActivity is the one last resumed, until it
 * is destroyed.
 */
object ActivityHelper : Application.ActivityLifecycleCallbacks {

    var currentActivity: WeakReference<Activity>? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the one held: with A resumed, then B resumed,
        // destroying A leaves B as current.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }
}
