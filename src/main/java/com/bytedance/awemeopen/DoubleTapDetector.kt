/*
 * Watches raw touches on a view to tell single taps from double taps, passing every event to the
 * TouchInterceptor first and never consuming it. A DOWN that comes close in time and place to the
 * previous tap fires onDispatchTouch at once. An UP that ends a still-valid tap posts message 0
 * carrying the down point, and the next DOWN removes that message. The previous DOWN and UP are
 * kept as obtained copies, and each is recycled before it is replaced.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.util.Pair

@Suppress("MagicNumber")
class DoubleTapDetector(
    val listener: TouchInterceptor,
    val handler: MessageHandler,
    context: Context
) : View.OnTouchListener {

    val doubleTapSlop = ViewConfiguration.get(context).scaledDoubleTapSlop
    val touchSlopTimes3 = ViewConfiguration.get(context).scaledTouchSlop * 3
    /**
     * Squared thresholds let distances be compared without a square root.
     */
    val touchSlopTimes3Squared = touchSlopTimes3 * touchSlopTimes3
    val doubleTapSlopSquared = doubleTapSlop * doubleTapSlop

    var downX = 0F
    var downY = 0F
    /**
     * tapPending stays true while the finger remains within the double-tap slop of its down point,
     * and tapInProgress while it stays within three touch slops.
     */
    var tapPending = false
    var tapInProgress = false
    var doubleTapFired = false
    var firstTapEvent: MotionEvent? = null
    var secondTapEvent: MotionEvent? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        listener.onTouch(v, event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0)
                }

                doubleTapFired = false

                val firstTap = firstTapEvent
                val secondTap = secondTapEvent
                val doubleTapping = firstTap != null && secondTap != null && tapPending &&
                        isConsideredDoubleTap(firstTap, secondTap, event)

                if (doubleTapping) {
                    doubleTapFired = true
                    listener.onDispatchTouch(v, firstTapEvent, secondTapEvent, event)
                }

                firstTapEvent?.recycle()
                firstTapEvent = MotionEvent.obtain(event)

                tapInProgress = true
                tapPending = true

                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = (event.x - downX).toInt()
                val deltaY = (event.y - downY).toInt()

                val distance = deltaX * deltaX + deltaY * deltaY
                val moveDistance = Math.abs(deltaX)

                // Moving beyond three touch slops, or that far horizontally, ends the tap and
                // cancels any pending single-tap message.
                if (distance > touchSlopTimes3Squared || moveDistance >= touchSlopTimes3) {
                    tapInProgress = false
                    handler.removeMessages(0)
                }

                if (distance > doubleTapSlopSquared) {
                    tapPending = false
                }
            }

            MotionEvent.ACTION_UP -> {
                if (tapInProgress) {
                    // Post the single tap so it fires once the double-tap window has passed
                    if (!doubleTapFired && firstTapEvent != null) {
                        val msg = handler.obtainMessage(0, Pair(downX, downY))

                        // The delay works out to the double-tap timeout minus how long the finger
                        // was down. With a 300 ms timeout, a down at 1000 and an up at 1100 give a
                        // 200 ms delay.
                        val timeoutLeft = ViewConfiguration.getDoubleTapTimeout() - event.eventTime
                        handler.sendMessageDelayed(
                            msg,
                            firstTapEvent!!.eventTime + timeoutLeft
                        )
                    }

                    secondTapEvent?.recycle()
                    secondTapEvent = MotionEvent.obtain(event)
                }
            }
        }

        return false
    }

    private fun isConsideredDoubleTap(
        firstDown: MotionEvent,
        secondUp: MotionEvent,
        secondDown: MotionEvent
    ): Boolean {
        // Counts only a second DOWN that comes between 40 ms and the double-tap timeout after the
        // previous UP and lands within the double-tap slop of the previous DOWN.
        val deltaTime = secondDown.eventTime - secondUp.eventTime
        if (deltaTime > ViewConfiguration.getDoubleTapTimeout() || deltaTime < 40) {
            return false
        }

        val deltaX = firstDown.x.toInt() - secondDown.x.toInt()
        val deltaY = firstDown.y.toInt() - secondDown.y.toInt()

        return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquared
    }
}
