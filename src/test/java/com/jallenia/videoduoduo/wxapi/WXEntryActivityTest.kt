package com.jallenia.videoduoduo.wxapi

import android.content.Intent
import android.view.View
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import user.session.LoginHelper

/**
 * WeChat sign-in from the "mine" tab's login: the login screen sends WeChat an auth request, WeChat
 * (its stand-in) answers through the app's own entry screen, which hands the code to the tab; the
 * tab binds WeChat with the server, and the account that the server returns says so. The bound
 * user's account screen, reached from the tab, logs out.
 */
class WXEntryActivityTest : ServerTest() {

    @Test
    fun `the mine tab's WeChat login binds WeChat to the signed-up user, and the bound user's 意见反馈 row reaches a logout that hides the invite code`() {
        val main = mainScreen()
        val user = waitFor { LoginHelper.getLoginInfo()?.takeIf { it.token.isNotEmpty() } }
        assertEquals(0, user.bindWechat)

        tapTab(main, 2)
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        tap(mine.requireView().findViewById(R.id.ll_login))
        val choose = Robolectric.buildActivity(ChooseLoginActivity::class.java, nextStarted(main, ChooseLoginActivity::class.java)).setup().get()
        tap(choose.findViewById(R.id.iv_agreement))
        tap(choose.findViewById(R.id.rl_wechat_login))

        // WeChat answers the auth request at the app's entry screen.
        val answer: Intent = waitFor { shadowOf(choose).nextStartedActivity }
        assertEquals("com.cscc.obtainmoney.wxapi.WXEntryActivity", answer.component?.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)

        val bound = waitFor { LoginHelper.getLoginInfo()?.takeIf { it.bindWechat == 1 } }
        assertEquals(user.id, bound.id)
        assertEquals("微信用户" + user.id, bound.nickname)
        assertTrue(choose.isFinishing)

        // The bound user's 意见反馈 row opens the account screen; its logout, once confirmed, leaves
        // no invite code on the tab.
        val invite = mine.requireView().findViewById<View>(R.id.tv_invite_code)
        waitUntil { invite.isShown }
        tap(mine.requireView().findViewById(R.id.item_feed_back))
        val account = Robolectric.buildActivity(UserInfoActivity::class.java, nextStarted(main, UserInfoActivity::class.java)).setup().get()
        tap(account.dataBinding.btnLogout)
        tap(onTopWindow(account, R.id.tv_allow))
        waitUntil { LoginHelper.getLoginInfo()?.id != user.id }
        waitUntil { !invite.isShown }
    }
}
