/*
 * Opens the reward sign-in screen from the second tab, signs in, and checks that the server stored
 * a one-day run, 100 points and one record titled 签到奖励. A second screen opened the same day then
 * taps sign again, and both the points and the record count must stay as they were.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class RewardSignActivityTest : ServerTest() {

    @Test
    fun `signing in after the reward video grants the day's gold that the server stores, once a day`() {
        val main = mainScreen()
        tapTab(main, 1)
        tap(main.findViewById(R.id.tv_action2))
        val screen = Robolectric.buildActivity(RewardSignActivity::class.java, nextStarted(main, RewardSignActivity::class.java)).setup().get()
        // The first tap waits until the view model's double-sign flag is true, so it meets a
        // screen whose state has loaded.
        waitUntil { screen.viewModel.doubleSignedLiveData.value == true }
        tap(screen.findViewById(R.id.btn_sign))

        waitUntil { serverUser()["continuityDays"].asInt == 1 }
        val user = serverUser()
        assertEquals(100, user["point"].asInt)
        val record = user.getAsJsonArray("records").single().asJsonObject
        assertEquals("签到奖励", record["title"].asString)
        assertEquals(100, record["point"].asInt)

        // The same day a second tap plays no video and signs nothing.
        val again = Robolectric.buildActivity(RewardSignActivity::class.java).setup().get()
        // On the second screen any loaded value will do; only null means the state has not
        // arrived.
        waitUntil { again.viewModel.doubleSignedLiveData.value != null }
        tap(again.findViewById(R.id.btn_sign))
        // The fixed pause, and then the wait for the task-centre data, give any reward that was
        // wrongly granted time to reach the server before the counts are read.
        Thread.sleep(500)
        waitFor { again.viewModel.taskCenterLiveData.value }
        assertEquals(100, serverUser()["point"].asInt)
        assertEquals(1, serverUser().getAsJsonArray("records").size())
    }
}
