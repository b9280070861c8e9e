package com.bytedance.awemeopen

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.applog.IAppLogInstance
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.util.NoStickLifecycleObserver

/**
 * View helpers of the content SDK: visibility, dp conversion, screen sizes, counts, and the
 * notch flags that NotchHelper caches once per process.
 */
object AoViewUtils {

    @JvmField
    var notchChecked: Boolean = false

    @JvmField
    var hasNotch: Boolean = false

    @JvmStatic
    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun makeVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** True while this app's process is the one the user sees. */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        return am?.runningAppProcesses?.any {
            it.pid == android.os.Process.myPid() &&
                it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * dp to px with the system display metrics, for callers that have no context.
     */
    @JvmStatic
    fun dpToPxSystem(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** Starts the SDK's sign-in with the host's auth mode, as UserLoginUtil.requireLogin does. */
    @JvmStatic
    fun startLogin(service: ILoginService, activity: Activity, type: AOLoginType, listener: LoginResultListener?) {
        service.login(activity, type, listener, when (AosExtConfig.service.loginAuthMode()) {
            1 -> LoginAuthStrategy.SDK_FORCE_USER_CONFIRM
            else -> LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
        }, "")
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The keyboard counts as showing when the window's visible frame is more than a quarter of
     * the root view's height shorter than the root view.
     */
    @JvmStatic
    fun isKeyboardShowing(activity: Activity): Boolean {
        val root = activity.window?.decorView ?: return false
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = root.height
        return height > 0 && height - frame.height() > height / 4
    }

    /** The id of the input method the system uses by default, or "" when none is set. */
    @JvmStatic
    fun getDefaultInputMethodId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: ""

    /**
     * Shows a count in the short form of the feed (e.g. 1.2万).
     */
    @JvmStatic
    /** True for a private account that the signed-in user does not follow: its works are hidden. */
    fun canFollowAweme(user: User): Boolean = user.isSecret() && user.followStatus != 1 && user.followStatus != 2

    fun setDisplayCount(view: TextView, count: Long) {
        view.text = CountFormatter.formatCount(count)
    }

    /** The event-log instance started for an app id, or null when none was. */
    fun getCachedEngine(appId: String): IAppLogInstance? = IAppLogInstance.getInstance(appId)

    @JvmStatic
    fun logPreloadInfo(message: String) {
        Log.i("AosPreload", message)
    }
    @JvmStatic
    fun formatCount(count: Long): String = CountFormatter.formatCount(count)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dpToPx(context, dp)

    /**
     * Shrinks the view briefly and brings it back to full size (the un-digg feedback).
     */
    @JvmStatic
    fun scaleDown(view: View) {
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(150L).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        }.start()
    }

    /**
     * Adds the observer without the events the lifecycle replays on adding; later events reach it.
     */
    @JvmStatic
    fun addObserverNoStick(lifecycle: Lifecycle, observer: NoStickLifecycleObserver) {
        observer.enabled = false
        lifecycle.addObserver(observer.lifecycleObserver)
        observer.enabled = true
    }

    @JvmStatic
    fun isNullOrEmptyCollection(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /** When a comment was written, as its row shows it ("just now", "3 minutes ago", ...). */
    @JvmStatic
    fun getTimeDesc(comment: FeedItem): String =
        DateFormatter.formatRelativeTime(AoContext.getApplication(), comment.createTime * 1000L)

    /** The reply list's channel: 1 when the page it was opened from is known, else 0. */
    @JvmStatic
    fun enterFromType(enterFrom: String?): Int = if (enterFrom.isNullOrEmpty()) 0 else 1

    /**
     * A reply's text as its row shows it: an answer to another reply starts with whom it answers;
     * withNickname puts its author first and withTime its time after.
     */
    @JvmStatic
    fun getDisplayText(comment: FeedItem, withNickname: Boolean, withTime: Boolean): String {
        val context = AoContext.getApplication()
        var text = comment.text
        if (comment.replyToUsername.isNotEmpty()) {
            text = context.getString(R.string.aos_comment_reply_to, comment.replyToUsername) + text
        }
        if (withNickname && comment.user != null) {
            text = comment.user.nickname + ": " + text
        }
        return if (withTime) text + " " + comment.translation else text
    }

    /** Tells the adapter which rows came, went or moved between two lists of comments. */
    @JvmStatic
    fun dispatchListDiff(adapter: RecyclerView.Adapter<*>, old: List<FeedItem>, new: List<FeedItem>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] === new[newPosition]
        }).dispatchUpdatesTo(adapter)
    }
}
