/*
 * Hosts a feed for one mix. It reads the mix id, name, episode numbers and start position from the
 * launching intent and shows the name and update label in a top bar. It then forwards the launch
 * parameters to MixAwemeFeedFragment as arguments and displays it in fl_content. The static
 * enterAweme is handed to MixAwemeFeedViewModel.sharedAweme during bind, so callers must set it
 * before starting the activity. onDestroy clears it again.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.awemeopen.FeedContainer
import com.bytedance.awemeopen.AosControllerImpl
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.framework.AosSimpleBaseActivity
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class MixAwemeFeedActivity : AosSimpleBaseActivity(), FeedContainer {
    companion object {
        const val MIX_ID = "mixId"
        const val MIX_NAME = "mixName"
        const val SCENE_ID_ENTER_FROM = "scene_id_enter_from"
        const val UPDATE_EPISODE = "updateEpisode"
        const val CURRENT_EPISODE = "currentEpisode"
        const val ENTER_PLAY_POSITION = "currentPosition"
        /**
         * A static hand-off outside the intent. It is cleared in onDestroy so a finished activity
         * does not keep the aweme alive.
         */
        var enterAweme: Aweme? = null
    }

    override fun getParentViewGroup(): RelativeLayout {
        return findViewById(R.id.root_layout)
    }

    override fun layoutRes(): Int {
        return R.layout.aos_activity_mix_feed
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * Reserves the mix bottom bar's height as the feed container's bottom margin.
     */
    override fun getBottomMargin(): Int {
        return resources.getDimensionPixelOffset(R.dimen.aos_mix_activity_bottom_bar_height)
    }

    private var mixId: String? = null
    private var mixName: String? = null
    private var updatedToEpisode: Int? = null
    private var sceneIdEnterFrom: String? = null
    private var fragment: MixAwemeFeedFragment? = null
    override fun onBind() {
        super.onBind()
        mixId = intent.getStringExtra(MIX_ID)
        mixName = intent.getStringExtra(MIX_NAME)
        // A missing extra yields 0, so the label then shows episode 0.
        updatedToEpisode = intent.getIntExtra(UPDATE_EPISODE, 0)
        sceneIdEnterFrom = intent.getStringExtra(SCENE_ID_ENTER_FROM)
        findViewById<TextView>(R.id.mix_name).text = mixName
        findViewById<TextView>(R.id.mix_updated_episode).text =
            resources.getString(R.string.aos_mix_update_episode, updatedToEpisode)

        MixAwemeFeedViewModel.sharedAweme = enterAweme

        // Reuse the fragment already attached under the tag, otherwise create a new one
        val existingFragment = supportFragmentManager.findFragmentByTag("tag_MixAwemeFeedFragment")
        // Reuses a fragment already restored under the tag, for example after recreation, so a
        // second copy is not added. Its arguments are replaced on every bind.
        val mixFragment = existingFragment as? MixAwemeFeedFragment
            ?: MixAwemeFeedFragment::class.java.newInstance()
        fragment = mixFragment
        mixFragment.arguments = Bundle().apply {
            putString(MIX_ID, mixId)
            putString(SCENE_ID_ENTER_FROM, sceneIdEnterFrom)
            // Both extras fall back to -1 when the intent lacks them.
            putInt(CURRENT_EPISODE, intent.getIntExtra(CURRENT_EPISODE, -1))
            putLong(ENTER_PLAY_POSITION, intent.getLongExtra(ENTER_PLAY_POSITION, -1))
        }
        AosControllerImpl.showFragment(
            supportFragmentManager,
            R.id.fl_content,
            fragment!!,
            "tag_MixAwemeFeedFragment"
        )
        findViewById<LinearLayout>(R.id.mix_bar).setOnClickListener {
            fragment?.showMixAwemeListDialog()
        }
    }

    override fun finish() {
        super.finish()
        // The fragment is notified only after the activity's own finish has run.
        fragment?.onActivityFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        enterAweme = null
    }
}
