/*
 * Opens the scratch-card screen through its route and scratches both covers with rows of touch
 * events. It checks that the server credits the card's gold, which is 100 plus the number shown in
 * t. It also checks that card 1 is marked scratched today and that the cell images are unchanged.
 * Finally the card list, shown in the same activity, must mark that card as waiting for refresh.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.tab.homepage.route
import com.jallenia.videoduoduo.weight.GuaGuaView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class GuaGuaDetailActivityTest : ServerTest() {

    /** A finger wiping the card row by row, sent through its window as a phone sends it. */
    private fun GuaGuaView.scratchAll() {
        val root = rootView
        // Touch coordinates are relative to this view, so the view's window position is added and
        // the root routes each event down to it as a real touch would be routed.
        val at = IntArray(2).also { getLocationInWindow(it) }
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        }
        // Rows start 5 px down and are 15 px apart, and each row is a down, moves every 10 px
        // across the full width, then an up.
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
    fun `the scratch-card route opens today's first card, scratching shows the drawn cells, submits the card's gold and the card list locks it`() {
        signUp()
        // The video tab's scratch-card icon (iv_guagua_card) opens this route, but the icon shows only
        // after a ScratchCardEvent, which only GuaGuaFragment posts, and no tab holds that fragment.
        "point_scratch_card".route()
        val intent = startOf(GuaGuaDetailActivity::class.java)
        val screen = Robolectric.buildActivity(GuaGuaDetailActivity::class.java, intent).setup().get()
        assertEquals("100金币", screen.dataBinding.s.text.toString())
        val cells = with(screen.dataBinding) { listOf(g, h, i, j, k, l) }
        // Records the drawable resource each cell was built from, so the check after scratching
        // can show the cells were revealed, not redrawn.
        val drawn = cells.map { shadowOf(it.drawable).createdFromResId }

        // Until layout, width and height are 0 and scratchAll's loops send nothing.
        waitUntil { screen.dataBinding.c.width > 0 }
        screen.dataBinding.d.scratchAll()
        screen.dataBinding.c.scratchAll()
        // Worked example: if t shows 50, the expected balance is 150.
        val gold = 100 + screen.dataBinding.t.text.toString().toInt()
        waitUntil { screen.dataBinding.q.text.toString() == "$gold" }
        assertEquals(gold, serverUser()["point"].asInt)
        assertEquals(listOf(1), serverUser().getAsJsonObject("today").getAsJsonArray("scratched").map { it.asInt })
        assertEquals(drawn, cells.map { shadowOf(it.drawable).createdFromResId })

        // The card list shows the scratched card locked until the next refresh.
        val frame = FrameLayout(screen).apply { id = View.generateViewId() }
        screen.setContentView(frame)
        screen.supportFragmentManager.beginTransaction().add(frame.id, GuaGuaFragment()).commitNow()
        val states = { descendants(frame).filter { it.id == R.id.tv_state }.map { (it as TextView).text.toString() } }
        waitUntil { states().isNotEmpty() }
        assertEquals("等待刷新", states().first())
        assertEquals("永久免费", states()[1])
    }
}
