/*
 * Gives subclasses a small builder for view trees. Each container gets an optional id and its
 * layout params, is attached to an optional parent, and is then configured by a lambda, so views
 * added inside that lambda nest under it. Layout-params helpers start at WRAP_CONTENT and change
 * the object in place, and the withX forms return it for chaining.
 */
package com.bytedance.awemeopen.writtenlayout

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * A layout written in code: createView builds the view tree with the helpers below, build returns it.
 * Sizes given as Float are dp; sizes given as Int are pixels.
 */
abstract class IWrittenLayout(val context: Context) {

    abstract fun createView(): View

    fun build(): View = createView()

    /**
     * 16.dp is 16 dp in pixels; at density 2.0 that gives 32.
     */
    val Int.dp: Int
        get() = dp(toFloat())

    /**
     * Reads the system display metrics, not the context's resources; 1.5 dp at density 3.0 is 4.5,
     * which roundToInt rounds up to 5.
     */
    fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).roundToInt()

    fun LinearLayout.childLayoutParams(init: LinearLayout.LayoutParams.() -> Unit = {}) =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(init)

    fun RelativeLayout.childLayoutParams(init: RelativeLayout.LayoutParams.() -> Unit = {}) =
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(init)

    fun FrameLayout.childLayoutParams(init: FrameLayout.LayoutParams.() -> Unit = {}) =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply(init)

    fun <T : ViewGroup.LayoutParams> T.withWidth(dpWidth: Float): T = apply { width = dp(dpWidth) }

    fun <T : ViewGroup.LayoutParams> T.withHeight(dpHeight: Float): T = apply { height = dp(dpHeight) }

    /**
     * The four values go to setMargins unchanged, so they are pixels; wrap them in dp for dp
     * margins.
     */
    fun <T : ViewGroup.MarginLayoutParams> T.withMargins(left: Int, top: Int, right: Int, bottom: Int): T =
        apply { setMargins(left, top, right, bottom) }

    /**
     * Changes the params in place and returns Unit, so unlike withWidth it cannot end a chained
     * expression.
     */
    fun ViewGroup.LayoutParams.matchParent() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun ViewGroup.LayoutParams.matchWidth() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun RelativeLayout.LayoutParams.alignParentTop() = addRule(RelativeLayout.ALIGN_PARENT_TOP)

    fun RelativeLayout.LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)

    fun RelativeLayout.LayoutParams.alignBottom(anchorId: Int) = addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)

    /** The feed's text weight: names, hints and card texts are drawn bold. */
    fun TextView.applyTextStyle() {
        paint.isFakeBoldText = true
    }

    /** Adds [view] to this group with [params], then runs [init] on it. */
    fun <V : View> ViewGroup.addChild(view: V, params: ViewGroup.LayoutParams, init: V.() -> Unit = {}): V {
        // The view joins this group before init runs, so init sees it attached and already holding
        // its params.
        addView(view, params)
        view.init()
        return view
    }

    /** A LinearLayout with [id] (0: none) and [params], added to [parent] when there is one. */
    fun linearLayout(
        parent: ViewGroup?,
        id: Int,
        params: ViewGroup.LayoutParams,
        orientation: Int = LinearLayout.HORIZONTAL,
        init: LinearLayout.() -> Unit
    ): LinearLayout = container(LinearLayout(context).also { it.orientation = orientation }, parent, id, params, init)

    fun relativeLayout(parent: ViewGroup?, id: Int, params: ViewGroup.LayoutParams, init: RelativeLayout.() -> Unit): RelativeLayout =
        container(RelativeLayout(context), parent, id, params, init)

    fun frameLayout(parent: ViewGroup?, id: Int, params: ViewGroup.LayoutParams, init: FrameLayout.() -> Unit): FrameLayout =
        container(FrameLayout(context), parent, id, params, init)

    private fun <G : ViewGroup> container(group: G, parent: ViewGroup?, id: Int, params: ViewGroup.LayoutParams, init: G.() -> Unit): G {
        // Id 0 leaves the group's id as it was.
        if (id != 0) group.id = id
        group.layoutParams = params
        // params is set before addView, so the parent keeps these params rather than making
        // defaults.
        parent?.addView(group)
        // init runs after the group is attached, so the tree is built top-down into a parent that
        // already holds it.
        group.init()
        return group
    }
}
