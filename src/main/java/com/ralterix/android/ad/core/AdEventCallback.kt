package com.ralterix.android.ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralterix.android.ad.utils.Logger

/**
 * Frees the feed ads shown on one [activity]: each shown ad is kept here until it is closed, and
 * when the activity is destroyed every ad still kept is destroyed and [onRelease] is called, once.
 */
class AdEventCallback(
    private val activity: Activity,
    private val onRelease: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {

    private val ads = LinkedHashSet<Ad>()

    init {
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    fun add(ad: Ad) {
        ads.add(ad)
    }

    fun remove(ad: Ad) {
        ads.remove(ad)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !== this.activity) {
            return
        }
        Logger.info("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} destroyed, release ${ads.size} ads")
        activity.application.unregisterActivityLifecycleCallbacks(this)
        ads.forEach { it.destroy() }
        ads.clear()
        onRelease.invoke(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
