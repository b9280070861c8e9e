/*
 * Wraps an ExposureHelper built from the listener's application, and posts one task to the main
 * looper that, if an activity is still referenced, runs ViewExposureManager$c for it with this
 * tracker. prepare runs both before and after the post.
 */
package analytics.exposure

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import app.monitor.AppLogger
import app.monitor.ExposureHelper
import app.monitor.ShowListener
import app.monitor.ViewExposure
import com.bytedance.applog.exposure.`ViewExposureManager$c`
import java.util.WeakHashMap

class ExposureTracker(appLog: ShowListener) {

    /**
     * Weak keys at both levels let finished activities and views be collected without explicit
     * removal.
     */
    val viewExposures = WeakHashMap<Activity, WeakHashMap<View, ViewExposure>>()
    val exposureHelper = ExposureHelper(appLog.application as Application)
    init {
        appLog.prepare()

        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                val activity = exposureHelper.activityRef.get()
                if (activity != null) {
                    val task = `ViewExposureManager$c`(this@ExposureTracker, activity)
                    try {
                        task.invoke()
                    } catch (e: Throwable) {
                        AppLogger.logError(e)
                    }
                }
            }
        })
        appLog.prepare()
    }
}
