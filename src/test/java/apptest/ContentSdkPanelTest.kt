package apptest

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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
        // not signed in: the server asks for it, and the SDK's sign-in sheet shows
        ShadowLooper.idleMainLooper()
        signInOnSheet(feed)

        playToEnd(recommend)
        assertEquals(1, recommend.viewPager.currentItem)
    }

    @Test
    fun `not interested, signed out, asks to sign in and the server then drops the item marked`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        val feed = openHomeFeed(main)
        val recommend = recommendFeed(feed)
        // The feed goes on where the device's last page ended: turned to a video that a video follows.
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.size > 3 }?.map { it.aweme } }
        val first = items.indices.first { AwemeCompatChecker.isNormalAweme(items[it]) && AwemeCompatChecker.isNormalAweme(items.getOrNull(it + 1)) }
        recommend.viewPager.setCurrentItem(first, false) // swiped to, without the settling animation the test's window does not draw
        fun onServer(aweme: Aweme, token: String) = openPlatform("feed?count=50&max_cursor=0", token).contains("\"aweme_id\":\"${aweme.aid}\"")

        // Signed out: the SDK's sign-in sheet, then the web auth page; the server then drops the item.
        tap(longPress(recommend).findViewById(R.id.not_interesting_ll))
        ShadowLooper.idleMainLooper()
        signInOnSheet(feed)
        val token = waitFor { AoServiceManager.get(ILoginService::class.java).getLoginInfo(feed)?.accessToken }
        waitUntil { !onServer(items[first], token) }

        // Signed in: the item marked (the next one, shown in its place) is the one dropped.
        tap(longPress(recommend).findViewById(R.id.not_interesting_ll))
        waitUntil { !onServer(items[first + 1], token) }
    }

    /** Plays the current video on the engine stand-in to its end. */
    private fun playToEnd(recommend: AosRecommendFeedFragment) {
        val video = waitFor { descendants(recommend.requireView()).filterIsInstance<AoVideoView>().firstOrNull { it.isShown } }
        (video.getChildAt(0) as? TextureView)?.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        waitUntil { video.getDuration() == 3000L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
    }

    /** Long-presses the current page (the one on the screen) and returns the panel it opens. */
    private fun longPress(recommend: AosRecommendFeedFragment): View {
        val gesture = descendants(recommend.requireView()).first { it.id == R.id.item_gesture_fl && it.isShown && it.getGlobalVisibleRect(Rect()) }
        val t = SystemClock.uptimeMillis()
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return recommend.requireActivity().supportFragmentManager.findFragmentByTag("AosFeedBottomPanelDialogFragment")!!.requireView()
    }

}
