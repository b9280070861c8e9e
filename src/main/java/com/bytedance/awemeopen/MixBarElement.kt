/*
 * Shows a bottom bar entry for the compilation that the bound feed item belongs to, and opens a
 * compilation feed screen when that entry is tapped. bind caches the item and its mix fields, then
 * either hides the bar or shows it and pushes the mix name into the model's string LiveData for
 * the view. onBind observes the event's profileLiveData, which the view built in createView
 * receives. Each emission reports a click and, when the cached item, mix id and current episode
 * are all present, starts MixAwemeFeedActivity with those values as extras. bind has to run before
 * a click for the cached fields to hold anything.
 */
package com.bytedance.awemeopen

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.feed.mix.MixAwemeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.bottombar.mix.MixBarElementView
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService

class MixBarElement(
    val activity: FragmentActivity,
    private val feedPagerListViewModel: FeedPagerListViewModel
) : BaseElement<ProfileViewModel, StringViewModel, FeedPageConfig2, AwemeViewState>(activity) {
    private var feedItem: AwemeViewState? = null
    private var mixId: String? = null
    private var mixName: String? = null
    private var currentEpisode: Int? = null
    private var updateToEpisode: Int? = null
    override fun bind(data: AwemeViewState) {
        // The config check comes before caching, so when config hides the bar the fields keep
        // whatever the previous bind stored.
        if (config.hideBottomBar) {
            hide()
            return
        }
        feedItem = data
        mixId = data.aweme.mixInfo?.mixId
        mixName = data.aweme.mixInfo?.mixName
        currentEpisode = data.aweme.mixInfo?.statis?.currentEpisode
        updateToEpisode = data.aweme.mixInfo?.statis?.updatedToEpisode

        val name = mixName
        val current = currentEpisode
        // Episode 0 still shows the bar, since only a null or negative episode or a null or empty
        // name hides it; for example a name with currentEpisode 3 shows the bar and posts that
        // name.
        if (name.isNullOrEmpty() || current == null || current < 0) {
            // 不满足拿到所有数据的需求时，隐藏该入口
            hide()
            return
        }

        show()
        model.stringLiveData.setValue(name)
    }

    override fun onBind() {
        event.profileLiveData.observe(object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                // The click is reported before the null checks below, so it is sent even when no
                // screen is opened, and any missing value is reported as an empty string.
                AoServiceManager.get(IEventReportService::class.java).reportCompilationBarClick(
                    feedPagerListViewModel.getRequestKey(),
                    feedItem?.aweme?.author?.uid ?: "",
                    feedItem?.aweme?.aid ?: "",
                    mixId ?: ""
                )
                val sceneIdEnterFrom = feedPagerListViewModel.getRequestKey()
                // The shared player's position is read at click time and passed on as the
                // currentPosition extra.
                val memberCurrentPosition =
                    feedPagerListViewModel.playerHelper.sharedPlayer.currentPosition
                // A null item, mix id or current episode ends the handling here without launching,
                // while mix name and updated episode may be null and are still put as extras.
                val aweme = feedItem?.aweme ?: return
                val mixId = mixId ?: return
                val currentEpisode = currentEpisode ?: return
                val mixName = mixName
                val updateToEpisode = updateToEpisode
                // The aweme goes through a static field of MixAwemeFeedActivity, not through an
                // intent extra, and each later click overwrites it.
                MixAwemeFeedActivity.enterAweme = aweme
                val intent = Intent(
                        activity,
                        MixAwemeFeedActivity::class.java
                    )
                intent.putExtra("mixName", mixName)
                intent.putExtra("updateEpisode", updateToEpisode)
                intent.putExtra("mixId", mixId)
                intent.putExtra("currentEpisode", currentEpisode)
                intent.putExtra("currentPosition", memberCurrentPosition)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.putExtra("scene_id_enter_from", sceneIdEnterFrom)
                // A PlaybackStats named enter_play with the current time is stored only when no
                // holder exists yet, so an existing holder keeps its earlier start time.
                SingletonHolder.currentHolder ?: run {
                    val stats = PlaybackStats().apply {
                        startTime = System.currentTimeMillis()
                        name = "enter_play"
                    }
                    SingletonHolder.currentHolder = stats
                }
                activity.startActivity(intent)
            }
        })
    }

    override fun createEvent(): ProfileViewModel {
        return ProfileViewModel()
    }

    override fun onStop() {

    }

    override fun onDetach() {

    }

    override val priorityRule: ItemNode
        get() = SpanConfigs.DEFAULT

    override fun createModel(): StringViewModel {
        return StringViewModel()
    }

    override fun createView(): ElementView<ProfileViewModel, StringViewModel> {
        return MixBarElementView(context, event, model)
    }
}
