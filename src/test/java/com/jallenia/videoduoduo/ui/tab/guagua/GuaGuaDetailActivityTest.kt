package com.jallenia.videoduoduo.ui.tab.guagua

import android.os.SystemClock
import android.view.MotionEvent
import apptest.ServerTest
import com.jallenia.videoduoduo.ui.tab.homepage.route
import com.jallenia.videoduoduo.weight.GuaGuaView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class GuaGuaDetailActivityTest : ServerTest() {

    private fun GuaGuaView.scratchAll() {
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            MotionEvent.obtain(now, now, action, x, y, 0).also { dispatchTouchEvent(it); it.recycle() }
        }
        var y = 5f
        while (y < height) {
            touch(MotionEvent.ACTION_DOWN, 0f, y)
            var x = 0f
            while (x <= width) { touch(MotionEvent.ACTION_MOVE, x, y); x += 10f }
            touch(MotionEvent.ACTION_UP, width.toFloat(), y)
            y += 15f
        }
    }

    @Test
    fun `the scratch-card route opens today's first card, scratching shows the drawn cells and submits the card's gold`() {
        signUp()
        "point_scratch_card".route()
        val intent = waitFor {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == GuaGuaDetailActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(GuaGuaDetailActivity::class.java, intent).setup().get()
        assertEquals("100金币", screen.dataBinding.s.text.toString())
        val cells = with(screen.dataBinding) { listOf(g, h, i, j, k, l) }
        val drawn = cells.map { shadowOf(it.drawable).createdFromResId }

        waitUntil { screen.dataBinding.c.width > 0 }
        screen.dataBinding.d.scratchAll()
        screen.dataBinding.c.scratchAll()
        val gold = 100 + screen.dataBinding.t.text.toString().toInt()
        waitUntil { screen.dataBinding.q.text.toString() == "$gold" }
        assertEquals(gold, serverUser()["point"].asInt)
        assertEquals(listOf(1), serverUser().getAsJsonObject("today").getAsJsonArray("scratched").map { it.asInt })
        assertEquals(drawn, cells.map { shadowOf(it.drawable).createdFromResId })
    }
}
