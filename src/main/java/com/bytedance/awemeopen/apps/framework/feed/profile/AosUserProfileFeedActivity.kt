/*
 * Opens the profile video feed in its own activity and hosts one feed fragment in it. The
 * companion starter builds the intent, installs a playback-stats holder only when none is set, and
 * then launches. Later, onBind reads the hide-long-press flag from the extras and wraps it in a
 * page config. It then shows the fragment, reusing one already attached under the same tag.
 */
package com.bytedance.awemeopen.apps.framework.feed.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.awemeopen.AosControllerImpl
import com.bytedance.awemeopen.PlaybackStats
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SingletonHolder
import com.bytedance.awemeopen.apps.framework.framework.AosSimpleBaseActivity
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfigBuilder

class AosUserProfileFeedActivity : AosSimpleBaseActivity() {
    private val TAG = "AosUserProfileFeedActivity"

    companion object {
        const val BUNDLE_KEY_HIDE_LONG_PRESS_TAB = "hide_long_press_tab"
        /**
         * NEW_TASK lets a non-activity context, such as the application, start this screen.
         */
        fun startActivity(context: Context, extras: Bundle?) {
            val intent = Intent(context, AosUserProfileFeedActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(extras)
            // An existing holder is left alone, so a timing already in progress keeps its start
            // time.
            if (SingletonHolder.currentHolder == null) {
                SingletonHolder.currentHolder = PlaybackStats().apply {
                    startTime = System.currentTimeMillis()
                    this.name = "user_profile_play"
                }
            }
            context.startActivity(intent)
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun layoutRes(): Int = R.layout.aos_activity_profile_feed

    override fun onBind() {
        super.onBind()
        // Only a Byte extra equal to 1 hides the tab. Missing extras or a missing key fall back to
        // 0, so the tab stays visible.
        val hideByte: Byte = intent.extras?.getByte(BUNDLE_KEY_HIDE_LONG_PRESS_TAB, 0) ?: 0
        val isHide = hideByte == 1.toByte()

        // Reusing the fragment found by tag keeps a second copy from being stacked into fl_content
        // when the activity is recreated.
        val fragment: AosUserProfileFeedFragment =
            (supportFragmentManager.findFragmentByTag(AosUserProfileFeedFragment.FragmentTag)
                    as? AosUserProfileFeedFragment) ?: AosUserProfileFeedFragment()
        val arg = Bundle()
        arg.putParcelable(
            "FEED_PAGE_CONFIG_CONFIG_KEY", FeedPageConfigBuilder()
                .withHideLongPressTab(isHide).build()
        )
        fragment.arguments = arg
        AosControllerImpl.showFragment(
            supportFragmentManager, R.id.fl_content, fragment,
            AosUserProfileFeedFragment.FragmentTag
        )
    }
}
