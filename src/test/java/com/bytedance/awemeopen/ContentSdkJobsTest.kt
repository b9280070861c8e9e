/*
 * Runs the content SDK's jobs end to end under Robolectric against the server that ServerTest
 * provides, from the app's start through feed, profile, comments, user actions, mixes, preload and
 * ut-uid registration. Before each test, start() signs up and builds MainActivity, which must
 * leave the SDK initialised with the app's Douyin app id and no init errors. Tests call SDK
 * services, repositories and tasks, capture each callback's result in a local variable and collect
 * it with waitFor or poll state with waitUntil. Some checks then query the open platform directly
 * with openPlatform and a user's access token to confirm the server's state.
 */
package com.bytedance.awemeopen

import android.view.View
import com.bytedance.android.dy.saas.utuid.UtUidStoreImpl
import androidx.fragment.app.FragmentActivity
import apptest.ServerTest
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.appserviceimpl.comment.CommentService
import com.bytedance.awemeopen.appserviceimpl.feed.recommend.RecFeedService
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.base.template.ListCallback
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.domain.mix.MixAwemeListTask
import com.bytedance.awemeopen.domain.mix.MixDetailTask
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.support.AoCodeResult
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.AppConfig2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** The content SDK's jobs through its services (AoServiceManager), repositories and tasks, against the open-platform stand-in. */
class ContentSdkJobsTest : ServerTest() {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so System.nanoTime gives every test its
     * own token for the comments it publishes.
     */
    private val token = "sdk-token-" + System.nanoTime()

    /** The app's start: the main screen initialises the SDK (DouyinSdk.initialize). */
    @Before
    fun start() {
        signUp()
        // setup() takes MainActivity through create, start and resume, and the SDK init checked
        // below happens during that.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(AppConfig2.douyinAppId, AwemeOpenEESdkInitCenter.appId)
        assertTrue(AwemeOpenEESdkInitCenter.initErrors.isEmpty())
    }

    /** A refresh of the recommend feed as the feed screen asks the SDK's feed service for it. */
    private fun feed(): List<Aweme> {
        var list: List<Aweme>? = null
        // Any failure throws from the callback; on success the list is only stored, and waitFor
        // below hands it back once set.
        RecFeedService().refreshFeed(ctx, RequestConfig(), object : ListCallback<Aweme> {
            override fun onSuccess(data: List<Aweme>) { list = data }
            override fun onFail(ex: Exception?) { throw AssertionError(ex) }
        })
        return waitFor { list }
    }

    /**
     * The task factory receives a completion function that stores the result, and returns the job
     * to run; for example MixDetailTask(mixId, done) is the job, run on a new thread while the
     * test thread waits for the stored result.
     */
    private fun <T> runTask(task: ((T) -> Unit) -> () -> Unit): T {
        var result: T? = null
        Thread(task { result = it }).start()
        return waitFor { result }
    }

    @Test
    fun `the feed lists the server's videos and a profile its author's works`() {
        val first = feed()
        assertTrue(first.isNotEmpty())
        // The feed's first item must carry an author, whose secUid drives both the profile lookup
        // and the works listing.
        val author = first[0].author!!
        var profile: User? = null
        AoServiceManager.get(FeedService::class.java).getUserProfileBySecUid(ctx, author.secUid, object : AsyncCallback<User> {
            override fun onSuccess(data: User) { profile = data }
            override fun onFail(e: Exception?) { throw AssertionError(e) }
        })
        assertEquals(author.nickname, waitFor { profile }.nickname)
        // Page of 10 from cursor 0, so the feed's first item must be among its author's first ten
        // works for the later check to hold.
        val works = UserApi.getPublishedVideos(ctx, author.secUid, 10, 0).data!!.awemeList!!
        assertTrue(works.isNotEmpty() && works.all { it.author!!.secUid == author.secUid })
        assertTrue(works.any { it.aid == first[0].aid })
    }

    @Test
    fun `a comment and its posted reply come back through the comment service`() {
        val aid = feed()[0].aid!!
        // publishComment returns the new comment's id; passing it as the last argument below posts
        // a reply to that comment instead.
        val cid = publishComment(token, aid, "好看")
        publishComment(token, aid, "同意", cid)
        val service = CommentService()
        val comments = load { service.getCommentList(ctx, aid, 0, 20, it) }
        // Exactly one top-level comment is expected, so the reply must not be listed among the
        // item's comments.
        assertEquals(listOf("好看"), comments.comments.map { it.text })
        // Replies are loaded by the parent comment id at cursor 0 with 20 per page, with the item
        // id and the test's token passed alongside.
        val replies = load { service.getReplyList(ctx, cid, 0, 20, null, aid, null, 0, null, null, null, token, it) }
        assertEquals(listOf("同意"), replies.comments.map { it.text })
    }

    /**
     * Turns a callback-style comment call into a returned page: the caller passes the callback to
     * the service, and waitFor returns the stored page.
     */
    private fun load(call: (CommentCallback<CommentList>) -> Unit): CommentList {
        var page: CommentList? = null
        call(object : CommentCallback<CommentList> {
            override fun onSuccess(data: CommentList) { page = data }
            override fun onFail(e: Exception?) { throw AssertionError(e) }
        })
        return waitFor { page }
    }

