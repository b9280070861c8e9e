package com.jallenia.videoduoduo.ui.tab.wallet.ui

import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class RewardCenterActivityTest : ServerTest() {

    @Test
    fun `a float red packet's video pays the 1500 to 1999 gold the app draws for a new user`() {
        signUp()
        // The packet's cool-down has run out, as after ten minutes of watching.
        MMKVUtil.put("float_package_cool_down_time_a", 0L)
        val screen = Robolectric.buildActivity(RewardCenterActivity::class.java).setup().get()
        tap(screen.dataBinding.tvFloatA)
        waitUntil(30) { serverUser()["point"].asInt > 0 }
        assertTrue(serverUser()["point"].asInt in 1500..1999)
        assertEquals("悬浮红包", serverUser().getAsJsonArray("records")[0].asJsonObject["title"].asString)
        // The gold dialog lets the user go after its count, even when the phone was busy as the count ended.
        val close = onTopWindow(screen, R.id.iv_close)
        Thread.sleep(4500)
        waitUntil { close.isShown }
    }
}
