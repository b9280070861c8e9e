package com.jallenia.videoduoduo.wxapi

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import user.session.LoginHelper

/**
 * WeChat sign-in from the "mine" tab's login: the login screen sends WeChat an auth request, WeChat
 * (its stand-in) answers through the app's own entry screen, which hands the code to the tab; the
 * tab binds WeChat with the server, and the account that the server returns says so.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    companion object {
        private lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer(AppServer.DEFAULT_PORT, null)
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun `the mine tab's WeChat login binds WeChat to the signed-up user`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { splash.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        agreement.requireView().findViewById<View>(R.id.buAgree).performClick()
        val login = next(splash, SplashLoginActivity::class.java)
        val main = next(login, MainActivity::class.java)
        val user = waitFor { LoginHelper.getLoginInfo()?.takeIf { it.token.isNotEmpty() } }
        assertEquals(0, user.bindWechat)

        main.selectTab(2)
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        mine.requireView().findViewById<View>(R.id.ll_login).performClick()
        val choose = next(main, ChooseLoginActivity::class.java)
        choose.findViewById<View>(R.id.iv_agreement).performClick()
        choose.findViewById<View>(R.id.rl_wechat_login).performClick()

        // WeChat answers the auth request at the app's entry screen.
        val answer: Intent = waitFor { shadowOf(choose).nextStartedActivity }
        assertEquals("com.cscc.obtainmoney.wxapi.WXEntryActivity", answer.component?.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)

        val bound = waitFor { LoginHelper.getLoginInfo()?.takeIf { it.bindWechat == 1 } }
        assertEquals(user.id, bound.id)
        assertEquals("微信用户" + user.id, bound.nickname)
        assertTrue(choose.isFinishing)
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent: Intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        return assertNotNull(get()).let { get()!! }
    }
}