    @Test
    fun `signed in, digg, follow, collect and not-interested change the user's state on the server`() {
        // Signs in first because digg, follow, collect and dislike below act for the signed-in
        // user, whose token is needed for the final feed check.
        val login = signIn()
        // Uses the feed's second item, so the feed must have at least two items.
        val aweme = feed()[1]
        val aid = aweme.aid!!
        val digg = AoServiceManager.get(AwemeStatisticsService::class.java)
        digg.digg(ctx, aweme, Liked)
        // Digg completes asynchronously, so its state is polled; cancelling must then clear it
        // before the test moves on.
        waitUntil { digg.isDigged(ctx, aweme) }
        digg.cancelDigg(ctx, aweme, Liked)
        waitUntil { !digg.isDigged(ctx, aweme) }
        val secUid = aweme.author!!.secUid
        val follow = AoServiceManager.get(FollowApi::class.java)
        follow.follow(ctx, aweme, FollowExtra(), object : FollowCallback {
            override fun onFollowSuccess(secUid: String) {}
            override fun onError(errcode: Int) { throw AssertionError(errcode) }
            override fun onNeedLogin(callback: TokenCallback) { throw AssertionError("not signed in") }
            override fun onNetworkUnavailable() { throw AssertionError("no network") }
        })
        waitUntil { follow.isFollowed(secUid, 0) }
        val collect = AoServiceManager.get(AwemeDownloader::class.java)
        // The download callback gets a Result, and only a failure throws; success is confirmed by
        // polling isCached.
        collect.download(ctx, aweme, 0) { it.onFailure { c -> throw AssertionError(c) } }
        waitUntil { collect.isCached(aweme) }
        var disliked = false
        AoServiceManager.get(IDislikeService::class.java).dislike(ctx, aweme.author!!.uid, aid, object : DislikeCallback {
            override fun onSuccess() { disliked = true }
            override fun onFail(e: Exception?) { throw AssertionError(e) }
            override fun onNetworkFail() { throw AssertionError("no network") }
            override fun onNeedLogin() { throw AssertionError("not signed in") }
        })
        waitUntil { disliked }
        // After not-interested, the user's feed of 20 must not contain the disliked item, checked
        // by searching the raw JSON for its id.
        assertFalse(openPlatform("feed?count=20", login.accessToken).contains("\"aweme_id\":\"$aid\""))
    }

    /**
     * Shared listener for digg and cancel: a changed aid is ignored and every failure path throws.
     */
    private object Liked : LikeActionListener {
        override fun onAidChanged(aid: String) {}
        override fun onOperateFailed() = throw AssertionError("digg failed")
        override fun onNeedLogin(trigger: LoginTrigger?) = throw AssertionError("not signed in")
        override fun onNetworkUnavailable() = throw AssertionError("no network")
    }

    @Test
    fun `a collection's detail and items come from the mix tasks`() {
        // The feed's first item must belong to a mix, or the non-null assertions throw here.
        val mixId = feed()[0].mixInfo!!.mixId!!
        val detail = runTask<AoCodeResult<FeedResponse2>> { done -> MixDetailTask(mixId, done) }
        var name: String? = null
        // onSuccess runs only for a successful result, so on failure name stays null and the
        // assertion below throws.
        detail.onSuccess { name = it.data.mixInfo.mixName }
        assertTrue(name!!.isNotEmpty())
        // Lists the mix's items from offset 0, ten at a time, and every item returned must carry
        // the same mix id.
        val items = runTask<AoCodeResult<MixAwemeListResponse>> { done -> MixAwemeListTask(mixId, 0, 10, done) }
        var list: List<Aweme>? = null
        items.onSuccess { list = it.data!!.awemeList }
        assertTrue(list!!.isNotEmpty() && list!!.all { it.mixInfo!!.mixId == mixId })
    }

    @Test
    fun `an item the host preloads comes from the server into the cache the feed reads`() {
        // Uses the feed's last item, and the cache must end up holding that item's data under its
        // id.
        val aid = feed().last().aid!!
        AosControllerImpl.preload(AosAwemePreloadModel(aid))
        assertEquals(aid, waitFor { (AwemeCacheHolder.normalCache[aid]?.data as Aweme?)?.aid })
    }

    @Test
    fun `the start registers the device's ut-uid with the open platform`() {
        // Polls for the init centre's ut-uid flag, after which the store must be initialised with
        // a non-empty uid.
        waitUntil { AwemeOpenEESdkInitCenter.isUtUidReady }
        assertTrue(UtUidStoreImpl.initialized && UtUidStoreImpl.uid.isNotEmpty())
        assertTrue(AwemeOpenEESdkInitCenter.initErrors.isEmpty())
    }

    /** Sign-in through the login service as an action's screen asks for it: the SDK's sign-in sheet, then the web page. */
    private fun signIn(): LoginInfo {
        waitUntil { AppLogUtils.config != null } // DouyinAuthManager has the client key
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get() // the screen that asks
        // Drains the activities queued during the app's start, so only what the sign-in opens is
        // left for signInOnSheet.
        while (shadowOf(main).nextStartedActivity != null) Unit // screens the start opened
        var info: LoginInfo? = null
        // Asks for sign-in as a like action would, with the host-grant strategy that needs no
        // second confirmation.
        AoServiceManager.get(ILoginService::class.java).login(main, AOLoginType.AOLoginType_LIKE, object : LoginResultListener {
            override fun onLoginSuccess(loginInfo: LoginInfo) { info = loginInfo }
            override fun onLoginFailure(errorMessage: String?) { throw AssertionError(errorMessage) }
        }, LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM, "")
        // Runs the main-thread work the login call posted, so the sign-in sheet is on screen
        // before signInOnSheet acts on it.
        ShadowLooper.idleMainLooper()
        signInOnSheet(main)
        val login = waitFor { info }
        // The issued token must resolve on the open platform to the same sec_uid, and the login
        // service must hand back the same info afterwards.
        assertTrue(openPlatform("user/info", login.accessToken).contains("\"sec_uid\":\"${login.secUid}\""))
        assertEquals(login, AoServiceManager.get(ILoginService::class.java).getLoginInfo(ctx))
        return login
    }
}
