package com.ralterix.android.ad

import android.view.View
import androidx.fragment.app.DialogFragment
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LocalAdTest : ServerTest() {

    @Test
    fun `a device the ad server's operator lists as black is shown the app's own interstitial`() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { first.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        agreement.requireView().findViewById<View>(R.id.buAgree).performClick()
        val businessId = waitFor { AdConfigCache.businessId.ifEmpty { null } }
        postToServer("ad/operator/black", "", "businessId=$businessId&black=true")

        // The next start asks the ad server again.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { AdConfigCache.isBlack() }
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java, nextStarted(splash, SplashLoginActivity::class.java)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(login, MainActivity::class.java)).setup().get()
        // Started activities queue up for the whole app: the splash screens' come first.
        waitUntil { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == LocalInsertAdActivity::class.java.name } }
    }
}
