package com.bytedance.awemeopen

import android.app.Activity
import apptest.ServerTest
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.appserviceimpl.comment.CommentService
import com.bytedance.awemeopen.appserviceimpl.feed.recommend.RecFeedService
import com.bytedance.awemeopen.domain.base.template.ListCallback
import com.bytedance.awemeopen.domain.collect.CollectDomain
import com.bytedance.awemeopen.domain.digg.DiggDomain
import com.bytedance.awemeopen.domain.dislike.DislikeAction
import com.bytedance.awemeopen.domain.follow.FollowDomain
import com.bytedance.awemeopen.domain.login.LoginDomain
import com.bytedance.awemeopen.domain.login.constant.LoginClickPosition
import com.bytedance.awemeopen.domain.login.constant.LoginPushType
import com.bytedance.awemeopen.domain.login.constant.LoginResult
import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType
import com.bytedance.awemeopen.domain.user.GetUserInfoAction
import com.bytedance.awemeopen.domain.mix.MixAwemeListTask
import com.bytedance.awemeopen.domain.mix.MixDetailTask
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.base.login.LoginSource
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.support.AoCodeResult
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity
import com.bytedance.sdk.open.douyin.ui.DouYinWebAuthorizeActivity
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.AppConfig2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The content SDK's jobs through its own service, repositories and domain tasks, against the open-platform stand-in. */
class ContentSdkJobsTest : ServerTest() {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val token = "sdk-token-" + System.nanoTime()

