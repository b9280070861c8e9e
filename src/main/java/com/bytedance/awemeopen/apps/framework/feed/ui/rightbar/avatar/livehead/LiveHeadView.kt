/*
 * Builds a pulsing live avatar from a round avatar image with a live badge in a centred container,
 * overlaid by a LiveCircleView ring. One infinite 800 ms animator drives both the container's
 * breathing scale and the ring's pulse fraction. It runs while the view is visible and attached,
 * and is cancelled on detach. onMeasure sizes the children from the smaller side of the resolved
 * size, with a 50 dp fallback.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.livehead

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions
import kotlin.math.min
import kotlin.math.roundToInt

class LiveHeadView(context: Context) : FrameLayout(context) {
    private val avatarImage: AoImageView
    private val liveIconImage: AoImageView
    private val avatarContainer: FrameLayout
    private val circleView: LiveCircleView
    /**
     * Fallback edge in pixels, used when the parent gives no exact size.
     */
    private val defaultSize = AoViewUtils.dpToPxSystem(50f).toInt()
    private val animator: ValueAnimator

    /**
     * Each assignment rebuilds the load options from the new URL list and reloads the avatar as a
     * round, centre-cropped image with a 2 dp white border and a default placeholder.
     */
    var avatarUrls: List<String?>? = null
        set(value) {
            field = value
            AoLoadImageOptions(avatarUrls).apply {
                placeHolder(R.drawable.aos_ic_img_signin_defaultavatar)
                round(true)
                centerCrop()
                borderWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                )
                borderColor(context.getResources().getColor(R.color.aos_white))
                avatarImage.loadImage(this)
            }

        }

    init {
        avatarContainer = FrameLayout(context)
        // 初始化头像
        avatarImage = AoImageView(context)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        avatarContainer.addView(avatarImage, layoutParams)
        // 初始化ICON
        liveIconImage = AoImageView(context)
        val options = AoLoadImageOptions(R.drawable.aos_feed_ic_avatar_live).fitXY()
        liveIconImage.loadImage(options)
        val iconParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        iconParams.gravity = Gravity.CENTER_HORIZONTAL
        avatarContainer.addView(liveIconImage, iconParams)
        // 整合头像
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        addView(avatarContainer, lp)
        // 初始化直播环
        circleView = LiveCircleView(context)
        // 3 dp padding on every side of the ring; LiveCircleView takes its bottom padding both as
        // the gap between the ring and its bounds and as the distance the pulse expands.
        val penWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        circleView.setPadding(penWidth, penWidth, penWidth, penWidth)
        val circleParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        circleParams.gravity = Gravity.CENTER
        addView(circleView, circleParams)

        //动画
        animator = ValueAnimator.ofInt(0, 800)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 800
        animator.addUpdateListener { va ->
            val fraction = va.getAnimatedFraction()
            val scale: Float
            // Scale dips linearly to 0.92 at mid-cycle and returns to 1: fraction 0.25 gives 1 -
            // 0.08 * 0.5 = 0.96, and fraction 0.75 gives 0.92 + 0.04 = 0.96.
            if (fraction <= 0.5f) {
                scale = (1f - 0.08f * (fraction / 0.5f))
            } else {
                scale = (0.92f + 0.08f * ((fraction - 0.5f) / 0.5f))
            }
            avatarContainer?.scaleX = scale
            avatarContainer?.scaleY = scale
            val value = va?.getAnimatedValue() as Int
            // The ring pulses only during the first 640 ms, mapped to 0..1 (value 320 gives 0.5);
            // for the last 160 ms the ring keeps its last state while the avatar finishes its
            // scale.
            if (value in 0..640) {
                circleView.setFractionWithAlpha(value * 1.0f / 640)
            }
        }

        // At fraction 1 the pulse radius is (h/2 - pad + pad) * 1.08, which reaches past the ring
        // view's own half height, so children must not be clipped to their bounds.
        clipChildren = false
    }

    /**
     * EXACTLY specs keep their size, UNSPECIFIED uses defaultSize, and AT_MOST is capped at it.
     * The resolved sizes only set the child layout params, which must be written before
     * super.onMeasure measures the children with them. Example: minSize 100 px gives a 78x78
     * avatar, a 62x26 badge and a 100x100 ring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = defaultSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = min(widthSize, defaultSize)
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = defaultSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = min(heightSize, defaultSize)
        }
        val minSize = min(widthSize, heightSize)
        val avatarMeasureSize = (minSize * 0.78).toInt()
        val liveIconWidthMeasureSize = (minSize * 0.62).toInt()
        val liveIconHeightMeasureSize = (minSize * 0.26).toInt()
        val avatarLayoutParams: ViewGroup.LayoutParams =
            avatarImage.layoutParams
        avatarLayoutParams.height = avatarMeasureSize
        avatarLayoutParams.width = avatarMeasureSize
        val liveIconImageLayoutParams: ViewGroup.LayoutParams =
            liveIconImage.layoutParams
        liveIconImageLayoutParams.width = liveIconWidthMeasureSize
        liveIconImageLayoutParams.height = liveIconHeightMeasureSize
        val circleLayoutParams: ViewGroup.LayoutParams =
            circleView.layoutParams
        circleLayoutParams.width = minSize
        circleLayoutParams.height = minSize
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * changedView may be this view or an ancestor; any value other than VISIBLE pauses the
     * animator.
     */
    protected override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            animator.start()
        } else {
            animator.pause()
        }
    }

    /**
     * Starts only when the animator has not started yet, so attaching again while visible does not
     * restart a running cycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE && !animator.isStarted) {
            animator.start()
        }
    }

    /**
     * Cancelled before detaching, so update callbacks stop touching the views once they leave the
     * window.
     */
    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
