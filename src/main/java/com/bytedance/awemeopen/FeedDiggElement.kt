/*
 * Shows the like control for one feed item and sends like and unlike requests through a shared
 * statistics service. bind stores the item, clears both flags, registers this element as a
 * listener and copies the like count and liked state into the model. onDiggChanged repeats that
 * copy when the service reports a change for the same aid. The click observer set up in onBind
 * either reports and cancels an existing like or calls performDigg. performDigg uses
 * diggInProgress to drop taps while a like request is pending.
 */
package com.bytedance.awemeopen

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.digg.DiggType
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class FeedDiggElement(
    val activity: FragmentActivity,
    private val viewModel: FeedPagerListViewModel
)
    : BaseElement<DiggViewEvent, DiggViewModel, DiggConfig, AwemeViewState>(activity), DiggListener2 {

    /**
     * Set only in bind, so refreshDiggState, onDiggChanged and the click observer throw
     * UninitializedPropertyAccessException if they run before the first bind.
     */
    lateinit var item: AwemeViewState
    /**
     * True from just before likeService.digg until one of its listener callbacks runs.
     */
    private var diggInProgress: Boolean = false
    /**
     * Cleared only in bind, so each binding sends at most one cancel report and one cancelDigg
     * call.
     */
    var reported: Boolean = false

    private val likeService: AwemeStatisticsService = AoServiceManager.get(AwemeStatisticsService::class.java)

    override fun bind(data: AwemeViewState) {
        // Removes this listener before bind adds it again, so a rebound element does not keep an
        // earlier registration.
        resetElement()
        show()
        item = data
        diggInProgress = false
        reported = false
        likeService.addListener(this)
        refreshDiggState()
    }

    override fun createEvent(): DiggViewEvent = DiggViewEvent()

    override fun createModel(): DiggViewModel = DiggViewModel()

    override fun createView(): ElementView<DiggViewEvent, DiggViewModel> {
        // A holder that draws both icons is used only when the config supplies both values;
        // otherwise the presenter is used.
        return if (config.primaryValue != null && config.secondaryValue != null) {
            DiggViewHolder(
                context = context,
                event = event,
                model = model,
                unlikedIcon = config.primaryValue!!,
                likedIcon = config.secondaryValue!!
            )
        } else {
            DiggPresenter(
                context = context,
                event = event,
                model = model
            )
        }
    }

    override val priorityRule: ItemNode
        get() = TabTypes.TAB_TWO

    override fun onDiggChanged(aid: String) {
        // The service calls every registered listener, so changes for other items are ignored
        // here.
        if (aid != item.aweme.aid) return
        refreshDiggState()
    }

    fun refreshDiggState() {
        // durationData receives the count and isMutedData the liked flag, both read fresh from the
        // service.
        model.durationData.value = likeService.getDiggCount(activity, item.aweme)
        model.isMutedData.value = likeService.isDigged(activity, item.aweme)
    }

    override fun onBind() {
        // observeForever has no lifecycle owner, so this observer stays attached until it is
        // removed explicitly.
        event.feedListData.observeForever {
            viewModel.autoPlayHelper?.tryCloseAutoPlay()
            if (likeService.isDigged(activity, item.aweme)) {
                if (likeService.isDigged(activity, item.aweme) && !reported) {
                    reported = true
                    // cancel digg
                    AoServiceManager.get(IEventReportService::class.java)
                        .reportLikeCancel(
                            viewModel.getRequestKey(),
                            item.aweme.author?.uid ?: "", item.aweme.aid ?: "", item.aweme.logPb?.imprId ?: "",
                            GsonHolder.gson.toJson(item.aweme.logPb), AosEventReporter.isAuthorEnabled(item.aweme), null
                        )
                    likeService.cancelDigg(context, item.aweme, LikeCancelCallback(this))
                }
            } else {
                performDigg(DiggType.from_click_right_bar)
            }
        }
    }

    fun performDigg(diggType: DiggType) {
        if (likeService.isDigged(activity, item.aweme)) return
        if (diggInProgress) return
        // Ordinal 0 is reported as "detail_bottom_bar" and ordinal 1 as "double_like".
        val diggFrom = when (diggType.ordinal) {
            0 -> "detail_bottom_bar"
            1 -> "double_like"
            else -> throw NoWhenBranchMatchedException()
        }
        AoServiceManager.get(IEventReportService::class.java)
            .reportLike(
                viewModel.getRequestKey(),
                item.aweme.author?.uid ?: "", item.aweme.aid ?: "", item.aweme.logPb?.imprId ?: "",
                GsonHolder.gson.toJson(item.aweme.logPb), diggFrom, AosEventReporter.isAuthorEnabled(item.aweme), null
            )
        // Set after the report is sent and before the request starts; each callback below clears
        // it.
        diggInProgress = true
        likeService.digg(context, item.aweme, object : LikeActionListener {
            override fun onAidChanged(aid: String) {
                // Callbacks for a different aid leave diggInProgress set, so performDigg keeps
                // returning early for this item.
                if (aid == item.aweme.aid) {
                    model.isPlayingData.value = true
                    refreshDiggState()
                    diggInProgress = false
                }
            }

            override fun onOperateFailed() {
                AoToast.makeText(context, R.string.aos_digg_failed, Toast.LENGTH_SHORT).show()
                diggInProgress = false
            }
            override fun onNeedLogin(callBack: LoginTrigger?) {
                loginForProfile(
                    activity,
                    AOLoginType.AOLoginType_LIKE,
                    callBack,
                    viewModel
                )
                // Cleared as soon as the login flow starts, so the user can tap like again
                // afterwards.
                diggInProgress = false
            }
            override fun onNetworkUnavailable() {
                AoToast.makeText(context, R.string.aos_network_unavailable, Toast.LENGTH_SHORT).show()
                diggInProgress = false
            }
        })
    }

    private fun resetElement() {
        likeService.removeListener(this)
    }

    override fun onStop() {

    }

    override fun onDetach() {
        // Matches the addListener call in bind, so a detached element stops getting change
        // callbacks.
        likeService.removeListener(this)
    }

}
