package apptest

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.android.douyin_sdk.DouyinSdk
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.bytedance.android.dy.saas.auth.account.TokenHelper
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.home.AosHomeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.sdk.open.douyin.ui.DouYinWebAuthorizeActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.ad.utils.NetworkStateMonitor
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AppServer
import java.io.File
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Base of the job tests: the app's server stand-in runs for the class and keeps its state in a
 * file that the tests read back; the app itself starts from the manifest (App, behind its trial check).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    companion object {
        /** The view that a finger down at ([x], [y]) of [root]'s window reaches, as the window hands it on; the touch is then cancelled. */
        fun touchTarget(root: View, x: Float, y: Float): View {
            val time = SystemClock.uptimeMillis()
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
            var view = root
            val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
            while (view is ViewGroup) {
                val target = first.get(view) ?: break
                view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
            }
            MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
            return view
        }

        /**
         * The shown windows of [root]'s screen (its dialogs and popups) that lie above [root]'s
         * window: as a phone stacks them, a screen's own window lies under its other windows, which
         * lie in the order they were added.
         */
        fun windowsAbove(root: View): List<View> {
            val global = WindowManagerGlobal::class.java.getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
            fun params(view: View) = view.layoutParams as? WindowManager.LayoutParams
            val index = views.indexOf(root)
            val base = params(root)?.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
            return views.filterIndexed { i, view ->
                val t = params(view)?.token
                view !== root && view.isShown && t != null && (t === params(root)?.token || t === root.windowToken) &&
                    params(view)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && (base || i > index)
            }
        }

        private lateinit var server: AppServer
        lateinit var stateFile: File

        @BeforeClass
        @JvmStatic
        fun startServer() {
            stateFile = File.createTempFile("appserver", ".json").apply { delete(); deleteOnExit() }
            server = AppServer(AppServer.DEFAULT_PORT, stateFile)
            // The port is fixed by host.properties; wait while another run holds it.
            repeat(360) {
                try {
                    server.start()
                    return
                } catch (e: BindException) {
                    Thread.sleep(500)
                }
            }
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A phone creates the manifest's content providers as the app starts; Robolectric leaves that
     * to the test. androidx.startup's provider starts ProcessLifecycleOwner for this test's App,
     * after what the library keeps for the process is put back as a new process has it.
     */
    @Before
    fun startProviders() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cscc.obtainmoney.androidx-startup")
    }

    /**
     * Each test's App starts Koin again; and each test is a fresh install: the app's key-value
     * store outlives a test in MMKVUtil's process-wide handle, so it is emptied, and the teenage
     * mode's process-wide manager is set up again by the next test's App; the content SDK's
     * signed-in account (kept for the process, and in the token store that the next test's SDK
     * start opens anew) is gone; the event bus is a new one.
     */
    @After
    fun freshInstall() {
        org.koin.core.context.stopKoin()
        HostAccessTokenManager.cachedToken = null
        TokenHelper.saveToken()
        TeenageModeUtils.manager.initialized = false
        // A new process's event bus has no subscribers: the screens of earlier tests, which the
        // test host never destroys, hear no more events (each would answer with its own calls).
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // A new process's network monitor has heard of no network yet.
        connectivity().activeNetwork?.let { NetworkStateMonitor.onLost(it) }
        val prefs = MMKV::class.java.getDeclaredField("prefs").apply { isAccessible = true }
        (prefs.get(MMKVUtil.mmkv) as SharedPreferences).edit().clear().commit()
    }

    /** Signs a tourist up the way the app does at start and returns the token it stored. */
    protected fun signUp(): String {
        Robolectric.buildActivity(SplashLoginActivity::class.java).setup()
        return waitFor { (MMKVUtil["token", ""] as String).ifEmpty { null } }
    }

    /**
     * The main screen as the start opens it for the tourist that it signs up, with what a new user
     * meets there first done as a user does: the new-user packet closed and, as the splash that
     * asks for it is not run, the agreement agreed to.
     */
    protected fun mainScreen(): MainActivity {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (id in listOf(com.cscc.obtainmoney.R.id.iv_close, com.cscc.obtainmoney.R.id.buAgree))
            tap(onTopWindow(main, id))
        return main
    }

    /** The view [id] in the topmost window over [screen], once that window (a dialog the screen puts up) holds it. */
    protected fun onTopWindow(screen: Activity, id: Int): View =
        waitFor { windowsAbove(screen.window.decorView).lastOrNull()?.findViewById(id) }

    /**
     * A phone tells callbacks registered for the default network at once that it is there;
     * Robolectric's connectivity service only keeps them, so the test tells them.
     */
    protected fun announceNetwork() {
        val connectivity = connectivity()
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    private fun connectivity() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    /** Taps the main screen's tab [index] (0 视频, 1 活动中心, 2 我的) in its tab bar and waits for its page. */
    protected fun tapTab(main: MainActivity, index: Int) {
        tap(main.dataBinding.llTab.getChildAt(index))
        waitUntil { main.dataBinding.viewPager.currentItem == index }
    }

    /** A form POST straight to the server as the user of [token], as another session of the same user sends it. */
    protected fun postToServer(path: String, token: String, form: String = "") {
        val conn = URL("http://127.0.0.1:${AppServer.DEFAULT_PORT}/$path").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("token", token)
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, conn.responseCode)
        conn.inputStream.close()
    }

    /** The server's state as it saved it after the last call. */
    protected fun serverState(): JsonObject {
        // The server rewrites the file after each call; a read that meets a half-written file tries again.
        repeat(20) {
            val parsed = runCatching { JsonParser.parseString(stateFile.readText()) }.getOrNull()
            if (parsed != null && parsed.isJsonObject) return parsed.asJsonObject
            Thread.sleep(20)
        }
        return JsonParser.parseString(stateFile.readText()).asJsonObject
    }

    /** The signed-up user's record on the server. */
    protected fun serverUser(): JsonObject =
        serverState().getAsJsonObject("users").getAsJsonObject(MMKVUtil["token", ""] as String)

    /** Edits the signed-up user's record as the server's operator would: in its state file, then the server started on it again. */
    protected fun editServerUser(edit: JsonObject.() -> Unit) {
        server.stop()
        val state = serverState()
        state.getAsJsonObject("users").getAsJsonObject(MMKVUtil["token", ""] as String).edit()
        stateFile.writeText(state.toString())
        server = AppServer(AppServer.DEFAULT_PORT, stateFile).apply { start() }
    }

    protected fun <T : Any> waitFor(seconds: Int = 15, get: () -> T?): T {
        repeat(seconds * 20) {
            // The main looper's clock moves with the wait, so frames, animations and delayed posts run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(50)
        }
        return get() ?: throw AssertionError("nothing came within $seconds s")
    }

    protected fun waitUntil(seconds: Int = 15, cond: () -> Boolean) {
        waitFor(seconds) { if (cond()) true else null }
    }

    /**
     * A finger's tap at the middle of [view] where it shows, sent down and up through its window as
     * a phone sends it. It waits while the view is not yet shown or something on top of it goes by
     * itself (an interstitial); a view that stays hidden, 0 px, covered, or under a dialog or popup
     * of its screen fails the job.
     */
    protected fun tap(view: View) {
        val root = view.rootView
        val at = IntArray(2)
        val origin = IntArray(2)
        var above: List<View> = emptyList()
        var target: View? = null
        fun reachable(): Boolean {
            if (!view.isShown || view.width == 0 || view.height == 0) return false
            above = windowsAbove(root)
            view.getLocationOnScreen(at)
            root.getLocationOnScreen(origin)
            target = touchTarget(root, at[0] - origin[0] + view.width / 2f, at[1] - origin[1] + view.height / 2f)
            return above.isEmpty() && generateSequence(target) { it.parent as? View }.any { it === view }
        }
        runCatching { waitUntil { reachable() } }.onFailure {
            throw AssertionError("$view can't be tapped: shown ${view.isShown}, ${view.width}x${view.height} px, " +
                "windows above ${above.map { it.javaClass.simpleName }}, a finger there reaches $target")
        }
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        ShadowLooper.idleMainLooper()
    }

    /**
     * A finger dragged through [root]'s window from ([fromX], [fromY]) to ([toX], [toY]) in a third of
     * a second, as a phone sends it, after half a second on screen; then a second of the main looper
     * runs. The window is drawn at each frame, as a phone draws it (a pager settles as it draws).
     */
    protected fun drag(root: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(frame) }
        val start = SystemClock.uptimeMillis()
        MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0).also { root.dispatchTouchEvent(it) }.recycle()
        for (i in 1..10)
            MotionEvent.obtain(start, start + i * 30L, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0)
                .also { root.dispatchTouchEvent(it) }.recycle()
        MotionEvent.obtain(start, start + 330L, MotionEvent.ACTION_UP, toX, toY, 0).also { root.dispatchTouchEvent(it) }.recycle()
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(frame) }
    }

    /**
     * The next start of a [type] screen from the app's one queue of started screens; starts of
     * other screens queued meanwhile (the splash's late start of the main screen, say) are passed over.
     */
    protected fun startOf(type: Class<*>): Intent = waitFor {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == type.name }
    }

    protected fun <A : Activity> nextStarted(from: Activity, type: Class<A>): Intent {
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        return intent
    }

    /** Signs in on the content SDK's sign-in sheet that [activity] shows: agrees to the terms, then the web authorization page. */
    protected fun signInOnSheet(activity: FragmentActivity) {
        // The sheet may come after a server's answer (a call refused for want of a sign-in).
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("AosFeedBottomAuthFragment")?.view }
        tap(sheet.findViewById(R.id.round_checkbox_frame_layout))
        tap(sheet.findViewById(R.id.auth_btn))
        val web = Robolectric.buildActivity(DouYinWebAuthorizeActivity::class.java, nextStarted(activity, DouYinWebAuthorizeActivity::class.java)).setup().get()
        Robolectric.buildActivity(DefaultDouyinAuthorizeActivity::class.java, nextStarted(web, DefaultDouyinAuthorizeActivity::class.java)).setup()
    }

    /** The content SDK's home feed, opened through DouyinSdk as a host opens it from [host]. */
    protected fun openHomeFeed(host: Activity): AosHomeFeedActivity {
        DouyinSdk.getInstance().openFeedActivity(host)
        return Robolectric.buildActivity(AosHomeFeedActivity::class.java, nextStarted(host, AosHomeFeedActivity::class.java)).setup().get()
    }

    /** The recommend feed page that [activity] shows. */
    protected fun recommendFeed(activity: FragmentActivity): AosRecommendFeedFragment {
        fun find(fm: FragmentManager): AosRecommendFeedFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? AosRecommendFeedFragment ?: find(it.childFragmentManager) }
        return waitFor { find(activity.supportFragmentManager) }
    }

    /** A call to the content SDK's open platform as [token]'s user, another session of it; with [form], a POST. */
    protected fun openPlatform(path: String, token: String = "", form: String? = null): String {
        val conn = URL("http://127.0.0.1:${AppServer.DEFAULT_PORT}/aweme/open/export_sdk/$path").openConnection() as HttpURLConnection
        conn.setRequestProperty("access-token", token)
        if (form != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(form.toByteArray()) }
        }
        return conn.inputStream.bufferedReader().readText()
    }

    /** A comment (or, with [replyTo], a reply) published on the open platform as [token]'s user; returns its cid. */
    protected fun publishComment(token: String, aid: String, text: String, replyTo: String? = null): String {
        val form = "aweme_id=$aid&text=" + URLEncoder.encode(text, "UTF-8") + (replyTo?.let { "&reply_id=$it" } ?: "")
        return Regex("\"cid\":\"(\\d+)\"").find(openPlatform("comment/publish", token, form))!!.groupValues[1]
    }

    /** The view and all views below it. */
    protected fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())
}
