package wxapi

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The open-platform auth API of one activity, made with the app's key (appId).
 */
class WxApi(activity: Activity, val appId: String) {
    val activityRef = WeakReference(activity)
}
