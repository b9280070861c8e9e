/*
 * Gives presenters tied to a root view a lifecycle of bind, then select or unselect, then unbind,
 * guarded by the bound and selected flags. Calls out of order throw in local or debug builds. In
 * other builds they report a p1 exception and carry on. select and unselect do nothing when
 * repeated. unbind unselects first, so onUnselected always comes before onUnbound. Subclasses
 * supply onBind and may override the other hooks.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

abstract class FeedBasePresenter<Model : Any>(val rootView: View) {
    val context: Context
        get() = rootView.context

    private var bound = false
    var selected = false
        private set

    fun bind(data: Model) {
        // Outside debug, a second bind without unbind is reported and then onBind runs again.
        if (bound) {
            val msg = this.javaClass.simpleName + " already bind!"
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(msg)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosFeedBasePresenter",
                errInfo = msg
            )
        }
        // The flag is set before onBind, so a select called from inside onBind passes the bound
        // check.
        bound = true
        onBind(data)
    }

    abstract fun onBind(data: Model)

    fun select() {
        // Outside debug, selecting an unbound presenter is only reported and still goes ahead.
        if (!bound) {
            val msg = this.javaClass.simpleName + " must bind before selected!"
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(msg)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosFeedBasePresenter",
                errInfo = msg
            )
        }
        if (selected) {
            return
        }
        selected = true
        onSelected()
    }

    open fun onSelected() {}

    fun unbind() {
        if (!bound) {
            val msg = this.javaClass.simpleName + " must bind before unbind!"
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(msg)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosFeedBasePresenter",
                errInfo = msg
            )
        }
        // This runs while bound is still true so unselect's own check passes. Unbinding twice
        // outside debug reports from both unbind and unselect.
        unselect()
        bound = false
        onUnbound()
    }

    open fun onUnbound() {}

    fun unselect() {
        if (!bound) {
            val msg = this.javaClass.simpleName + " must bind before unSelected!"
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(msg)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosFeedBasePresenter",
                errInfo = msg
            )
        }
        if (!selected) {
            return
        }
        selected = false
        onUnselected()
    }

    open fun onUnselected() {}

    /**
     * The view type is inferred at the call site through an unchecked generic cast.
     */
    fun <T : View> findView(@IdRes id: Int): T = rootView.findViewById(id)
}
