package com.jallenia.videoduoduo.ui.tab.homepage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import xyz.doikki.videoplayer.player.VideoView

class ShortVideoCountdownTest : ServerTest() {

    @Test
    fun `the video tab's count-down runs while the feed plays and ends in the red packet`() {
        val main = mainScreen()
        // The label under the feed, as the user sees it, counts each second without the tab being left.
        val countdown = main.findViewById<TextView>(R.id.tv_float_countdown_free)
        assertTrue(countdown.isShown)
        // The phone was last used yesterday: today's first minute of watching starts the day's count anew.
        MMKVUtil.put("last_init_watch_video_data_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        val seen = countdown.text.toString()
        assertTrue(seen, seen.startsWith("看视频 01:"))
        waitUntil { countdown.text.startsWith("看视频 01:") && countdown.text.toString() != seen }
        // A new user's first cool-down is two minutes of watching.
        waitUntil(30) { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); countdown.text == "观看时长奖励" }
        assertEquals(3, MMKVUtil["today_watch_short_video_duration", 0]) // the new day's 1, and its two minutes
    }

    @Test
    fun `a finger's swipe up turns the video tab's feed to the next video, which plays`() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30000, 0) }
        val main = mainScreen()
        announceNetwork()
        val feed = main.findViewById<ViewPager2>(R.id.vp2)
        waitUntil { (feed.adapter?.itemCount ?: 0) > 1 }
        val root = main.window.decorView
        drag(root, root.width / 2f, root.height * 0.6f, root.width / 2f, root.height * 0.2f)
        assertEquals(1, feed.currentItem)
        val page = waitFor { (feed.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) }.itemView
        waitUntil { descendants(page).any { it is VideoView && it.isPlaying } }
    }

    @Test
    fun `the sign-in icon opens its dialog from 10 o'clock, as its text says`() {
        // The phone's clock reads 10 o'clock: its time zone is the one where it is 10 now.
        val zone = TimeZone.getDefault()
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format((10 - hour + 36) % 24 - 12)))
        try {
            val main = mainScreen()
            tap(main.findViewById(R.id.iv_sign))
            val fragment = main.supportFragmentManager.fragments.first { it is ShortVideoFragment }
            waitFor { fragment.childFragmentManager.findFragmentByTag("SignInDialogFragment") }
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
