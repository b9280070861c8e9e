/*
 * Drives a video seek bar through a small state machine and animates its look between styles.
 * Actions go into transitionState, which computes the next SeekBarState.State and calls newState
 * only when the state changes or the video changes. newState then either applies a
 * SeekBarAnimateState at once or starts a ValueAnimator whose AnimationUpdateListener blends from
 * a snapshot of currentAnimateState to the target on every frame. Touch handling claims a drag
 * only after mostly horizontal movement, and an activity lifecycle listener hides or shows the bar
 * when activities pause and resume.
 */
package com.bytedance.awemeopen.apps.framework.base.view.seekbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bytedance.awemeopen.LifecycleHelper
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.seekbar.SeekBarState.Action
import com.bytedance.awemeopen.infra.base.log.AoLogger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class CustomizedUISeekBar : NoAnchorSeekBar {

    private var layerDrawable: LayerDrawable? = null
    private var thumbDrawable: GradientDrawable? = null

    private var stableProgressDrawable: Drawable? = null
    private var middleCircleDrawable: Drawable? = null

    /**
     * When true, ACTION_DOWN and unhandled actions return false, so the touch is not consumed
     * here.
     */
    var hasTouchDelegate = false

    private var isDragging = false
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Last value passed to setProgress(Float), kept unscaled.
     */
    var playerProgress: Float? = null
    var screenWidth = 0
    /**
     * Both centre coordinates are written only by setProgress(Float) and read by isTouchOnThumb;
     * they stay 0 until progress is first set.
     */
    private var thumbCenterX = 0
    private var thumbCenterY = 0
    private val logTag = "CustomizedUISeekBar"

    var canModifyAlpha = true

    /**
     * State changes are reported through newState, which picks the style or animation for the new
     * state.
     */
    private val seekBarState = SeekBarState(::newState)
    var defaultAnimateState: SeekBarAnimateState = SeekBarAnimateState.defaultState
    var activeAnimateState: SeekBarAnimateState = SeekBarAnimateState.idleState
    var draggingAnimateState: SeekBarAnimateState = SeekBarAnimateState.pressedState
    /**
     * Ids of the framework layers inside layerDrawable, found by name at runtime;
     * applyAnimateState uses them to tell the progress layer from the background layer.
     */
    private val progressViewId = resources.getIdentifier("progress", "id", "android")
    private val backgroundViewId = resources.getIdentifier("background", "id", "android")

    /**
     * Holds the running animation so that newState can cancel it before starting another.
     */
    private var animator: Animator? = null
    /**
     * Starting point for the next startAnimation. It is updated on each animation frame and set
     * exactly to the target when the fraction reaches 1.
     */
    var currentAnimateState: SeekBarAnimateState = defaultAnimateState
        private set


    fun getState() = seekBarState.state
    fun getPreviousState() = seekBarState.previousState

    /**
     * A pause sends GLOBAL_WIDGET_INVISIBLE unless the bar is FROZEN or already DEFAULT. A resume
     * sends GLOBAL_WIDGET_VISIBLE unless it is FROZEN or already ACTIVE, so repeated callbacks
     * cause no extra transitions.
     */
    private val lifecycleCallback = object : LifecycleHelper.LifecycleListener {
        override fun onActivityPaused(activity: Activity?) {
            if (seekBarState.state == SeekBarState.State.FROZEN || seekBarState.state == SeekBarState.State.DEFAULT)
                return
            transitionState(Action.GLOBAL_WIDGET_INVISIBLE)
        }

        override fun onActivityResumed(activity: Activity?) {
            if (seekBarState.state == SeekBarState.State.FROZEN || seekBarState.state == SeekBarState.State.ACTIVE)
                return
            transitionState(Action.GLOBAL_WIDGET_VISIBLE)
        }
    }

    /**
     * Animates from 0 to 1 over the target's duration and interpolator. The start state is copied
     * first so later writes to currentAnimateState during the run do not move the starting point.
     * The previous animator is not cancelled here; newState does that.
     */
    fun startAnimation(
        targetState: SeekBarAnimateState,
    ) {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = targetState.duration
            interpolator = targetState.interpolator
            val animateState = currentAnimateState.copy()
            addUpdateListener(
                AnimationUpdateListener(
                    animateState,
                    this@CustomizedUISeekBar,
                    targetState
                )
            )
        }.also { it.start() }
    }

    /**
     * Called on each animation frame. It builds an intermediate SeekBarAnimateState from the start
     * and end states and the current fraction, applies it to the bar, and records it as the bar's
     * currentAnimateState.
     */
    class AnimationUpdateListener(
        val start: SeekBarAnimateState,
        val bar: CustomizedUISeekBar,
        val end: SeekBarAnimateState
    ) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animationFraction = animation.animatedValue as Float

            // When heading to pressedState, the background snaps to the fixed colour at once. When
            // leaving pressedState, or any state with that colour, the colour is held until the
            // fraction passes 0.7; it then blends using the full fraction, so at 0.8 it jumps to
            // 80% of the way to the end colour. In every other case it blends linearly.
            val backgroundColor = if (end == SeekBarAnimateState.pressedState) {
                -0xc7c7c8
            } else if (start == SeekBarAnimateState.pressedState || start.backgroundColor == -0xc7c7c8) {
                if (animationFraction > 0.7) {
                    SeekBarAnimateState.argbEvaluator.evaluate(
                        animationFraction,
                        start.backgroundColor,
                        end.backgroundColor
                    ) as? Int ?: 0
                } else {
                    -0xc7c7c8
                }
            } else {
                SeekBarAnimateState.argbEvaluator.evaluate(
                    animationFraction,
                    start.backgroundColor,
                    end.backgroundColor
                ) as? Int ?: 0
            }

            // The stroke is shown while either end wants it, and it settles to the end value only
            // on the last frame.
            val needStroke = if (animationFraction >= 1.0f) {
                end.needStroke
            } else {
                start.needStroke || end.needStroke
            }

            val alpha =
                start.globalAlpha + (end.globalAlpha - start.globalAlpha) * animationFraction
            val duration = end.duration

            // Integer fields truncate the interpolated delta. For example, barHeight going from 4
            // to 12 at fraction 0.3 gives 4 + (2.4).toInt() = 6.
            val marginHorizontal =
                start.marginHorizontal + ((end.marginHorizontal - start.marginHorizontal) * animationFraction).toInt()
            val barHeight =
                start.barHeight + ((end.barHeight - start.barHeight) * animationFraction).toInt()

            val progressAlpha = start.progressAlpha + ((end.progressAlpha - start.progressAlpha) * animationFraction).toInt()

            val thumbAlpha = start.thumbAlpha+((end.thumbAlpha-start.thumbAlpha)*animationFraction).toInt()
            val thumbWidth=start.thumbWidth+((end.thumbWidth-start.thumbWidth)* animationFraction).toInt()
            val thumbHeight=start.thumbHeight+((end.thumbHeight-start.thumbHeight)* animationFraction).toInt()

            val translationY =
                start.translationY + (end.translationY - start.translationY) * animationFraction

            val currentAnimateState = SeekBarAnimateState(
                duration = duration,
                globalAlpha = alpha,
                marginHorizontal = marginHorizontal,
                barHeight = barHeight,
                progressAlpha = progressAlpha,
                backgroundColor = backgroundColor,
                thumbAlpha = thumbAlpha,
                thumbWidth = thumbWidth,
                thumbHeight = thumbHeight,
                translationY = translationY,
                needStroke = needStroke,
                animateProgress = animationFraction
            )

            bar.applyAnimateState(currentAnimateState)
            // Storing the exact end state on the last frame means the next animation starts from
            // the target values, not from a truncated blend.
            bar.currentAnimateState =
                if (animationFraction >= 1.0f) end else currentAnimateState
        }
    }

    companion object {
        // 默认值
        const val DEFAULT_VALUE: Int = 0
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // If drawable loading throws, the error is logged and the lifecycle listener is not
        // registered, since registration comes after initDrawables.
        try {
            initDrawables(context)
            LifecycleHelper.addLifecycleListener(lifecycleCallback)
        } catch (e: Throwable) {
            AoLogger.e(logTag, e)
        }
    }

    /**
     * Caches the screen width, which setProgress uses to place the thumb, and loads the drawables
     * that applyDefaultStyle and newState swap in. With a null context only the width is set. The
     * casts throw if the resources are not of the expected drawable types.
     */
    fun initDrawables(context: Context?) {
        screenWidth = AoViewUtils.getScreenWidth(context ?: getContext())
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
        ).roundToInt()
        if (context != null) {
            stableProgressDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.aos_common_feed_video_seek_bar_layer_stable_progress
            )
            middleCircleDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.aos_common_feed_seek_bar_middle_circle_transparent
            )
            layerDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.aos_common_feed_video_seek_bar_experiment_style
            ) as LayerDrawable
            thumbDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.aos_common_feed_video_seek_bar_thumb_experiment_style
            ) as GradientDrawable
            ContextCompat.getDrawable(
                context,
                R.drawable.aos_common_feed_seek_bar_middle_circle_big
            )
        }
    }


    /**
     * Hit-tests against a square of 20dp on each side of the thumb centre last computed by
     * setProgress.
     */
    fun isTouchOnThumb(event: MotionEvent): Boolean {
        val r = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
        ).toInt()
        // 在四周各加大 20dp 以内都算点中了，避免精确点击
        val rect = Rect(
            thumbCenterX - r,
            thumbCenterY - r,
            thumbCenterX + r,
            thumbCenterY + r
        )
        // thumbCenterY comes from this view's top and bottom, so the touch y is shifted by top to
        // compare in the same coordinates.
        return rect.contains(event.x.toInt(), (event.y + top).toInt())
    }

    /**
     * When true, a drag can only start while vertical travel from the down point stays under 10
     * px.
     */
    var restrictDyWhenDrag = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.e("VideoSeekbar", "onTouchEvent  ${event?.action} visible ${this.visibility}")
        // A bar that is hidden or FROZEN ignores touches so they reach views beneath it.
        if (event == null || isShown.not() || getState() == SeekBarState.State.FROZEN) {
            return false
        }
        when (event.action) {
            // Records the down point that ACTION_MOVE measures from and resets any earlier drag.
            // The event is still forwarded to the seek bar.
            MotionEvent.ACTION_DOWN -> {
                isTouchOnThumb(event)
                isDragging = false
                downRawX = event.rawX
                downRawY = event.rawY
                super.onTouchEvent(event)
                return !hasTouchDelegate
            }
            MotionEvent.ACTION_MOVE -> {
                val dyRestrict = if (restrictDyWhenDrag) {
                    abs(downRawY - event.rawY) < 10
                } else {
                    true
                }
                // Once a drag starts it continues whatever the later movement. Example: down at
                // (100, 500), move to (130, 505) with a slop of 24 gives dx 30 > 24 and dy 5 < 10,
                // so the drag starts.
                if (isDragging || abs(downRawX - event.rawX) > scaledTouchSlop && dyRestrict) {
                    isDragging = true
                    super.onTouchEvent(event)
                    return true
                }
                isDragging = false
                return false
            }
            // Release and cancel reach the seek bar only for a drag, so a tap without a drag is
            // not treated as a seek.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    super.onTouchEvent(event)
                    isDragging = false
                    return true
                }
                return false
            }
            else -> {
                // Any other action is consumed unless a touch delegate is set.
                return !hasTouchDelegate
            }
        }
    }

    /**
     * Maps an action and the current state to the next state. The state is written before the
     * callback runs, so getState() already returns the new state inside newState.
     */
    fun transitionState(action: Action) {
        val oldState = seekBarState.state
        // Ordinals follow the declaration order of SeekBarState.State and SeekBarState.Action
        seekBarState.state = when (action.ordinal) {
            0 -> if (oldState.ordinal != 2) oldState else SeekBarState.State.ACTIVE
            1 -> if (oldState.ordinal != 3) oldState else SeekBarState.State.DEFAULT
            2 -> if (oldState.ordinal != 2 && oldState.ordinal != 3) oldState else SeekBarState.State.DRAGGING
            3 -> if (oldState.ordinal != 4) oldState else SeekBarState.State.ACTIVE
            4 -> if (oldState.ordinal != 3) oldState else SeekBarState.State.DEFAULT
            5 -> SeekBarState.State.FROZEN
            6, 7 -> SeekBarState.State.DEFAULT
            8 -> if (oldState.ordinal != 3) oldState else SeekBarState.State.DEFAULT
            9 -> if (oldState.ordinal != 2) oldState else SeekBarState.State.ACTIVE
            else -> throw NoWhenBranchMatchedException()
        }
        Log.d(
            "jdoe",
            "action: ${action.name}, old state: ${oldState.name}, new state: ${seekBarState.state.name}"
        )
        val newState = seekBarState.state
        // VIDEO_CHANGE notifies even without a state change, so the style can be reapplied for a
        // new video; previousState is updated only when a notification is sent.
        if (oldState != newState || action == Action.VIDEO_CHANGE) {
            seekBarState.previousState = oldState
            seekBarState.onStateChange.invoke(newState, action)
        }
    }

    /**
     * Pushes one visual state onto the view: alpha, margins, height, thumb size and alpha,
     * progress alpha, background colour and stroke, and vertical offset.
     */
    fun applyAnimateState(state: SeekBarAnimateState) {
        if (canModifyAlpha) {
            // strokeState is never shown below 0.6 alpha.
            alpha = if (state == SeekBarAnimateState.strokeState) {
                max(state.globalAlpha, 0.6f)
            } else {
                state.globalAlpha
            }
        }
        // The cast requires the parent to supply MarginLayoutParams; it throws otherwise.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.apply {
            rightMargin = state.marginHorizontal
            leftMargin = state.marginHorizontal
            height = state.barHeight
        }
        thumbDrawable?.apply {
            alpha = state.thumbAlpha
        }
        thumbDrawable ?.apply{
            setSize(state.thumbWidth,state.thumbHeight)
        }
        Log.d(logTag," " + state.thumbWidth+"  "+state.thumbHeight)
        layerDrawable?.apply {
            for (i in 0 until this.numberOfLayers) {
                val id = this.getId(i)
                // Layers are matched by id, not index, so layer order in the drawable does not
                // matter.
                if (id == progressViewId) {
                  val drawable=this.getDrawable(i)
                  drawable.apply{
                      alpha=state.progressAlpha
                  }
                } else if (id == backgroundViewId) {
                    val drawable = this.getDrawable(i)
                    (drawable as? GradientDrawable)?.apply {
                        this.setColor(state.backgroundColor)
                        // Stroke width is in pixels: 2 with a stroke, 0 to remove it.
                        val strokeWidth = if (state.needStroke) 2 else 0
                        this.setStroke(strokeWidth, 0x14FFFFFF)
                    }
                }
            }
        }

        this.translationY = state.translationY
        // Margin and height changes take effect only after a new layout pass.
        this.requestLayout()
    }

    /**
     * Replaces the animated drawables with the fixed progress drawable and middle-circle thumb,
     * with 6dp top and 2dp bottom padding.
     */
    fun applyDefaultStyle() {
        this.setProgressDrawable(stableProgressDrawable)
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
        ).toInt()
        val paddingBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
        ).toInt()
        setPadding(0, height, 0, paddingBottom)
        this.setThumb(middleCircleDrawable)

    }


    /**
     * Sets the seek bar progress to progress × 100 without animation and recomputes the thumb
     * centre used by isTouchOnThumb.
     */
    fun setProgress(progress: Float) {
        playerProgress = progress
        setProgress((progress * 100).toInt(), false)

        // Example: progress 25 with screenWidth 1080 gives width 270; with a thumbWidth of 12,
        // thumbCenterX is 276.
        val width =
            progress / 100f * screenWidth
        thumbCenterX = (width + currentAnimateState.thumbWidth / 2f).toInt()
        val top = top
        val bottom = bottom
        thumbCenterY = (top + bottom) / 2
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        Log.e("videoSeekbar", "visible  ${visibility}")
    }

    /**
     * Chooses the visual for a new state, either immediately through applyAnimateState or animated
     * through startAnimation, depending on the state and on the action that caused it.
     */
    private fun newState(newState: SeekBarState.State, action: Action) {
        // Cancelling first stops an earlier animator from writing frames over the new state.
        animator?.cancel()
        // Ordinals follow the declaration order of SeekBarState.State and SeekBarState.Action
        when (newState.ordinal) {
            1 -> applyDefaultStyle()
            2 -> when (action.ordinal) {
                1, 8 -> applyAnimateState(defaultAnimateState)
                4 -> startAnimation(defaultAnimateState)
                7 -> {
                    // Switches back to the animatable layer and thumb drawables and resets
                    // currentAnimateState, so later animations start from the default look.
                    this.setProgressDrawable(layerDrawable)
                    this.thumb = thumbDrawable
                    currentAnimateState = defaultAnimateState
                    applyAnimateState(currentAnimateState)
                }
            }
            3 -> when (action.ordinal) {
                0 -> applyAnimateState(activeAnimateState)
                3, 9 -> startAnimation(activeAnimateState)
            }
            4 -> startAnimation(draggingAnimateState)
        }
    }

}
