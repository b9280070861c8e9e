package com.jallenia.videoduoduo.ui.tab.guagua

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import apptest.ServerTest
import com.cscc.obtainmoney.R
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
    fun `the scratch-card route opens today's first card from the server and scratching it reveals the cells`() {
        signUp()
        "point_scratch_card".route()
        val intent = waitFor {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == GuaGuaDetailActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(GuaGuaDetailActivity::class.java, intent).setup().get()
        assertEquals("100金币", screen.dataBinding.s.text.toString())

        val card = screen.dataBinding.d
        waitUntil { card.width > 0 }
        card.scratchAll()
        val cells = with(screen.dataBinding) { listOf(g, h, i, j, k, l) }
        waitUntil { cells.all { shadowOf(it.drawable).createdFromResId == R.mipmap.img_guagua_1 } }
    }
}
