package com.bytedance.awemeopen.apps.framework.base.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * Shows one of the status views a Builder gives it over a page: empty (status 0), loading
 * (status 1) or error (status 2). reset hides it again. The error status uses the builder's
 * errorView, or its customView when no error view is set.
 */
class DmtStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var builder: Builder? = null
    private val statusViews = arrayOfNulls<View>(3)

    /** The status last asked for; -1 when none is shown. */
    var status: Int = STATUS_NONE
        private set

    /** The status view currently shown, null when none is. */
    val statusView: View?
        get() = if (status in statusViews.indices) statusViews[status] else null

    fun setBuilder(builder: Builder?) {
        this.builder = builder
        refreshStatus()
    }

    /** Puts the builder's views in place again, keeping the status shown. */
    fun refreshStatus() {
        removeAllViews()
        val b = builder
        statusViews[STATUS_LOADING] = b?.loadingView
        statusViews[STATUS_EMPTY] = b?.emptyView
        statusViews[STATUS_ERROR] = b?.errorView ?: b?.customView
        for (view in statusViews) {
            if (view == null) continue
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            if (view.layoutParams == null) {
                view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            view.visibility = View.GONE
            addView(view)
        }
        showStatus(status)
    }

    fun findChildView(status: Int): View? = getViewByStatus(status)

    fun getViewByStatus(status: Int): View? = if (status in statusViews.indices) statusViews[status] else null

    fun showLoading() = showStatus(STATUS_LOADING)

    fun showEmpty() = showStatus(STATUS_EMPTY)

    @JvmOverloads
    fun showError(fromRefresh: Boolean = true) = showStatus(STATUS_ERROR)

    /** Shows the given status view alone; with no argument, the empty view. */
    @JvmOverloads
    fun showStatus(status: Int = STATUS_EMPTY) {
        this.status = status
        for (i in statusViews.indices) {
            statusViews[i]?.visibility = if (i == status) View.VISIBLE else View.GONE
        }
        visibility = if (status == STATUS_NONE) View.GONE else View.VISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /** Hides every status view and this view. */
    fun reset() = showStatus(STATUS_NONE)

    /** The views one DmtStatusView shows per status. */
    open class Builder(val context: Context?) {
        var loadingView: View? = null
        var emptyView: View? = null
        var errorView: View? = null
        var customView: View? = null

        @JvmName("withEmptyView")
        fun setEmptyView(view: View?): Builder = apply { emptyView = view }

        @JvmName("withErrorView")
        fun setErrorView(view: View?): Builder = apply { errorView = view }

        companion object {
            /** A builder whose loading view is the double-ball loading animation. */
            @JvmStatic
            fun createDefaultBuilder(context: Context?): Builder = Builder(context).also {
                it.loadingView = defaultLoadingView(context)
            }

            internal fun defaultLoadingView(context: Context?): View? {
                if (context == null) return null
                val frame = FrameLayout(context)
                val size = (context.resources.displayMetrics.density * 40).toInt()
                frame.addView(DoubleColorBallAnimationView(context).also { it.startAnimating() }, LayoutParams(size, size, Gravity.CENTER))
                return frame
            }
        }
    }

    class StatusViewBuilder(context: Context?) : Builder(context) {
        companion object {
            @JvmStatic
            fun create(context: Context?): StatusViewBuilder = StatusViewBuilder(context).also {
                it.loadingView = defaultLoadingView(context)
            }
        }
    }

    companion object {
        const val STATUS_NONE = -1
        const val STATUS_EMPTY = 0
        const val STATUS_LOADING = 1
        const val STATUS_ERROR = 2
    }
}
