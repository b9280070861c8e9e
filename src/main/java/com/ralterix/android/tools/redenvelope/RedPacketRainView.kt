package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * The red-packet rain: once started, packets fall from the top at random places and speeds; a tap
 * on one takes it away and tells the listener which packet was hit and where. A tap on no packet
 * reports null.
 */
class RedPacketRainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val packets = mutableListOf<RedPacket>()
    private val random = Random()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E53935") }
    private val packetWidth = 48f * resources.displayMetrics.density
    private val packetHeight = 60f * resources.displayMetrics.density
    private var raining = false
    private var listener: ((RedPacket?, Float, Float) -> Unit)? = null

    private val frame = object : Runnable {
        override fun run() {
            if (!raining) return
            step()
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun setOnRedPacketClickListener(listener: (RedPacket?, Float, Float) -> Unit) {
        this.listener = listener
    }

    fun startRain() {
        if (raining) return
        raining = true
        post(frame)
    }

    /** Stops the rain at once: no packet falls or can be hit any more. */
    fun stopRainNow() {
        raining = false
        removeCallbacks(frame)
        packets.clear()
        invalidate()
    }

    private fun step() {
        // A new packet enters about every fourth frame.
        if (width > packetWidth && random.nextInt(4) == 0) {
            val x = random.nextFloat() * (width - packetWidth)
            val speed = (4 + random.nextInt(8)) * resources.displayMetrics.density
            packets.add(RedPacket(x, -packetHeight, packetWidth, packetHeight, speed))
        }
        val iter = packets.iterator()
        while (iter.hasNext()) {
            val packet = iter.next()
            packet.y += packet.speed
            if (packet.y > height) iter.remove()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (packet in packets) {
            canvas.drawRoundRect(packet.bounds, 8f, 8f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return true
        if (!raining) return false
        val hit = packets.lastOrNull { it.contains(event.x, event.y) }
        if (hit != null) {
            packets.remove(hit)
            invalidate()
        }
        listener?.invoke(hit, event.x, event.y)
        return true
    }

    override fun onDetachedFromWindow() {
        stopRainNow()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}
