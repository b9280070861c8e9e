/*
 * Goes from the main screen's second tab to the lottery screen through its row in the activity
 * centre. It taps the reward button there, then expects the day's remaining chances to fall from 5
 * to 4, and the server to record one barrier for today.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class RemoveRedActivityTest : ServerTest() {

    @Test
    fun `the lottery opened from the activity centre pays a box only for the video watched in it`() {
        val main = mainScreen()
        tapTab(main, 1)
        // The row must first show 0 of 5 draws used, so the test starts from an untouched day.
        waitUntil { main.findViewById<TextView>(R.id.tv_name3).text.toString() == "欢乐抽奖赢金币(0/5)" }
        tap(main.findViewById(R.id.tv_action3))
        val screen = Robolectric.buildActivity(RemoveRedActivity::class.java, nextStarted(main, RemoveRedActivity::class.java)).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_count)
        waitUntil { count.text.toString() == "今天剩余5次机会" }

        tap(screen.findViewById(R.id.btn_reward))
        // The count is expected to drop only once the reward flow has finished, so this wait is
        // given 30 in place of its default.
        waitUntil(30) { count.text.toString() == "今天剩余4次机会" }
        assertEquals(1, serverUser().getAsJsonObject("today")["barrier"].asInt)
    }
}
