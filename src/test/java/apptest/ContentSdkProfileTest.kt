/*
 * Opens user profiles the way the SDK does and checks them against the server's open-platform
 * answers, which the test reads over HTTP. open builds the activity from the intent that start
 * queues on the application. page turns the works/likes pager and then waits for that tab's
 * fragment. The first test checks the works and likes tabs and follows a work into the profile
 * feed. The second follows and likes as a new user before the profile opens, so the header must
 * count both.
 */
package apptest

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.CountFormatter
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragment
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListFragment
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileActivity
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfigBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A user's profile as the SDK opens it (AosUserProfileActivity.start, as the feed's avatar does),
 * against the open-platform stand-in. Native graphics give the header's text its real height, so
 * the first row of works shows below it where a finger reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentSdkProfileTest : ServerTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * start only queues an intent on the application; the activity is built from the next queued
     * start, so an earlier start that no test has read would be taken instead.
     */
    private fun open(secUid: String) = AosUserProfileActivity.start(app, ProfilePageConfigBuilder().withSecUid(secUid).build()).let {
        Robolectric.buildActivity(AosUserProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The works (0) or likes (1) tab, turned to as the user does. */
    private fun page(profile: AosUserProfileActivity, index: Int): AosRecyclerListFragment<*, *> {
        profile.findViewById<ViewPager>(R.id.user_works_viewpage).currentItem = index
        val fragment = profile.supportFragmentManager.findFragmentByTag(AosUserProfileFragment.FragmentTag) as AosUserProfileFragment
        // A null from getFragment keeps waitFor polling; a fragment of another type fails the
        // cast.
        return waitFor { fragment.adapter.getFragment(index) } as AosRecyclerListFragment<*, *>
    }

    @Test
    fun `a profile shows the server's user, fills its works and likes, and a work opens the profile feed`() {
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup() // the app's start initialises the SDK
        // Asked with an empty token, as a signed-out caller; the regex takes the first total in
        // the answer.
        val worksOnServer = Regex("\"total\":(\\d+)").find(openPlatform("user/published_video?to_sec_uid=creator1&count=50", ""))!!.groupValues[1].toInt()

        val creator = open("creator1")
        waitUntil { creator.findViewById<TextView>(R.id.user_name_tv).text.toString() == "旅行日记" }
        val works = page(creator, 0)
        // The tab loads at most 20 works: with 35 on the server it waits for 20, with 7 it waits
        // for 7.
        waitUntil { works.vm.getDataSize() == minOf(worksOnServer, 20) }
        // The second work is tapped, so the selectedIndex check below can't pass on a default of
        // 0.
        tap(works.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.item_container))
        val feedIntent = nextStarted(creator, AosUserProfileFeedActivity::class.java)
        val feed = Robolectric.buildActivity(AosUserProfileFeedActivity::class.java, feedIntent).setup().get()
        val feedFragment = feed.supportFragmentManager.findFragmentByTag(AosUserProfileFeedFragment.FragmentTag) as AosUserProfileFeedFragment
        // The profile feed gets the works the tab has loaded, so its size must match the tab's
        // data size.
        waitUntil { feedFragment.vm.liveState.value!!.initialData.size == works.vm.getDataSize() }
        assertEquals(1, feedFragment.vm.selectedIndex)

        // a user who liked one of the creator's works: the likes tab lists it
        val token = "profile-liker-" + System.nanoTime()
        // The creator's first work, whose id the new user likes and the likes tab must then list.
        val aid = Regex("\"aweme_id\":\"(\\d+)\"").find(openPlatform("user/published_video?to_sec_uid=creator1&count=1", ""))!!.groupValues[1]
        openPlatform("digg?aweme_id=$aid&type=1", token)
        // The sec_uid the server gave this token's user, which the profile needs to open.
        val secUid = Regex("\"sec_uid\":\"(\\w+)\"").find(openPlatform("user/info", token))!!.groupValues[1]
        val liker = open(secUid)
        val likes = page(liker, 1)
        waitUntil { likes.vm.getDataSize() == 1 }
        assertEquals(aid, (likes.vm.stateData.value!!.initialData[0] as AwemeItem).aweme.aid)
    }

    @Test
    fun `a creator's profile counts the server's fans and likes, a new follow and like among them`() {
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup() // the app's start initialises the SDK
        // Asked again on each call, so before and after are separate snapshots.
        fun user(): JsonObject = JsonParser.parseString(openPlatform("user/profile?sec_uid=creator1")).asJsonObject.getAsJsonObject("user")
        val before = user()
        // A new token per run gives a new user, so the follow and like each raise a count by
        // exactly one.
        val fan = "profile-fan-" + System.nanoTime()
        val aid = Regex("\"aweme_id\":\"(\\d+)\"").find(openPlatform("user/published_video?to_sec_uid=creator1&count=1", ""))!!.groupValues[1]
        openPlatform("follow?to_sec_uid=creator1&action_type=1", fan)
        openPlatform("digg?aweme_id=$aid&type=1", fan)
        val after = user()
        assertEquals(before["fan_count"].asLong + 1, after["fan_count"].asLong)
        assertEquals(before["total_favorited"].asLong + 1, after["total_favorited"].asLong)

        val creator = open("creator1")
        // Compared as the formatted text the header shows; the likes count is read once the fan
        // count has loaded.
        waitUntil { creator.findViewById<TextView>(R.id.follower_count).text.toString() == CountFormatter.formatCount(after["fan_count"].asLong) }
        assertEquals(CountFormatter.formatCount(after["total_favorited"].asLong), creator.findViewById<TextView>(R.id.diag_count).text.toString())
    }
}
