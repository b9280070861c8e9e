/*
 * Drives the two reward-ad loaders of AdLoaders from a bare activity and writes what the shared
 * RenderCallback reports into events, so each test compares the exact order of show, reward, close
 * and error calls. The network video is launched twice on AdLoaders.appScope: first skipped from
 * its own window, then left to run. The local ad goes through LocalRewardAdLoader and
 * RewardShower. Its LocalRewardActivity is then built from the started intent with registered
 * media, and its countdown is run out on the main looper's clock.
 */
package com.ralterix.android.ad.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.reward.AdView
import com.ralterix.android.ad.core.reward.ItemData
import com.ralterix.android.ad.core.reward.LocalRewardAdLoader
import com.ralterix.android.ad.core.reward.RewardShower
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

class AdLoadersTest : ServerTest() {

    /**
     * findViewsWithText collects every view in the group whose text matches. single() then fails
     * the test when there are none or more than one, so a tap can't land on the wrong view.
     */
    private fun ViewGroup.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /** What the ad layer reported, in order. */
    private val events = mutableListOf<String>()
    /**
     * JUnit makes a new instance for each test, so events starts empty in each. The onReward and
     * invalid lambdas handed to the loaders write to the same list, so the exact-list assertions
     * also prove that neither of them fired.
     */
    private val callback = object : RenderCallback {
        override fun onShow(ad: Ad, px: Int, py: Int) { events += "show" }
        override fun onReward(ad: Ad) { events += "reward" }
        override fun onClose(ad: Ad) { events += "close" }
        override fun onError(code: Int, message: String?) { events += "error $code" }
    }

    @Test
    fun `a network reward video rewards only when watched to its end, not when skipped`() {
        signUp()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val play = {
            AdLoaders.appScope.value.launch {
                AdLoaders.loadAndRenderRewardAd(activity, { events += "onReward" }, { events += "invalid $it" }, AdView(), callback, ItemData(activity))
            }
        }
        play()
        waitUntil { "show" in events }
        // The video shows in its own window, above the screen.
        tap((windowsAbove(activity.window.decorView).last() as ViewGroup).findViewWithText("跳过"))
        // Skipped: the close follows the show with no reward between them.
        assertEquals(listOf("show", "close"), events)

        events.clear()
        play()
        // No tap this time, so the close comes only once the video has played out, and the reward
        // has to come before it.
        waitUntil { "close" in events }
        assertEquals(listOf("show", "reward", "close"), events)
    }

    @Test
    fun `a local reward ad comes from the ad server with its bottom image, asks before it is left early and rewards after its countdown`() {
        signUp()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val shower = RewardShower().apply { this.activity = activity }
        announceNetwork()
        AdLoaders.appScope.value.launch {
            AdLoaders.loadAndRenderLocalRewardAd(activity, { events += "onReward" }, { events += "invalid $it" }, LocalRewardAdLoader(), callback, shower)
        }
        waitUntil { events.isNotEmpty() }
        // The loader has reported the show once it has started the player screen, and nothing else
        // may have come yet.
        assertEquals(listOf("show"), events)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LocalRewardActivity::class.java.name, intent.component?.className)

        // The player's media: the ad server's video, 30 s long, and its bottom image in the server's media directory.
        val bean = intent.getSerializableExtra("videoBean") as com.ralterix.android.ad.repository.model.VideoBean
        // ShadowMediaPlayer's setDataSource throws for a source with no registered media info, so
        // the video's url is given a duration of 30 000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bean.url!!), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val media = java.nio.file.Files.createTempDirectory("media").toFile()
        // The copy is named after the image url's last segment: for an imgUrl ending in /img/b.png
        // the file is b.png.
        java.io.File("src/main/res/drawable/meta_music_avatar_default.png").copyTo(java.io.File(media, bean.imgUrl!!.substringAfterLast('/')))
        System.setProperty("appserver.media", media.path)
        // The property is set only while the screen is built and until its video plays and its
        // bottom image has loaded. finally clears it even when that wait fails, so it can't reach
        // later tests.
        val screen = try {
            Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup().get()
                .also { waitUntil { it.viewModel.isPlaying && it.bottomImageView.drawable != null } }
        } finally {
            System.clearProperty("appserver.media")
        }
        // Closing before the countdown ends doesn't end the ad. It opens a dialog with the reward
        // tip, and continuing leaves events at the single show.
        tap(screen.findViewById(R.id.iv_close))
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("观看视频15s后即可获得奖励", ask.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        tap(ask.findViewById(R.id.tv_continue))
        assertEquals(listOf("show"), events)

        // Watched to the end of the countdown, leaving is the reward.
        waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); screen.viewModel.countdown.value == 0 }
        tap(screen.findViewById(R.id.iv_close))
        assertTrue(screen.isFinishing)
        assertEquals(listOf("show", "reward", "close"), events)
    }
}
