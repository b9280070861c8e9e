/*
 * Tests the feedback screen reached from the 我的 tab's 联系我们 item. open() follows the user's path to
 * the screen, and submit() fills the content and contact fields and taps submit. One test checks
 * that the server stores a single feedback entry tied to the user and that the screen finishes.
 * The other checks that each empty field gets its own toast and that nothing reaches the server.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.widget.EditText
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class FeedbackActivityTest : ServerTest() {

    /** The feedback screen as a user opens it: 联系我们 on the main screen's 我的 tab. */
    private fun open(main: MainActivity): FeedbackActivity {
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        // Screens started before the tap (the start's main screen) are not the one it opens.
        while (shadowOf(main).nextStartedActivity != null) Unit
        tap(mine.requireView().findViewById(R.id.item_contact_us))
        return Robolectric.buildActivity(FeedbackActivity::class.java, nextStarted(main, FeedbackActivity::class.java)).setup().get()
    }

    /**
     * Returns the same screen so callers can check isFinishing after the submit.
     */
    private fun submit(screen: FeedbackActivity, content: String, contact: String): FeedbackActivity {
        screen.findViewById<EditText>(R.id.et_content)!!.setText(content)
        screen.findViewById<EditText>(R.id.et_phone)!!.setText(contact)
        tap(screen.findViewById(R.id.tv_submit)!!)
        return screen
    }

    @Test
    fun `feedback typed on the screen is stored by the server under the user`() {
        val main = mainScreen()
        tapTab(main, 2)
        val screen = submit(open(main), "视频加载太慢", "13800000000")
        waitUntil { screen.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // single() also fails the test unless exactly one entry was stored.
        val stored = serverState().getAsJsonArray("feedback").single().asJsonObject
        assertEquals("视频加载太慢", stored["content"].asString)
        assertEquals("13800000000", stored["contact"].asString)
        assertEquals(serverUser()["id"].asLong, stored["userId"].asLong)
    }

    @Test
    fun `a missing field is named and nothing is sent`() {
        val main = mainScreen()
        tapTab(main, 2)
        val noContact = submit(open(main), "闪退", "")
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast())
        // A second later: the app drops a second start of the same screen within 500 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val noContent = submit(open(main), "", "13800000000")
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // Gives any request a submit might have started time to land before the feedback list is
        // checked as empty.
        Thread.sleep(300)
        // Neither screen finishes, unlike the accepted submit in the first test.
        assertFalse(noContact.isFinishing || noContent.isFinishing)
        assertEquals(0, serverState().getAsJsonArray("feedback").size())
    }
}
