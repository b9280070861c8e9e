/*
 * Draws on its own thread. Setting running to true, or the surface being created while running is
 * true, starts a loop of step then drawFrame, about every FRAME_TIME ms. The loop ends once
 * running or surfaceReady turns false. Spawning is counted from elapsed time rather than frames,
 * so a slow frame catches up by adding several envelopes at once. The draw thread and the UI
 * thread's touch handling share the envelope list, and every access to it here holds that list's
 * lock.
 */
package com.jallenia.videoduoduo.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.Random

/**
 * Red-envelope rain. While running is true a drawing thread lets envelopes fall from the top, one
 * every [SPAWN_INTERVAL] ms counted from startTime; a tap on an envelope takes it away.
 */
class FallingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback, Runnable {

    /** When the rain began (System.currentTimeMillis()); the spawn schedule counts from it. */
    var startTime = 0L

    /**
     * Volatile because the UI thread writes it and the draw thread's loop reads it. Setting it
     * false ends the loop after the current frame, not at once.
     */
    @Volatile
    var running = false
        set(value) {
            field = value
            if (value) startDrawing()
        }

    private class Envelope(var x: Float, var y: Float, val speed: Float)

    private val density = resources.displayMetrics.density
    private val envelopeWidth = 40 * density
    private val envelopeHeight = 54 * density
    private val random = Random()
    private val envelopes = mutableListOf<Envelope>()
    /**
     * Count of envelopes spawned so far, which step compares with the count due.
     */
    private var spawned = 0L
    /**
     * Time of the previous step, so each step moves envelopes by speed times the real seconds
     * elapsed.
     */
    private var lastFrame = 0L

    private val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E8332C") }
    private val sealPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFCF4A") }
    private val backgroundColor = Color.parseColor("#FFF1E6")
    private val rect = RectF()

    @Volatile
    private var surfaceReady = false
    private var drawThread: Thread? = null

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        if (running) startDrawing()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Blocks until the draw thread ends, so no canvas is locked on a destroyed surface. The loop
     * sees surfaceReady false and exits within one frame.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        val thread = drawThread
        drawThread = null
        thread?.join()
    }

    private fun startDrawing() {
        // Keeps to one draw thread at a time. Without a surface, surfaceCreated starts the thread
        // later.
        if (!surfaceReady || drawThread?.isAlive == true) return
        // Reset so that the first step's dt is near zero instead of the time since the last run.
        lastFrame = System.currentTimeMillis()
        drawThread = Thread(this, "FallingSurfaceView").also { it.start() }
    }

    override fun run() {
        while (running && surfaceReady) {
            val now = System.currentTimeMillis()
            step(now)
            val canvas = holder.lockCanvas()
            if (canvas != null) {
                try {
                    drawFrame(canvas)
                } finally {
                    holder.unlockCanvasAndPost(canvas)
                }
            }
            val spent = System.currentTimeMillis() - now
            // Sleeps out the rest of a 16 ms frame. A frame that takes 10 ms sleeps 6 ms, and a
            // longer one does not sleep.
            if (spent < FRAME_TIME) Thread.sleep(FRAME_TIME - spent)
        }
    }

    /** Adds the envelopes due since startTime and moves every envelope down. */
    private fun step(now: Long) {
        val dt = (now - lastFrame) / 1000f
        lastFrame = now
        // With startTime set, one envelope is due at once and one more every 300 ms. For example,
        // 650 ms after the start gives 650/300 + 1 = 3. A startTime of 0 spawns nothing.
        val due = if (startTime > 0) (now - startTime) / SPAWN_INTERVAL + 1 else 0
        synchronized(envelopes) {
            while (spawned < due) {
                spawned++
                val maxX = (width - envelopeWidth).coerceAtLeast(0f)
                // Pixels per second: 180 to 399 dp per second, scaled by density.
                val speed = (180 + random.nextInt(220)) * density
                envelopes += Envelope(random.nextFloat() * maxX, -envelopeHeight, speed)
            }
            val iterator = envelopes.iterator()
            while (iterator.hasNext()) {
                val envelope = iterator.next()
                envelope.y += envelope.speed * dt
                // Removed once its top edge passes the bottom of the view.
                if (envelope.y > height) iterator.remove()
            }
        }
    }

    private fun drawFrame(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        synchronized(envelopes) {
            for (envelope in envelopes) {
                rect.set(envelope.x, envelope.y, envelope.x + envelopeWidth, envelope.y + envelopeHeight)
                canvas.drawRoundRect(rect, 6 * density, 6 * density, bodyPaint)
                canvas.drawCircle(rect.centerX(), rect.top + envelopeHeight * 0.4f, envelopeWidth * 0.2f, sealPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return super.onTouchEvent(event)
        synchronized(envelopes) {
            // The top-most (last drawn) envelope under the finger is the one taken.
            val hit = envelopes.lastOrNull {
                event.x >= it.x && event.x <= it.x + envelopeWidth &&
                    event.y >= it.y && event.y <= it.y + envelopeHeight
            }
            if (hit != null) {
                envelopes.remove(hit)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val SPAWN_INTERVAL = 300L
        const val FRAME_TIME = 16L
    }
}
