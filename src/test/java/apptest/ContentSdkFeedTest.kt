package apptest

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.douyin_sdk.DouyinSdk
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.home.AosHomeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

/** The content SDK's feed, as a host opens it through DouyinSdk after the app's start. */
class ContentSdkFeedTest : ServerTest() {

    @Test
    fun `the feed activity and the embedded feed page in the server's items and play the current one`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        val home = openHomeFeed(main)
        assertPlays(home.window.decorView)
        // At the third item from the end of what is loaded, the next page comes in.
        val recommend = recommendFeed(home)
        val loaded = recommend.vm.liveState.value!!.initialData!!.size
        recommend.viewPager.currentItem = loaded - 3
        waitUntil { recommend.vm.liveState.value!!.initialData!!.size > loaded }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DouyinSdk.getInstance().createFeedFragment(host).fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertPlays(fragment.requireView())
    }

    @Test
    fun `the feed activity and the embedded feed's host close while a video shows`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        DouyinSdk.getInstance().openFeedActivity(main)
        val home = Robolectric.buildActivity(AosHomeFeedActivity::class.java, nextStarted(main, AosHomeFeedActivity::class.java)).setup()
        playFirstVideo(recommendFeed(home.get()))
        leave(home)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = DouyinSdk.getInstance().createFeedFragment(host.get()).fragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        playFirstVideo(recommendFeed(host.get()))
        leave(host)
    }

    @Test
    fun `a drag to the left turns the home feed to the author's page, which fills in`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = openHomeFeed(main)
        val recommend = recommendFeed(home)
        // The feed goes on where the device's last page ended: turned to a video.
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.isNotEmpty() } }
        val index = items.indexOfFirst { AwemeCompatChecker.isNormalAweme(it.aweme) }
        recommend.viewPager.setCurrentItem(index, false) // swiped to, without the settling animation the test's window does not draw

        // A finger drags across the middle of the screen from near its right edge to near its left.
        val root = home.window.decorView
        drag(root, root.width * 0.85f, root.height / 2f, root.width * 0.15f, root.height / 2f)

        assertEquals(1, home.findViewById<ViewPager>(R.id.feed_viewpage).currentItem)
        waitUntil { home.findViewById<TextView>(R.id.user_name_tv).text.toString() == items[index].aweme.author!!.nickname }
    }

    @Test
    fun `a finger's drag up turns the home feed past a photo post as past a video`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val home = openHomeFeed(main)
        val recommend = recommendFeed(home)
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { list -> list.any { it.aweme.awemeType == 68 } } }
        val photo = items.indexOfFirst { it.aweme.awemeType == 68 }
        val root = home.window.decorView
        fun swipeUp() = drag(root, root.width / 2f, root.height * 0.7f, root.width / 2f, root.height * 0.2f)
        // Reached as a user reaches it, a swipe at a time; the feed's next page comes in on the way.
        repeat(photo) { swipeUp() }
        assertEquals(photo, recommend.viewPager.currentItem)
        waitUntil { recommend.vm.liveState.value!!.initialData!!.size > photo + 1 }
        swipeUp()
        assertEquals(photo + 1, recommend.viewPager.currentItem)
    }

    @Test
    fun `the home feed shows the server's draw ad between videos, plays it and leaves it`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val home = openHomeFeed(main)
        val recommend = recommendFeed(home)
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { list -> list.any { it.aweme.isAd() } } }
        val ad = items.indexOfFirst { it.aweme.isAd() }
        assertTrue(AwemeCompatChecker.isNormalAweme(items[ad - 1].aweme) && AwemeCompatChecker.isNormalAweme(items[ad + 1].aweme))

        // Swiped to, the ad's page shows its card and plays its video, as the bid response in the item has them.
        recommend.viewPager.setCurrentItem(ad, false) // without the settling animation the test's window does not draw
        val page = waitFor { recommend.adapter.getViewHolderByModel(items[ad]) }.itemView
        val material = JsonParser.parseString(items[ad].aweme.rawAdData).asJsonObject
        waitUntil { page.findViewById<TextView>(R.id.meta_draw_ad_video_small_card_desc)?.text?.toString()?.trim() == material["description"].asString }
        descendants(page).filterIsInstance<TextureView>().first().surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        // The draw-ad SDK reports the ad shown and playing through the SDK's event log.
        for (event in listOf("pangrowth_content_ad_show", "pangrowth_content_ad_play"))
            waitUntil { ShadowLog.getLogs().any { it.tag.startsWith("AppLog-") && it.msg.startsWith(event) && it.msg.contains(items[ad].aweme.logPb!!.imprId!!) } }

        // At the ad's end (its video, then its end card) the feed goes on to the next video by itself.
        waitUntil { recommend.viewPager.currentItem == ad + 1 }
        // Turned back to the ad and swiped on past it, the next video plays.
        recommend.viewPager.setCurrentItem(ad, false)
        recommend.viewPager.setCurrentItem(ad + 1, false)
        assertPlays(waitFor { recommend.adapter.getViewHolderByModel(items[ad + 1]) }.itemView)
    }

    /**
     * Turns the feed to its first video, as the user swipes to it (the feed goes on where the
     * device's last page ended, maybe at a live cell), and plays it.
     */
    private fun playFirstVideo(recommend: AosRecommendFeedFragment) {
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.isNotEmpty() } }
        val index = items.indexOfFirst { AwemeCompatChecker.isNormalAweme(it.aweme) }
        recommend.viewPager.setCurrentItem(index, false) // without the settling animation the test's window does not draw
        assertPlays(waitFor { recommend.adapter.getViewHolderByModel(items[index]) }.itemView)
    }

    /** The back key, as a user leaves a screen, then the screen's end as the system brings it. */
    private fun leave(screen: ActivityController<out Activity>) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            screen.get().window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        waitUntil { screen.get().isFinishing }
        screen.pause().stop().destroy()
    }

    private fun assertPlays(root: View) {
        val video = waitFor { descendants(root).filterIsInstance<AoVideoView>().firstOrNull { it.isShown } }
        (video.getChildAt(0) as? TextureView)?.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        waitUntil { video.getDuration() == 3000L && video.getCurrentPosition() >= 0 }
    }
}
