package com.bytedance.sdk.metaad

import android.app.Activity
import android.app.Application
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.awemeopen.R
import com.bytedance.sdk.metaad.api.IMetaAdListener
import com.bytedance.sdk.metaad.api.MetaAdModel
import com.bytedance.sdk.metaad.api.MetaAdSdk
import com.bytedance.sdk.metaad.api.MetaAdSdkInitConfig
import com.bytedance.sdk.metaad.api.MetaAdViewModel
import com.bytedance.sdk.metaad.impl.MetaAdSdkImpl
import com.bytedance.sdk.metaad.utils.view.digg.MetaDiggAnimationView
import com.facebook.keyframes.KeyframesDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * A draw ad in the content feed, as the feed's ad service asks the SDK for one: made for the slot
 * of the SDK's config, bound to the feed item's bid, shown, played in its player view, clicked,
 * digged, played to its end.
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

    @Test
    fun drawAdShowsPlaysReportsAndDiggs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MetaAdSdkImpl.getInstance().init(activity, """{"video_draw_native_ad_id":"945000001"}""",
            MetaAdSdkInitConfig.Builder().build())
        assertTrue(MetaAdSdk.isInitSuccess())
        val video = "http://127.0.0.1:18080/media/video1.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(6000, 0))
        val events = mutableListOf<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMetaAdListener::class.java)) { _, m, _ ->
            events.add(m.name); null
        } as IMetaAdListener

        val adView = MetaAdSdk.getDrawAd(MetaAdModel.builder().width(1080).height(1920).build())!!.createAdView(activity)
        activity.setContentView(adView.view)
        adView.bindData(MetaAdViewModel.builder().requestId("r1").metaAdListener(listener)
            .rawData("""{"title":"星河","description":"夏日饮品","button_text":"立即下载","video_url":"$video","video_duration":6}""")
            .build())
        adView.start()
        idle()
        // The display gives the player's view its surface; the video then plays.
        textureIn(adView.view)!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1080, 1920)
        idle()
        assertEquals(listOf("onAdShow", "onAdPlayStart"), events)
        assertEquals("夏日饮品", adView.view.findViewById<TextView>(R.id.meta_draw_ad_video_small_card_desc).text.toString().trim())

        adView.view.findViewById<View>(R.id.meta_draw_video_ad_small_card_layout).performClick()
        assertEquals("onAdClicked", events.last())

        val digg = adView.view.findViewById<MetaDiggAnimationView>(R.id.meta_digg_animation_view)
        adView.view.findViewById<View>(R.id.meta_digg_layout).performClick()
        assertTrue(digg.isSelected)
        var exploded = false
        repeat(100) {
            if (!exploded) { Thread.sleep(20); idle(20); exploded = digg.drawable is KeyframesDrawable }
        }
        assertTrue(exploded)
        idle(1000)
        assertTrue(digg.drawable !is KeyframesDrawable)

        // At the end the end card shows for its 5 s, then the ad ends.
        idle(6000)
        assertEquals("onAdPlayComplete", events.last())
        assertEquals(View.VISIBLE, adView.view.findViewById<View>(R.id.meta_draw_ad_video_ad_cover_layout).visibility)
        idle(5000)
        assertEquals(listOf("onAdPlayComplete", "onAdEnd"), events.takeLast(2))
    }
}
