package apptest

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.home.AosHomeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.mix.MixAwemeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.mix.MixAwemeFeedFragment
import com.bytedance.awemeopen.apps.framework.report.WebReportActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The collection feed and the report page, opened from the SDK's home feed after the app's start. */
class ContentSdkMixTest : ServerTest() {
    private lateinit var feed: AosHomeFeedActivity

    @Before
    fun start() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        feed = openHomeFeed(main)
    }

    private fun server(path: String): JsonObject =
        JsonParser.parseString(openPlatform(path)).asJsonObject

    /** The view of [id] that shows on the screen (the current page's, not a neighbour page's off the screen). */
    private fun shown(id: Int): View = waitFor { descendants(feed.window.decorView).firstOrNull { it.id == id && it.isShown && it.getGlobalVisibleRect(Rect()) } }

    @Test
    fun `the mix bar opens the collection, whose list shows the server's items and turns the feed to the one tapped`() {
        // The feed turned to the first item in a collection, whose page shows the mix bar.
        val recommend = recommendFeed(feed)
        val loaded = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.isNotEmpty() } }
        recommend.viewPager.setCurrentItem(loaded.indexOfFirst { it.aweme.mixInfo != null }, false) // swiped to, without the settling animation the test's window does not draw
        tap(waitFor { (shown(R.id.aos_feed_bottom_bar) as ViewGroup).getChildAt(0)?.takeIf { it.isShown } })
        val intent = nextStarted(feed, MixAwemeFeedActivity::class.java)
        val mix = server("mix/aweme?mix_id=${intent.getStringExtra("mixId")}&count=50").getAsJsonObject("data")
        val items = mix.getAsJsonArray("aweme_list").map { it.asJsonObject }
        val activity = Robolectric.buildActivity(MixAwemeFeedActivity::class.java, intent).setup().get()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter!!.itemCount == items.size } }
        assertEquals(items[0].getAsJsonObject("mix_info")["mix_name"].asString, activity.findViewById<TextView>(R.id.mix_name).text.toString())
        // The sheet's list scrolled to its end, as the user scrolls it.
        list.scrollToPosition(items.size - 1)
        val last = waitFor { list.findViewHolderForAdapterPosition(items.size - 1)?.itemView?.takeIf { it.getGlobalVisibleRect(Rect()) } }
        assertTrue(descendants(last).any { (it as? TextView)?.text?.contains(items.last()["desc"].asString) == true })
        tap(last)
        val fragment = activity.supportFragmentManager.findFragmentByTag(MixAwemeFeedFragment.FragmentTag) as MixAwemeFeedFragment
        waitUntil { fragment.vm.positionLiveData.value == items.size - 1 }
    }

    @Test
    fun `report in the long-press panel signs in and opens the item's report page`() {
        val item = server("feed?count=1&max_cursor=0").getAsJsonArray("aweme_list")[0].asJsonObject // the page shown first
        val t = SystemClock.uptimeMillis()
        shown(R.id.item_gesture_fl).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(feed.supportFragmentManager.findFragmentByTag("AosFeedBottomPanelDialogFragment")!!.requireView().findViewById(R.id.report_ll))
        // not signed in: the SDK's sign-in sheet, then the web auth page
        ShadowLooper.idleMainLooper()
        signInOnSheet(feed)
        val report = Robolectric.buildActivity(WebReportActivity::class.java, nextStarted(feed, WebReportActivity::class.java)).setup().get()
        val page = report.findViewById<FrameLayout>(R.id.webview_fl).getChildAt(0) as WebView
        val url = shadowOf(page).lastLoadedUrl
        val author = item.getAsJsonObject("author")
        assertTrue(url, url.contains("report_type=video&object_id=${item["aweme_id"].asString}&enter_from=ao_feed&owner_id=${author["uid"].asString}"))
    }
}
