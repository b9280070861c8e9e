package apptest

import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The recommend feed's long-press panel, as the SDK's home feed shows it: not interested and the autoplay switch. */
class ContentSdkPanelTest : ServerTest() {

    @Test
    fun `not interested drops the item and with autoplay switched off the feed stays at a video's end`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val feed = openHomeFeed(main)
        val recommend = recommendFeed(feed)
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.size > 3 }?.toList() }
        // With autoplay on, the feed moves on when the first video ends.
        playToEnd(recommend)
        assertEquals(1, recommend.viewPager.currentItem)

        // Switched off first: the page's video goes on playing meanwhile, and a live author's
        // animated ring on a bound page moves the test clock on with each frame.
        tap(longPress(recommend).findViewById(R.id.autoplay_switch)) // switched off
        tap(longPress(recommend).findViewById(R.id.not_interesting_ll))
        assertFalse(recommend.vm.liveState.value!!.initialData!!.any { it.aweme.aid == items[1].aweme.aid })

        playToEnd(recommend)
        assertEquals(1, recommend.viewPager.currentItem)
    }

    /** Plays the current video on the engine stand-in to its end. */
    private fun playToEnd(recommend: AosRecommendFeedFragment) {
        val video = waitFor { descendants(recommend.requireView()).filterIsInstance<AoVideoView>().firstOrNull { it.isShown } }
        (video.getChildAt(0) as? TextureView)?.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        waitUntil { video.getDuration() == 3000L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
    }

    /** Long-presses the current page and returns the panel it opens. */
    private fun longPress(recommend: AosRecommendFeedFragment): View {
        val gesture = descendants(recommend.requireView()).first { it.id == R.id.item_gesture_fl && it.isShown }
        val t = SystemClock.uptimeMillis()
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return recommend.requireActivity().supportFragmentManager.findFragmentByTag("AosFeedBottomPanelDialogFragment")!!.requireView()
    }

}
