/*
 * Checks that LotteryRedPacketActivity takes today's drawn packets from the server and that a tap
 * draws a packet there. One packet is drawn straight through the server before the screen opens.
 * The screen must then show that packet as active and an undrawn one as default, and a tap on the
 * undrawn one must record it and raise the user's points.
 */
package com.ralterix.android.tools.redenvelope

import android.widget.ImageView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LotteryRedPacketActivityTest : ServerTest() {

    /**
     * Robolectric keeps the resource id a drawable was made from, so this tells which image a
     * packet shows. A drawable not made from a resource never matches.
     */
    private fun ImageView.shows(res: Int) = shadowOf(drawable).createdFromResId == res

    @Test
    fun `the screen shows the packets drawn today and a drawn packet grants its gold`() {
        val token = signUp()
        // Because index 2 is drawn before the screen exists, the screen can only learn of it from
        // the server.
        postToServer("lottery/getLotteryPacketCoin", token, "index=2") // drawn by another session of the same user
        val pointBefore = serverUser().get("point").asInt

        val screen = Robolectric.buildActivity(LotteryRedPacketActivity::class.java).setup().get()
        val packet1 = screen.findViewById<ImageView>(R.id.must_packet_1_iv)
        val packet2 = screen.findViewById<ImageView>(R.id.must_packet_2_iv)
        waitUntil { packet2.shows(R.drawable.img_lottery_active) }
        assertTrue(packet1.shows(R.drawable.img_lottery_default))

        tap(packet1)
        waitUntil { packet1.shows(R.drawable.img_lottery_active) }
        val today = serverUser().getAsJsonObject("today")
        // The draws are listed in order: 2 from the other session, then 1 from the tap.
        assertEquals(listOf(2, 1), today.getAsJsonArray("lotteryDrawn").map { it.asInt })
        assertTrue(serverUser().get("point").asInt > pointBefore)
    }
}