    /** The app's start: the main screen initialises the SDK (DouyinSdk.initialize). */
    @Before
    fun start() {
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppConfig2.douyinAppId, AwemeOpenEESdkInitCenter.appId)
        assertTrue(AwemeOpenEESdkInitCenter.initErrors.isEmpty())
    }

    /** A refresh of the recommend feed as the feed screen asks the SDK's feed service for it. */
    private fun feed(): List<Aweme> {
        var list: List<Aweme>? = null
        RecFeedService().refreshFeed(ctx, RequestConfig(), object : ListCallback<Aweme> {
            override fun onSuccess(data: List<Aweme>) { list = data }
            override fun onFail(ex: Exception?) { throw AssertionError(ex) }
        })
        return waitFor { list }
    }

    private fun <T> runTask(task: ((T) -> Unit) -> () -> Unit): T {
        var result: T? = null
        Thread(task { result = it }).start()
        return waitFor { result }
    }

    @Test
    fun `the feed lists the server's videos and a profile its author's works`() {
        val first = feed()
        assertTrue(first.isNotEmpty())
        val author = first[0].author!!
        val profile = UserApi.getUserProfile(ctx, author.secUid, "").data!!.userInfo!!
        assertEquals(author.nickname, profile.nickname)
        val works = UserApi.getPublishedVideos(ctx, author.secUid, 10, 0).data!!.awemeList!!
        assertTrue(works.isNotEmpty() && works.all { it.author!!.secUid == author.secUid })
        assertTrue(works.any { it.aid == first[0].aid })
    }

    @Test
    fun `a comment and its posted reply come back through the comment service`() {
        val aid = feed()[0].aid!!
        val cid = publish("aweme_id" to aid, "text" to "好看")
        publish("aweme_id" to aid, "text" to "同意", "reply_id" to cid)
        val service = CommentService()
        val comments = load { service.getCommentList(ctx, aid, 0, 20, it) }
        assertEquals(listOf("好看"), comments.comments.map { it.text })
        val replies = load { service.getReplyList(ctx, cid, 0, 20, null, aid, null, 0, null, null, null, token, it) }
        assertEquals(listOf("同意"), replies.comments.map { it.text })
    }

    private fun load(call: (CommentCallback<CommentList>) -> Unit): CommentList {
        var page: CommentList? = null
        call(object : CommentCallback<CommentList> {
            override fun onSuccess(data: CommentList) { page = data }
            override fun onFail(e: Exception?) { throw AssertionError(e) }
        })
        return waitFor { page }
    }

    @Test
    fun `digg, follow, collect and not-interested change the user's state on the server`() {
        val aweme = feed()[1]
        val aid = aweme.aid!!
        val digg = DiggDomain()
        val record = AwemeRecord(aid, false)
        digg.diggOrUndigg(record, CallbackHolder2(ctx).apply { tokenSource = { token }; userHolder = { null } }, true)
        waitUntil { digg.isDigged(ctx, record) }
        digg.diggOrUndigg(record, CallbackHolder2(ctx).apply { tokenSource = { token }; userHolder = { null } }, false)
        waitUntil { !digg.isDigged(ctx, record) }
        val secUid = aweme.author!!.secUid
        val follow = FollowDomain()
        follow.follow(ctx, secUid, 0, FollowConfig().apply { tokenSource = { token } })
        waitUntil { follow.getFollowState(secUid, 0) == 1 }
        follow.unfollow(ctx, secUid, 1, FollowConfig().apply { tokenSource = { token } })
        waitUntil { follow.getFollowState(secUid, 1) == 0 }
        val collect = CollectDomain()
        collect.collectOrCancelCollect(ctx, aweme, 0, CollectConfig().apply {
            userHolder = { "" }; tokenSource = { token }; collectRepo = ItemCollectRequester::collectItem }, true)
        waitUntil { collect.isAwemeCollected(aweme) }
        var disliked = false
        val dislike = DislikeAction(ctx, secUid, aid, token, AwemeListResult().apply { awemeData = { disliked = true } })
        Thread { dislike() }.start()
        waitUntil { disliked }
        val conn = URL("http://127.0.0.1:18080/aweme/open/export_sdk/feed?count=20").openConnection() as HttpURLConnection
        conn.setRequestProperty("access-token", token)
        assertFalse(conn.inputStream.bufferedReader().readText().contains("\"aweme_id\":\"$aid\""))
    }

    @Test
    fun `a collection's detail and items come from the mix tasks`() {
        val mixId = feed()[0].mixInfo!!.mixId!!
        val detail = runTask<AoCodeResult<FeedResponse2>> { done -> MixDetailTask(mixId, done) }
        var name: String? = null
        detail.onSuccess { name = it.data.mixInfo.mixName }
        assertTrue(name!!.isNotEmpty())
        val items = runTask<AoCodeResult<MixAwemeListResponse>> { done -> MixAwemeListTask(mixId, 0, 10, done) }
        var list: List<Aweme>? = null
        items.onSuccess { list = it.data!!.awemeList }
        assertTrue(list!!.isNotEmpty() && list!!.all { it.mixInfo!!.mixId == mixId })
    }

    @Test
    fun `signing in exchanges the sign-in's code for a token and finds its user`() {
        waitUntil { AppLogUtils.config != null } // DouyinAuthManager has the client key
        val main = Robolectric.buildActivity(Activity::class.java).setup().get() // the screen that asks
        while (shadowOf(main).nextStartedActivity != null) Unit // screens the start opened
        var info: LoginInfo? = null
        LoginDomain().performUserConfirmDialog1(main, LoginSource.NORMAL_LOGIN, AOLoginType.AOLoginType_LIKE,
            object : AsyncCallback<LoginInfo> {
                override fun onSuccess(data: LoginInfo) { info = data }
                override fun onFail(e: Exception?) { throw AssertionError(e) }
            },
            LoginConfig().apply { secUidSource = { callback, token -> AoPool.executeIO(GetUserInfoAction(ctx, token, callback)) } },
            true, NoEvents, "")
        val web = Robolectric.buildActivity(DouYinWebAuthorizeActivity::class.java, nextStarted(main, DouYinWebAuthorizeActivity::class.java)).setup().get()
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity::class.java, nextStarted(web, DefaultDouyinAuthorizeActivity::class.java)).setup()
        val login = waitFor { info }
        val conn = URL("http://127.0.0.1:18080/aweme/open/export_sdk/user/info").openConnection() as HttpURLConnection
        conn.setRequestProperty("access-token", login.accessToken)
        assertTrue(conn.inputStream.bufferedReader().readText().contains("\"sec_uid\":\"${login.secUid}\""))
        assertEquals(login, HostAccessTokenManager.refreshCachedToken())
    }

    private object NoEvents : LoginEventCallback {
        override fun onAuthDialogShow(aoLoginType: LoginTriggerSourceType, dialogType: LoginPushType, fromGroupId: String) {}
        override fun onAuthClick(aoLoginType: LoginTriggerSourceType, loginClickPosition: LoginClickPosition, loginPushType: LoginPushType, fromGroupId: String) {}
        override fun onLoginResult(token: String?, aoLoginType: LoginTriggerSourceType, loginResult: LoginResult, flag: Boolean,
                                   loginPushType: LoginPushType, fromGroupId: String, loginChannel: String) {}
    }

    /** A comment published as another session of the same user; returns its cid. */
    private fun publish(vararg form: Pair<String, String>): String {
        val conn = URL("http://127.0.0.1:18080/aweme/open/export_sdk/comment/publish").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("access-token", token)
        conn.outputStream.use { out -> out.write(form.joinToString("&") { "${it.first}=${java.net.URLEncoder.encode(it.second, "UTF-8")}" }.toByteArray()) }
        val body = conn.inputStream.bufferedReader().readText()
        return Regex("\"cid\":\"(\\d+)\"").find(body)!!.groupValues[1]
    }
}
