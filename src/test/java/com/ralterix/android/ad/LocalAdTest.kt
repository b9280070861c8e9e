/*
 * Runs the app's start twice against the ad server. The first start has its agreement dialog
 * accepted and yields the business id, which is posted to ad/operator/black. The second start has
 * to fetch that flag until AdConfigCache.isBlack() is true. The login and main screens are then
 * built from the intents startOf returns, and the main screen's start must lead on to
 * LocalInsertAdActivity.
 */
package com.ralterix.android.ad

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

class LocalAdTest : ServerTest() {

    @Test
    fun `a device the ad server's operator lists as black is shown the app's own interstitial`() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { first.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        tap(agreement.requireView().findViewById(R.id.buAgree))
        // ifEmpty turns an empty id into null, so waitFor gets no value until the first start has
        // stored a real one.
        val businessId = waitFor { AdConfigCache.businessId.ifEmpty { null } }
        postToServer("ad/operator/black", "", "businessId=$businessId&black=true")

        // The next start asks the ad server again; the first start's screens are still queued.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { AdConfigCache.isBlack() }
        Robolectric.buildActivity(SplashLoginActivity::class.java, startOf(SplashLoginActivity::class.java)).setup()
        Robolectric.buildActivity(MainActivity::class.java, startOf(MainActivity::class.java)).setup()
        startOf(LocalInsertAdActivity::class.java)
    }
}
