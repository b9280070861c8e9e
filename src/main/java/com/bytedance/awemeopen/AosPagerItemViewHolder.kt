/*
 * Base holder for one pager page that tracks whether it is bound to a model and whether it is
 * selected, and wraps the subclass hooks with those checks. bind stores the model and then calls
 * onBind. unbind first unselects, then clears the bound flag, calls onDetach and drops the model.
 * A call out of order, such as binding twice or unbinding or unselecting while unbound, throws in
 * local or debug builds. In other builds it is reported at priority p1 and execution carries on.
 */
package com.bytedance.awemeopen

import android.view.View
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

abstract class AosPagerItemViewHolder<Model>(val itemView: View) {
    /**
     * Set by bind and cleared by unbind, so a second bind without an unbind in between is caught.
     */
    var bound = false
    /**
     * Only cleared in this class; unselect returns early while it is false, so onUnselect runs
     * once per selection.
     */
    var selected = false
    var model: Model? = null

    fun getView(): View {
        return itemView
    }

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onSelect() {}

    open fun onUnselect() {}

    abstract fun onBind(model: Model?, position: Int)

    fun bind(model: Model?, position: Int) {
        if (bound) {
            val message = "${this@AosPagerItemViewHolder::class.java.simpleName} already bind!"
            if (AoEnv.isLocalOrDebug()) {
                throw java.lang.RuntimeException(message)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosPagerItemViewHolder",
                errInfo = message
            )
        }
        bound = true
        this.model = model
        onBind(model, position)
    }

    fun unbind() {
        if (!bound) {
            val message = "${this@AosPagerItemViewHolder::class.java.simpleName} must bind before unbind!"
            if (AoEnv.isLocalOrDebug()) {
                throw java.lang.RuntimeException(message)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosPagerItemViewHolder",
                errInfo = message
            )
        }
        // Unselecting while bound is still true keeps unselect's own bound check from firing
        // during a normal unbind.
        unselect()
        bound = false
        onDetach()
        model = null
    }

    /**
     * The holder's page became the current one; the pager list marks it selected first.
     */
    open fun select() {
        onSelect()
    }

    fun unselect() {
        if (!bound) {
            val message = "${this@AosPagerItemViewHolder::class.java.simpleName} must bind before unSelected!"
            if (AoEnv.isLocalOrDebug()) {
                throw java.lang.RuntimeException(message)
            }
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1, "AosPagerItemViewHolder",
                errInfo = message
            )
        }
        if (!selected) {
            return
        }
        selected = false
        onUnselect()
    }
}
