package com.jallenia.videoduoduo.ui.tab.wallet.ui

import apptest.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class WithdrawRewardVideoTest : ServerTest() {

    @Test
    fun `the page's reward video grants gold that the server stores, once a day`() {
        signUp()
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        screen.dataBinding.lavReward.performClick()
        waitUntil { serverUser()["point"].asInt == 300 }
        assertEquals("提现页看视频奖励", serverUser().getAsJsonArray("records")[0].asJsonObject["title"].asString)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        screen.dataBinding.lavReward.performClick()
        Thread.sleep(500)
        waitUntil { serverUser().getAsJsonObject("today")["withdrawVideo"].asInt == 1 }
        assertEquals(300, serverUser()["point"].asInt)
    }
}
