package com.bytedance.awemeopen

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import apptest.ServerTest
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.sdk.open.douyin.ui.DouYinWebAuthorizeActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.AppLogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The content SDK's screens as the SDK opens them after the app's start, against the open-platform stand-in. */
class ContentSdkScreensTest : ServerTest() {

    @Before
    fun start() {
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup() // initialises the SDK
        waitUntil { AppLogUtils.config != null }
    }

    @Test
    fun `the sign-in sheet signs in through the sign-in and the login service to a token`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        while (shadowOf(host).nextStartedActivity != null) Unit
        var info: LoginInfo? = null
        AoServiceManager.get(ILoginService::class.java).login(host, AOLoginType.AOLoginType_LIKE, object : LoginResultListener {
            override fun onLoginSuccess(loginInfo: LoginInfo) { info = loginInfo }
            override fun onLoginFailure(errorMessage: String?) { throw AssertionError(errorMessage) }
        }, LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM, "")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("AosFeedBottomAuthFragment")!!.requireView()
        sheet.findViewById<View>(R.id.round_checkbox_frame_layout).performClick() // agrees to the terms
        sheet.findViewById<View>(R.id.auth_btn).performClick()
        val web = Robolectric.buildActivity(DouYinWebAuthorizeActivity::class.java, nextStarted(host, DouYinWebAuthorizeActivity::class.java)).setup().get()
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity::class.java, nextStarted(web, DefaultDouyinAuthorizeActivity::class.java)).setup()
        val login = waitFor { info }
        val conn = URL("http://127.0.0.1:18080/aweme/open/export_sdk/user/info").openConnection() as HttpURLConnection
        conn.setRequestProperty("access-token", login.accessToken)
        assertTrue(conn.inputStream.bufferedReader().readText().contains("\"sec_uid\":\"${login.secUid}\""))
        assertEquals(login, HostAccessTokenManager.refreshCachedToken())
    }
}
