package com.ralterix.android.tools.redenvelope

import android.widget.ImageView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.net.HttpURLConnection
import java.net.URL

class LotteryRedPacketActivityTest : ServerTest() {

    /** Draws a packet straight on the server, as another session of the same user would. */
    private fun drawOnServer(token: String, index: Int) {
        val conn = URL("http://127.0.0.1:${AppServer.DEFAULT_PORT}/lottery/getLotteryPacketCoin")
            .openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("token", token)
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { it.write("index=$index".toByteArray()) }
        assertEquals(200, conn.responseCode)
        conn.inputStream.close()
    }

    private fun ImageView.shows(res: Int) = shadowOf(drawable).createdFromResId == res

    @Test
    fun `the screen shows the packets drawn today and a drawn packet grants its gold`() {
        val token = signUp()
        drawOnServer(token, 2)
        val pointBefore = serverUser().get("point").asInt

        val screen = Robolectric.buildActivity(LotteryRedPacketActivity::class.java).setup().get()
        val packet1 = screen.findViewById<ImageView>(R.id.must_packet_1_iv)
        val packet2 = screen.findViewById<ImageView>(R.id.must_packet_2_iv)
        waitUntil { packet2.shows(R.drawable.img_lottery_active) }
        assertTrue(packet1.shows(R.drawable.img_lottery_default))

        packet1.performClick()
        waitUntil { packet1.shows(R.drawable.img_lottery_active) }
        val today = serverUser().getAsJsonObject("today")
        assertEquals(listOf(2, 1), today.getAsJsonArray("lotteryDrawn").map { it.asInt })
        assertTrue(serverUser().get("point").asInt > pointBefore)
    }
}
