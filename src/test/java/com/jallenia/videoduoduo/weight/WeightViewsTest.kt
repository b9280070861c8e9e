/*
 * Unit tests for the custom views, run on a plain Activity with Robolectric's native graphics.
 * They check four things: the scratch card fires its clear listener once, the progress ring
 * animates toward value and stops when currentValue is written, ExtraInfo parses from JSON with
 * link optional, and the falling red-envelope view claims taps that hit an envelope. Views are
 * either sized by hand with layoutAt or attached to the activity. The main looper is idled so
 * posted work and animations run.
 */
package com.jallenia.videoduoduo.weight

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.jallenia.videoduoduo.weight.circleprogress.CircleProgressView
import com.ralterix.android.extrainfo.ExtraInfoLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightViewsTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * EXACTLY specs force the given size without a parent, and layout then places the view at the
     * origin.
     */
    private fun View.layoutAt(w: Int, h: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    /**
     * The event goes straight to this view, so x and y are view-relative, and it is recycled after
     * dispatch.
     */
    private fun View.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }

    /** Strokes from left to right, one row every 20 px, top to bottom. */
    private fun GuaGuaView.scratchRows(w: Int, h: Int, rows: Int) {
        for (row in 0 until rows) {
            val y = 10f + row * 20f
            // With rows 20 px apart from y 10, a height of 200 is never passed by ten rows,
            // because the last row (row 9) sits at 190.
            if (y > h) break
            touch(MotionEvent.ACTION_DOWN, 0f, y)
            var x = 0f
            while (x <= w) {
                touch(MotionEvent.ACTION_MOVE, x, y)
                x += 10f
            }
            touch(MotionEvent.ACTION_UP, w.toFloat(), y)
        }
    }

    @Test
    fun `scratching the card off tells the listener once`() {
        val view = GuaGuaView(activity)
        // Attached, so what the view posts runs.
        activity.setContentView(android.widget.FrameLayout(activity).apply {
            addView(view, android.widget.FrameLayout.LayoutParams(300, 200))
        })
        // Idling runs the layout pass that gives the view its 300 by 200 size.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, view.width)
        var finished = 0
        view.setOnClearListener { finished++ }

        view.scratchRows(300, 200, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // Two rows, at y 10 and 30, are not enough to fire the listener.
        assertEquals(0, finished)

        view.scratchRows(300, 200, 10)
        shadowOf(Looper.getMainLooper()).idle()
        // Ten rows, down to y 190, fire it once.
        assertEquals(1, finished)

        view.scratchRows(300, 200, 10)
        shadowOf(Looper.getMainLooper()).idle()
        // Scratching the cleared card again does not fire the listener a second time.
        assertEquals(1, finished)
    }

    @Test
    fun `the progress ring moves to its value over the anim time, and a direct write stops it`() {
        val view = CircleProgressView(activity)
        view.setAnimTime(300)
        view.value = 60f
        // 400 ms covers the 300 ms animation with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(60f, view.currentValue, 0.01f)

        view.value = 100f
        // Written right after value, this write leaves the ring at 0 while value keeps 100.
        view.currentValue = 0f
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(0f, view.currentValue, 0.01f)
        assertEquals(100f, view.value, 0.01f)
    }

    @Test
    fun `extra info rows come from the server's json`() {
        // Fields map by name, link included.
        val info = Gson().fromJson("{\"title\":\"客服\",\"content\":\"联系我们\",\"link\":\"https://a.example/x\"}", ExtraInfoLayout.ExtraInfo::class.java)
        assertEquals(ExtraInfoLayout.ExtraInfo("客服", "联系我们", "https://a.example/x"), info)
        // A key absent from the JSON leaves link null.
        assertNull(Gson().fromJson("{\"title\":\"版本\"}", ExtraInfoLayout.ExtraInfo::class.java).link)
    }

    @Test
    fun `red envelopes fall while running and a tap takes one away`() {
        val view = FallingSurfaceView(activity)
        view.layoutAt(400, 800)
        // The start time is set 3 s back, as if the view had been running for three seconds before
        // the surface appeared.
        view.startTime = System.currentTimeMillis() - 3000
        view.surfaceCreated(view.holder)
        view.running = true
        // The view runs for 300 ms before it is stopped and its surface torn down, and the taps
        // are sent after that.
        Thread.sleep(300)
        view.running = false
        view.surfaceDestroyed(view.holder)
        // Every spot of the view is tapped; at least one envelope is under some tap.
        var taken = 0
        var y = 0f
        // A 20 px grid over 400 by 800 sends 20 × 40 = 800 taps.
        while (y < 800f) {
            var x = 0f
            while (x < 400f) {
                val now = SystemClock.uptimeMillis()
                val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)
                // A tap counts as taking an envelope when onTouchEvent returns true.
                if (view.onTouchEvent(event)) taken++
                event.recycle()
                x += 20f
            }
            y += 20f
        }
        assertTrue(taken > 0)
    }
}
