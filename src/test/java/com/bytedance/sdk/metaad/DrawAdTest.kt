package com.bytedance.sdk.metaad

import android.app.Activity
import android.app.Application
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import apptest.ServerTest
import com.bytedance.awemeopen.AdFitContainerProvider
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.awemesdk.ee.login.AoAuthInjection
import com.bytedance.awemeopen.awemesdk.ee.login.AoAuthToken
import com.bytedance.awemeopen.awemesdk.ee.login.AoRequestAuthCallback
import com.bytedance.awemeopen.bizmodels.ad.AdEvent
import com.bytedance.awemeopen.bizmodels.ad.AdScene
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.sdk.metaad.api.MetaAdSdk
import com.bytedance.sdk.metaad.api.MetaAdSdkInitConfig
import com.bytedance.sdk.metaad.impl.MetaAdSdkImpl
import com.bytedance.sdk.metaad.utils.view.digg.MetaDiggAnimationView
import com.facebook.keyframes.KeyframesDrawable
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * A draw ad in the content feed, as the feed's ad provider asks the SDK's fit container ad service
 * for one: made for the slot of the SDK's config, bound to the feed item's ad data, shown, played in
 * its player view, clicked, digged, played to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawAdTest {

    /** The main looper's tasks due in the next ms, one by one (idleFor jumps to the video's end here). */
    private fun idle(ms: Long = 100) {
        val end = SystemClock.uptimeMillis() + ms
        while (ShadowLooper.shadowMainLooper().nextScheduledTaskTime.toMillis() in 1..end) ShadowLooper.runMainLooperOneTask()
        ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    private fun textureIn(view: View): TextureView? = when (view) {
        is TextureView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textureIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A finger's tap at the middle of [view] where it shows, sent down and up through its window
     * as ServerTest.tap sends it; a view that is hidden, 0 px, covered or under a dialog fails.
     * The click it posts runs with the main looper's tasks of the next 50 ms.
     */
    private fun tap(view: View) {
        val root = view.rootView
        assertTrue("$view is not shown", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("a window is above $view", ServerTest.windowsAbove(root).isEmpty())
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        val target = ServerTest.touchTarget(root, x, y)
        assertTrue("a finger at $view reaches $target", generateSequence(target) { it.parent as? View }.any { it === view })
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        idle(50)
    }

    /** What the content SDK's ad wrapper logged of the ad's shown and clicked reports. */
    private fun adReports() = ShadowLog.getLogsForTag("ao_AoCsjFitContainerAdViewWrapper")
        .map { it.msg.trim() }.filter { it == "onAdShow" || it == "onAdClicked" }.distinct()

    @Test
    fun drawAdShowsPlaysReportsAndDiggs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AwemeOpenEESdkInitCenter.init(activity.application, "1", "app", "1.0", 1L, "test", "d1", NoAuth)
        MetaAdSdkImpl.getInstance().init(activity, """{"video_draw_native_ad_id":"945000001"}""",
            MetaAdSdkInitConfig.Builder().build())
        assertTrue(MetaAdSdk.isInitSuccess())
        val video = "http://127.0.0.1:18080/media/video1.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(6000, 0))
        val events = mutableListOf<AdEvent>()

        // The feed page's ad provider, from the SDK's fit container ad service, makes the ad item's view.
        val provider = AdFitContainerProvider().createAd(activity, AdScene.FIT_CONTAINER, 1080, 1920)
        val adView = provider.createAdView(activity)!!
        val item = FrameLayout(activity).apply { addView(adView.view) }
        activity.setContentView(item)
        // An ad item of the feed as the open platform sends it.
        val aweme = Gson().fromJson("""{"aweme_id":"ad1","desc":"夏日饮品","log_pb":{"impr_id":"r1"},"raw_ad_data":
            {"title":"星河","description":"夏日饮品","button_text":"立即下载","video_url":"$video","video_duration":6}}""", Aweme::class.java)
        assertTrue(provider.isAdAweme(aweme))
        adView.bind(item, aweme, 0)
        adView.addEventListener { event, _ -> events.add(event) }
        adView.prepare()
        idle()
        // The display gives the player's view its surface; the video then plays.
        textureIn(adView.view)!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)
        idle()
        assertEquals(listOf(AdEvent.EVENT_ON_PLAY_START), events)
        assertEquals(listOf("onAdShow"), adReports())
        assertEquals("夏日饮品", adView.view.findViewById<TextView>(R.id.meta_draw_ad_video_small_card_desc).text.toString().trim())

        tap(adView.view.findViewById(R.id.meta_draw_video_ad_small_card_layout))
        assertEquals(listOf("onAdShow", "onAdClicked"), adReports())

        val digg = adView.view.findViewById<MetaDiggAnimationView>(R.id.meta_digg_animation_view)
        tap(adView.view.findViewById(R.id.meta_digg_layout))
        assertTrue(digg.isSelected)
        var exploded = false
        repeat(100) {
            if (!exploded) { Thread.sleep(20); idle(20); exploded = digg.drawable is KeyframesDrawable }
        }
        assertTrue(exploded)
        idle(1000)
        assertTrue(digg.drawable !is KeyframesDrawable)

        // At the end the end card shows for its 5 s, then the ad asks the feed for the next item.
        idle(6000)
        assertEquals(AdEvent.EVENT_ON_PLAY_COMPLETE, events.last())
        assertEquals(View.VISIBLE, adView.view.findViewById<View>(R.id.meta_draw_ad_video_ad_cover_layout).visibility)
        idle(5000)
        assertEquals(AdEvent.EVENT_CALL_PLAY_NEXT, events.last())
    }
}

/** No sign-in: the draw ad needs none. */
private object NoAuth : AoAuthInjection {
    override val hostAccessToken: AoAuthToken? = null
    override fun requestAuth(activity: Activity, needWebAuth: Boolean, callback: AoRequestAuthCallback) = Unit
}
