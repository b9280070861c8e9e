package com.bytedance.awemeopen

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apptest.ServerTest
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationLayout
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationView
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimationLottieView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The feed's right bar as the SDK opens it after the app's start: each tap changes the server and the count shown. */
class ContentSdkRightBarTest : ServerTest() {

    @Test
    fun `follow, digg, collect and share on the right bar change the server's state and the counts`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        val feed = openHomeFeed(main)
        val bar = waitFor { feed.findViewById<View>(R.id.digg_container)?.takeIf { it.isShown }?.parent as ViewGroup? }
        // The page shown first is the server's first feed item.
        val aid = list("feed?count=1&max_cursor=0", "")["aweme_id"].asString

        // Follow asks for sign-in first (the SDK's sheet in the feed, then the web auth page), then follows the author.
        val follow = descendants(bar).filterIsInstance<AoAnimationLottieView>().first { it.isShown }
        tap(follow)
        ShadowLooper.idleMainLooper()
        signInOnSheet(feed)
        val token = waitFor { AoServiceManager.get(ILoginService::class.java).getLoginInfo(feed)?.accessToken }
        waitUntil { item(aid, token).getAsJsonObject("author")["follow_status"].asInt == 1 }
        // The follow badge plays its animation and leaves. Robolectric's windows report GONE, so
        // the test makes the badge's drawable visible as a shown window does.
        waitFor { (follow.drawable as? LottieDrawable)?.takeIf { it.composition != null } }.setVisible(true, false)
        waitUntil { follow.visibility == View.INVISIBLE }

        // Digg: the server likes the item, the heart plays its animation and the count goes up by one.
        val diggCount = bar.findViewById<TextView>(R.id.digg_count)
        val likes = item(aid, token).getAsJsonObject("statistics")["digg_count"].asInt
        tap(bar.findViewById(R.id.digg_container))
        waitUntil { item(aid, token)["user_digged"].asInt == 1 }
        val heart = bar.findViewById<DiggAnimationLayout>(R.id.digg).diggViews["common"] as DiggAnimationView
        waitFor { heart.animationDrawable }
        waitUntil { diggCount.text.toString() == (likes + 1).toString() }

        // Collect: the server keeps the item and the collect count shown goes up by one.
        val collectCount = bar.findViewById<TextView>(R.id.collect_count)
        val collects = item(aid, token).getAsJsonObject("statistics")["collect_count"].asInt
        tap(bar.findViewById(R.id.collect_container))
        waitUntil { item(aid, token)["collect_stat"].asInt == 1 }
        waitUntil { collectCount.text.toString() == (collects + 1).toString() }
        assertEquals(1, item(aid, token)["user_digged"].asInt)

        // Share: the system's share sheet with the item's link.
        tap(bar.findViewById(R.id.share_container))
        val send = shadowOf(feed).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(item(aid, token).getAsJsonObject("share_info")["share_url"].asString))
    }

    /** The item as the server lists it for the signed-in user. */
    private fun item(aid: String, token: String) = list("specified/items?aweme_ids=$aid", token)

    private fun list(path: String, token: String): JsonObject {
        val body = JsonParser.parseString(openPlatform(path, token)).asJsonObject
        return body.getAsJsonArray("aweme_list")[0].asJsonObject
    }
}
