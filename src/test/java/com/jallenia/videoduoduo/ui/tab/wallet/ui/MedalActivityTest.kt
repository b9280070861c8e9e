/*
 * Tests the medal hall. After a server sign-in and its double bonus, the test scrolls to the lower
 * grids and taps the first new-user medal's receive button. It then waits for the server balance
 * and the row's 已领取 label. A second test seeds the local count of today's videos and receives the
 * first daily challenge.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class MedalActivityTest : ServerTest() {

    /**
     * A finger drags the page up from near the bottom of the screen to near its top, as a user
     * scrolls down to the lower grids, once the page (not the interstitial over it) is under it.
     */
    private fun scrollDown(screen: MedalActivity) {
        val root = screen.window.decorView
        val x = root.width / 2f
        val from = root.height * 0.85f
        val to = root.height * 0.25f
        // Walks up the parents of the view hit at the start point, and a NestedScrollView among
        // them means the page is what the finger will drag.
        waitUntil { generateSequence(touchTarget(root, x, from)) { it.parent as? View }.any { it is NestedScrollView } }
        drag(root, x, from, x, to)
    }

    @Test
    fun `the medal hall lays out the server's medals and a reached one is received after the video`() {
        val token = signUp()
        postToServer("point/doSign", token)
        postToServer("point/receiveDoubleSignPoint", token)
        val intent = Intent(RuntimeEnvironment.getApplication(), MedalActivity::class.java).putExtra("isDoubleSigned", true)
        val screen = Robolectric.buildActivity(MedalActivity::class.java, intent).setup().get()
        val newUser = screen.dataBinding.recyclerView2
        waitUntil { newUser.childCount == 2 }
        scrollDown(screen)
        val row = newUser.getChildAt(0)
        assertEquals("+300金币", row.findViewById<TextView>(R.id.tv_reward_point).text.toString())

        tap(row.findViewById<TextView>(R.id.tv_receive))
        // The 200 already held from the sign-in steps plus the row's +300.
        waitUntil(30) { serverUser()["point"].asInt == 200 + 300 }
        waitUntil { newUser.getChildAt(0).findViewById<TextView>(R.id.tv_receive).text.toString() == "已领取" }
    }

    @Test
    fun `a today's challenge is received once the app has counted its videos`() {
        signUp()
        // Set before the screen is built, so the challenge's count is already reached when the
        // list loads.
        MMKVUtil.put("today_watch_short_video_num", 5)
        val today = Robolectric.buildActivity(MedalActivity::class.java).setup().get().dataBinding.recyclerView3
        waitUntil { today.childCount == 2 }
        tap(today.getChildAt(0).findViewById<TextView>(R.id.tv_receive))
        waitUntil(30) { serverUser()["point"].asInt == 100 }
    }
}
