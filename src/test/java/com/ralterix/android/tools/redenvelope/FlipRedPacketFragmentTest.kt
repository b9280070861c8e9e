/*
 * Adds FlipRedPacketFragment to a bare activity for a signed-up user, waits until its play count
 * is 3, and then flips two cards. The first flip's dialog has to show the points of the last
 * record the server holds for the user. The second flip has to bring the server's flipsUsed for
 * today to 2.
 */
package com.ralterix.android.tools.redenvelope

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class FlipRedPacketFragmentTest : ServerTest() {

    @Test
    fun `a flipped card shows its gold in the dialog and the next card flips too`() {
        signUp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FlipRedPacketFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { fragment.playTimesCount == 3 }

        tap(fragment.requireView().findViewById<ImageView>(R.id.must_packet_1_iv))
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val coin = dialog.findViewById<TextView>(R.id.must_coin_tv).text.toString()
        val granted = serverUser().getAsJsonArray("records").last().asJsonObject.get("point").asInt
        assertEquals("恭喜获得${granted}金币", coin)
        dialog.dismiss()

        tap(fragment.requireView().findViewById<ImageView>(R.id.must_packet_2_iv))
        waitUntil { serverUser().getAsJsonObject("today").get("flipsUsed").asInt == 2 }
    }
}
