package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class LuckActivityTest : ServerTest() {

    @Test
    fun `a draw spends the chance and adds the server's prize, and a reward video brings the next chance`() {
        signUp()
        val screen = Robolectric.buildActivity(LuckActivity::class.java).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_des_item8)
        val button = screen.findViewById<View>(R.id.rl_item8)
        waitUntil { count.text.toString() == "剩余1次" }

        button.performClick()
        waitUntil { count.text.toString() == "获取次数" }
        val user = serverUser()
        assertEquals(1, user.getAsJsonObject("today")["luckDraws"].asInt)
        val won = user.getAsJsonArray("records").map { it.asJsonObject }.filter { it["title"].asString == "幸运抽奖" }
        val cells = listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)
        val slot = cells.map { screen.findViewById<View>(it) }.single { it.findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
        assertEquals(if (won.isEmpty()) "手机碎片X${user["mobileFragment"].asInt}" else "金币${won.single().asJsonObject["point"].asInt}",
            slot.findViewById<TextView>(R.id.tv_des_item0).text.toString())

        // No chance left: the tap plays the reward video, after which the server hands one.
        Thread.sleep(2100)
        button.performClick()
        waitUntil(30) { serverUser().getAsJsonObject("today")["turntableExtra"].asInt == 1 }
        waitUntil { count.text.toString() == "剩余1次" }
    }
}
