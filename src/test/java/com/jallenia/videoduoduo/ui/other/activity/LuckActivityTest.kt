/*
 * Tests the lucky-draw screen, where the rl_item8 button draws and its tv_des_item8 label shows
 * the chances left. Each result is read from the server's user record and from the one cell whose
 * iv_luck highlight is visible. The first test spends a new user's single chance, then a reward
 * video adds a chance on the server. The second test gives the user 860000 gold and extra chances
 * and draws until gold is won, then checks that the wheel shows the same amount.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import user.session.LoginHelper

class LuckActivityTest : ServerTest() {

    /** Closes the prize's dialog that a draw shows, with its close button once the count-down shows it. */
    private fun closePrizeDialog(screen: LuckActivity) =
        tap(onTopWindow(screen, R.id.iv_close))

    @Test
    fun `a draw spends the chance and adds the server's prize, and a reward video brings the next chance`() {
        signUp()
        val screen = Robolectric.buildActivity(LuckActivity::class.java).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_des_item8)
        val button = screen.findViewById<View>(R.id.rl_item8)
        // A newly signed-up user starts with one chance.
        waitUntil { count.text.toString() == "剩余1次" }

        tap(button)
        waitUntil { count.text.toString() == "获取次数" }
        val user = serverUser()
        assertEquals(1, user.getAsJsonObject("today")["luckDraws"].asInt)
        val won = user.getAsJsonArray("records").map { it.asJsonObject }.filter { it["title"].asString == "幸运抽奖" }
        val cells = listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)
        val slot = cells.map { screen.findViewById<View>(it) }.single { it.findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
        // Gold is the prize only when a 幸运抽奖 record appeared, and otherwise the highlighted cell
        // must show the fragment count the user now holds.
        assertEquals(if (won.isEmpty()) "手机碎片X${user["mobileFragment"].asInt}" else "金币${won.single().asJsonObject["point"].asInt}",
            slot.findViewById<TextView>(R.id.tv_des_item0).text.toString())

        // No chance left: the prize's dialog closed, the tap plays the reward video, after which the server hands one.
        closePrizeDialog(screen)
        Thread.sleep(2100)
        tap(button)
        waitUntil(30) { serverUser().getAsJsonObject("today")["turntableExtra"].asInt == 1 }
        waitUntil { count.text.toString() == "剩余1次" }
    }

    @Test
    fun `above 800000 gold a draw adds the reduced gold that the wheel shows`() {
        signUp()
        // Nine extra chances plus the day's base chance give the 剩余10次 the loop starts from.
        editServerUser { addProperty("point", 860000); getAsJsonObject("today").addProperty("turntableExtra", 9) }
        // The stored login copy gets the same 860000, so the app sees the high balance without a
        // new login.
        LoginHelper.saveLoginInfo(LoginHelper.getLoginInfo()!!.apply { point = 860000 })
        val screen = Robolectric.buildActivity(LuckActivity::class.java).setup().get()
        val count = screen.findViewById<TextView>(R.id.tv_des_item8)
        // A draw lands on gold about every other time: draw until one does (ten draws a day).
        var draws = 0
        var won = emptyList<com.google.gson.JsonObject>()
        // Stops at the first gold win or after the tenth draw, and if nothing was won,
        // won.single() below fails.
        while (won.isEmpty() && draws < 10) {
            waitUntil { count.text.toString() == "剩余${10 - draws}次" }
            Thread.sleep(2100)
            tap(screen.findViewById(R.id.rl_item8))
            draws++
            waitUntil { count.text.toString() == if (draws == 10) "次数已用完" else "剩余${10 - draws}次" }
            closePrizeDialog(screen)
            won = serverUser().getAsJsonArray("records").map { it.asJsonObject }.filter { it["title"].asString == "幸运抽奖" }
        }
        // Only the four even cells are searched, so the gold prize is expected to be highlighted
        // on one of them.
        val cells = listOf(R.id.rl_item0, R.id.rl_item2, R.id.rl_item4, R.id.rl_item6).map { screen.findViewById<View>(it) }
        val slot = cells.single { it.findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
        assertEquals(slot.findViewById<TextView>(R.id.tv_des_item0).text.toString(), "金币${won.single()["point"].asInt}")
    }
}
