package com.jallenia.videoduoduo.ui.tab.homepage

import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class ShortVideoCountdownTest : ServerTest() {

    @Test
    fun `the video tab's count-down runs while the feed plays and ends in the red packet`() {
        val main = mainScreen()
        val countdown = main.dataBinding.tvFloatCountdown
        waitUntil { countdown.text.startsWith("看视频 01:") }
        // A new user's first cool-down is two minutes of watching.
        waitUntil(30) { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); countdown.text == "领取红包" }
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
