package com.jallenia.videoduoduo

import apptest.ServerTest
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class ReturnInterstitialTest : ServerTest() {

    /** Interstitials the server was told were shown. */
    private fun interstitialsShown() = serverState().getAsJsonArray("adReports")
        .count { it.asJsonObject.let { r -> r["adPosition"].asString == "Insert" && r["eventType"]?.asString == "success" } }

    @Test
    fun `a tab opened again after the app comes back shows an interstitial again`() {
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(login.get(), MainActivity::class.java)).setup()
        login.pause().stop()
        val tabs = main.get().dataBinding.llTab
        // The start flow's own interstitial, then the first visit of a tab.
        waitUntil { interstitialsShown() == 1 }
        tabs.getChildAt(1).performClick()
        waitUntil { interstitialsShown() == 2 }
        tabs.getChildAt(0).performClick()

        // The user leaves the app and comes back.
        main.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.start().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tabs.getChildAt(1).performClick()
        waitUntil { interstitialsShown() == 3 }
    }
}
