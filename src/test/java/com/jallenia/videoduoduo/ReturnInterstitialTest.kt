package com.jallenia.videoduoduo

import apptest.ServerTest
import com.cscc.obtainmoney.R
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
        // The start flow's own interstitial, before the new-user packet.
        waitUntil { interstitialsShown() == 1 }
        // What a new user meets then: the packet, closed, a second interstitial (not signed in
        // today) and the agreement, agreed to.
        for (id in listOf(R.id.iv_close, R.id.buAgree))
            tap(onTopWindow(main.get(), id))
        waitUntil { interstitialsShown() == 2 }
        // The first visit of a tab.
        tapTab(main.get(), 1)
        waitUntil { interstitialsShown() == 3 }
        tapTab(main.get(), 0)

        // The user leaves the app and comes back.
        main.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.start().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tapTab(main.get(), 1)
        waitUntil { interstitialsShown() == 4 }
    }
}
