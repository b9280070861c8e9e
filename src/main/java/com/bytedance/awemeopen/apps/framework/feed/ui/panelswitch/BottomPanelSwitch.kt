/*
 * Implements an on/off toggle as a FrameLayout holding a track view with a round thumb view on top
 * of it. The init block reads size and color attributes, falling back to dp defaults, then adds
 * the track before the thumb so the thumb is drawn above it. A click recolors the track, starts
 * one of two thumb animators, notifies the optional SwitchListener and flips the isTurnedOn flag.
 * setBottomPanelSwitchState sets the state directly, without animation or listener calls.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.panelswitch

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.biz.apps.standard.feed.ui.panelswitch.BottomPanelSwitchThumbView
import com.bytedance.awemeopen.biz.apps.standard.feed.ui.panelswitch.BottomPanelSwitchTrackView
import com.bytedance.awemeopen.infra.base.context.AoContext

class BottomPanelSwitch(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val bottomPanelSwitchTrackView by lazy {
        BottomPanelSwitchTrackView(context)
    }

    private val bottomPanelSwitchThumbView by lazy {
        BottomPanelSwitchThumbView(context)
    }

    private var switchListener: SwitchListener? = null

    private var isTurnedOn: Boolean = true

    private var trackWidth = 0F
    private var trackHeight = 0F
    private var trackTurnOnColor = 0
    private var trackTurnOffColor = 0
    private var trackCorner = 0F

    private var thumbRadius = 0F
    private var thumbColor = 0

    init {

        // 初始化BottomPanelSwitch的一些配置
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.BottomPanelSwitch)
        // Each default is a dp value turned into pixels through dimenHelper, which lives in the
        // companion object and so is ready before this block runs.
        this.trackWidth = ta.getDimension(R.styleable.BottomPanelSwitch_track_width, dimenHelper.toPx(43F))
        this.trackHeight = ta.getDimension(R.styleable.BottomPanelSwitch_track_height, dimenHelper.toPx(25F))
        this.trackTurnOnColor = ta.getColor(R.styleable.BottomPanelSwitch_track_turn_on_color, Color.RED)
        this.trackTurnOffColor = ta.getColor(R.styleable.BottomPanelSwitch_track_turn_off_color, Color.GRAY)
        this.trackCorner = ta.getDimension(R.styleable.BottomPanelSwitch_track_corner, dimenHelper.toPx(44F))

        this.thumbRadius = ta.getDimension(R.styleable.BottomPanelSwitch_thumb_radius, dimenHelper.toPx(10.5F))
        this.thumbColor = ta.getColor(R.styleable.BottomPanelSwitch_thumb_color, Color.WHITE)
        ta.recycle()

        // setupThumb reads the trackWidth field, so the attribute fields must be filled before
        // these calls.
        setupTrack(trackWidth, trackHeight, trackTurnOnColor, trackTurnOffColor, trackCorner)
        setupThumb(thumbColor, thumbRadius)

        this.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if(isTurnedOn){
                    turnOn(this@BottomPanelSwitch)
                    switchListener?.onTurnOn()
                } else {
                    turnOff(this@BottomPanelSwitch)
                    switchListener?.onTurnOff()
                }
                // The flag flips only after the visual change and the listener call, so during
                // onTurnOn or onTurnOff it still holds its value from before the click.
                isTurnedOn = !isTurnedOn
            }
        })
    }

    companion object {

        private val dimenHelper = DimenHelper()

        /**
         * Pixel gap used as the thumb's top margin and as its start-side position, which is 2dp
         * truncated to an Int, e.g. 6px at density 3.
         */
        private val thumbInset: Int = dimenHelper.toPx(2F).toInt()

        private fun turnOn(bottomPanelSwitch: BottomPanelSwitch) {
            val trackView = bottomPanelSwitch.bottomPanelSwitchTrackView
            trackView.trackColor = trackView.uncheckedColor
            trackView.invalidate()

            val thumb = bottomPanelSwitch.bottomPanelSwitchThumbView
            // 开启动画运行中时取消它，然后启动关闭动画
            if(thumb.turnOnAnimator.isRunning) {
                thumb.turnOnAnimator.cancel()
            }
            thumb.turnOffAnimator.start()
        }

        private fun turnOff(bottomPanelSwitch: BottomPanelSwitch) {
            val trackView = bottomPanelSwitch.bottomPanelSwitchTrackView
            trackView.trackColor = trackView.checkedColor
            trackView.invalidate()

            val thumb = bottomPanelSwitch.bottomPanelSwitchThumbView
            // 关闭动画运行中时取消它，然后启动开启动画
            if(thumb.turnOffAnimator.isRunning) {
                thumb.turnOffAnimator.cancel()
            }
            thumb.turnOnAnimator.start()
        }
    }

    /**
     * Returning true routes every touch to this layout's own handling, so the track and thumb
     * never receive touches and the whole area acts as one click target.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    fun setBottomPanelSwitchState(isTurnOn: Boolean) {
        this.isTurnedOn = isTurnOn
        // Pushes the state straight to both children, with no animator and no SwitchListener call.
        bottomPanelSwitchTrackView.setTrackState(isTurnedOn)
        bottomPanelSwitchThumbView.setThumbState(isTurnedOn)
    }

    fun setSwitchListener(switchListener: SwitchListener?){
        this.switchListener = switchListener
    }

    fun setupTrack(width: Float, height: Float, turnOnColor: Int, turnOffColor: Int, corner: Float) {
        bottomPanelSwitchTrackView.apply {
            cornerRadius = corner
            checkedColor = turnOnColor
            uncheckedColor = turnOffColor
        }

        val trackViewLayoutParams = LayoutParams(width.toInt(), height.toInt())
        // addView throws if the track already has a parent, so this method can run only once per
        // instance; the same holds for setupThumb.
        this.addView(bottomPanelSwitchTrackView, trackViewLayoutParams)
    }

    fun setupThumb(color: Int, radius: Float) {
        // Start offset for the thumb at the far end of the track. With the defaults of 43dp width,
        // 2dp inset and 10.5dp radius it is 43 - 2 - 21 = 20dp, which leaves the same 2dp gap at
        // the end.
        val thumbMarginStart = (trackWidth - thumbInset - radius * 2).toInt()
        bottomPanelSwitchThumbView.apply {
            this.color = color
            this.radius = radius
            this.turnOnPosition = thumbMarginStart
            this.turnOffPosition = thumbInset
            // turnOffAnimator is built from (thumbMarginStart, thumbInset) and turnOnAnimator from
            // the reverse pair, matching the two positions set above.
            this.turnOffAnimator = this.createAnimator(thumbMarginStart, thumbInset)
            this.turnOnAnimator = this.createAnimator(thumbInset, thumbMarginStart)
        }

        val thumbViewLayoutParams = LayoutParams((radius * 2).toInt(), (radius * 2).toInt())
        thumbViewLayoutParams.marginStart = thumbMarginStart
        // The top margin equals the inset; with the default 25dp track height and 21dp thumb this
        // leaves 2dp above and 2dp below.
        thumbViewLayoutParams.topMargin = thumbInset
        this.addView(bottomPanelSwitchThumbView, thumbViewLayoutParams)
    }

    interface SwitchListener{
        fun onTurnOn()
        fun onTurnOff()
    }

    private class DimenHelper {
        fun toPx(dpValue: Float): Float{
            return AoViewUtils.dp2px(AoContext.getApplication(), dpValue)
        }
    }

}
