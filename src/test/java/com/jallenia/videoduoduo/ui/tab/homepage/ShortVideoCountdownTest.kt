package com.jallenia.videoduoduo.ui.tab.homepage

import apptest.ServerTest
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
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
}
