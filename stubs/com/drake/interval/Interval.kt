// Stands in for com.drake.interval.Interval (the Interval library, not served): a counter on the
// main thread that ticks once a unit from start towards end (end -1: no end, counting up), hands
// each count to the subscribe blocks, calls the finish blocks at end, and stops with a lifecycle.
package com.drake.interval

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

class Interval(private val end: Long, private val unit: TimeUnit, private val start: Long) {
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val finishers = ArrayList<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    var count = start
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            subscribers.forEach { it(this@Interval, count) }
            if (end != -1L && count == end) {
                running = false
                finishers.forEach { it(this@Interval, count) }
                return
            }
            count += if (end != -1L && start > end) -1 else 1
            handler.postDelayed(this, unit.toMillis(1))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishers.add(block)
        return this
    }

    /** Cancels the interval when owner reaches event. */
    fun life(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e ->
            if (e == event) cancel()
        })
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        count = start
        handler.post(tick)
        return this
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
