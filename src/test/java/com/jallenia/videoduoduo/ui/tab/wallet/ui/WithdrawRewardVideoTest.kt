package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class WithdrawRewardVideoTest : ServerTest() {

    /** The video tab's gold pill opens the withdraw dialog, whose 去提现 opens the withdraw screen. */
    private fun openWithdraw(main: MainActivity): WithdrawActivity {
        tap(main.findViewById(R.id.iv_withdraw_bg))
        tap(onTopWindow(main, R.id.tv_withdraw_confirm))
        return Robolectric.buildActivity(WithdrawActivity::class.java, startOf(WithdrawActivity::class.java)).setup().get()
    }

    @Test
    fun `the page's reward video grants gold that the server stores, once a day`() {
        val main = mainScreen()
        val screen = openWithdraw(main)
        tap(screen.dataBinding.lavReward)
        waitUntil { serverUser()["point"].asInt == 300 }
        assertEquals("提现页看视频奖励", serverUser().getAsJsonArray("records")[0].asJsonObject["title"].asString)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The gold dialog's close shows after its count-down; the page's video icon goes with the dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close))
        waitUntil { screen.dataBinding.lavReward.visibility == View.GONE }
        screen.finish()

        // The withdraw screen opened again shows the icon; today's reward is already taken.
        val again = openWithdraw(main)
        tap(again.dataBinding.lavReward)
        Thread.sleep(500)
        waitUntil { serverUser().getAsJsonObject("today")["withdrawVideo"].asInt == 1 }
        assertEquals(300, serverUser()["point"].asInt)
    }
}
