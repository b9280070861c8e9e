/*
 * Drives a percent progress value from 0 to 100 in fixed time steps by posting delayed messages to
 * its own handler, whose callback is handleMsg. Each message carries the current percent as a
 * Float. handleMsg reports it to the listener and posts the next step until 100 is reached. After
 * that it either stops or, when repeating, starts again from 0. start begins a run and cancel
 * drops pending steps, while the listener's isActive can block a start or a repeat.
 */
package com.bytedance.awemeopen

import android.os.Message

class ProgressTimer(key: String, totalDuration: Long = 3000, stepDuration: Long = 300) :
    MessageHandler.HandlerCallback {

    private var listener: ProgressListener? = null
    var progress: Float = 0f
    var totalDuration: Long = 3000
    var ratio: Float = 100f
    var stepDuration: Long = 300
    var isRunning: Boolean = false
    var isPaused: Boolean = false
    private var repeat: Boolean = false
    private var delay = 0L
    var startTime: Long = 0L

    val handler = MessageHandler(this)

    init {
        this.totalDuration = totalDuration
        this.stepDuration = stepDuration
        // Percent gained per step: with the defaults 300 / 3000 * 100 gives 10, so a full run
        // takes ten steps.
        ratio = (stepDuration.toFloat() / totalDuration) * 100
    }

    fun setListener(listener: ProgressListener) {
        this.listener = listener
    }

    fun reset() {
        isRunning = false
        isPaused = false
        cancel()
    }

    override fun handleMsg(message: Message) {
        when (message.what) {
            PROGRESS -> {
                val step = message.obj as Float
                // Below 100 the next step is scheduled. At 100 or more the run ends.
                if (step < 100f) {
                    progress = step
                    delay = stepDuration
                    // If the next step would reach 100, the wait is cut to the leftover share of a
                    // step: at 95 with ratio 10 it is 0.5 * 300 = 150 ms. The listener is then
                    // told the next value is 99.
                    if ((step + ratio) >= 100f) {
                        delay = ((1f * (100f - step) / ratio) * stepDuration).toLong()
                        val elapsed = System.currentTimeMillis() - startTime
                        // While the run is still within totalDuration by wall clock, the last wait
                        // is also capped at the time left.
                        if (elapsed < totalDuration) {
                            delay = kotlin.math.min(delay, (totalDuration - elapsed))
                        }
                        listener?.onProgress(
                            progress,
                            99f,
                            delay,
                            totalDuration
                        )
                    } else {
                        listener?.onProgress(
                            step,
                            step + ratio,
                            stepDuration,
                            totalDuration
                        )
                    }
                    val msg = Message.obtain()
                    msg.what = PROGRESS
                    msg.obj = step + ratio
                    handler.sendMessageDelayed(msg, delay)
                } else {
                    // Clears pending steps before reporting 100, so a stale message cannot move
                    // progress after completion.
                    cancel()
                    listener?.onProgress(100f, 100f, delay, totalDuration)
                    // A repeat needs the listener to be absent or active, repeat on, still
                    // running, and no step already queued. It then restarts from 0 after one step.
                    if (listener?.isActive() != false && repeat && isRunning && !handler.hasMessages(
                            PROGRESS
                        )
                    ) {
                        val msg = Message.obtain()
                        msg.what = PROGRESS
                        msg.obj = 0f
                        handler.sendMessageDelayed(msg, stepDuration)
                    }
                }
            }
        }
    }

    fun cancel() {
        startTime = 0L
        progress = 0f
        handler.removeMessages(PROGRESS)
    }

    /**
     * Does nothing while the listener is inactive. Unless reset is true, a run that is going and
     * not paused is left alone.
     */
    fun start(repeat: Boolean, duration: Long, reset: Boolean) {

        listener?.let {
            if (!it.isActive()) {
                return
            }
        }

        if (reset) {
            reset()
        }

        if (isRunning && !isPaused) {
            return
        }

        this.repeat = repeat
        // A positive duration replaces totalDuration and recomputes ratio. Zero or less keeps the
        // values already set.
        if (duration > 0) {
            this.totalDuration = duration
            this.ratio = (stepDuration.toFloat() / totalDuration) * 100
        }
        isRunning = true
        // Drops any queued step so only one chain of messages runs, then posts 0 at once.
        handler.removeMessages(PROGRESS)
        startTime = System.currentTimeMillis()
        val msg = Message.obtain()
        msg.what = PROGRESS
        msg.obj = 0f
        handler.sendMessage(msg)
    }

    interface ProgressListener {
        fun onProgress(
            progress: Float,
            nextProgress: Float,
            delay: Long,
            totalDuration: Long
        )

        fun isActive(): Boolean
    }

    companion object {
        private const val PROGRESS = 10001
    }
}
