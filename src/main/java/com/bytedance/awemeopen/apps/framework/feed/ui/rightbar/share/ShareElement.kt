package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.share

import com.bytedance.awemeopen.BaseReady
import androidx.fragment.app.FragmentActivity

import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.ShareEvent
import com.bytedance.awemeopen.ShareModel
import com.bytedance.awemeopen.ShareViewHolder
import com.bytedance.awemeopen.AwemeDataHolder
import com.bytedance.awemeopen.ElementModel
import com.bytedance.awemeopen.ElementPresenter
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.ItemNode
import com.bytedance.awemeopen.TabTypes
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.export.api.share.ISharePanel
import com.bytedance.awemeopen.infra.util.ToastUtils

/**
 * Right-bar share button. It shows only when sharing is enabled, a share panel is configured and
 * the item has a title, description and URL.
 */
class ShareElement(
    val activity: FragmentActivity,
    val vm: FeedPagerListViewModel
) : BaseElement<ShareEvent, ShareModel, BaseReady, AwemeViewState>(activity) {
    var aweme: Aweme? = null
    var awemeItem: AwemeItem? = null

    private val sharePanel: ISharePanel? by lazy {
        AosExtConfig.service.sharePanel
    }

    override fun bind(data: AwemeViewState) {
        // The cast throws for null or for any data that is not an AwemeItem.
        val currentAwemeItem = data as AwemeItem

        aweme = currentAwemeItem.aweme
        if (AosExtConfig.service.shareConfig.isEnableShare && sharePanel != null) {
            // 如果分享面板不存在，则直接隐藏
            val shareUrl = currentAwemeItem.aweme.shareInfo?.shareUrl
            val shareDesc = currentAwemeItem.aweme.shareInfo?.shareDesc
            val shareTitle = currentAwemeItem.aweme.shareInfo?.shareTitle
            // A null or empty title, description or URL hides the button, so the panel never opens
            // with a blank field.
            if (shareUrl.isNullOrEmpty() || shareDesc.isNullOrEmpty() || shareTitle.isNullOrEmpty()) {
                hide()
            } else {
                show()
                // 转发数
                (model as ShareModel).countLiveData.value =
                    currentAwemeItem.aweme.statistics?.shareCount ?: 0L
            }
        } else {
            hide()
        }
        // Stored even when the button is hidden, because the click handler reads this rather than
        // the bound data.
        this.awemeItem = currentAwemeItem
    }

    override fun createModel(): ShareModel = ShareModel()

    override fun createView(): ElementView<ShareEvent, ShareModel> = ShareViewHolder(context, event as ShareEvent, model as ShareModel)

    override fun createEvent(): ShareEvent = ShareEvent()

    override val priorityRule: ItemNode get() = TabTypes.TAB_FIVE

    override fun onBind() {
        (event as ShareEvent).clickLiveData.observeForever {
            awemeItem?.let {
                val isFirstVideo = AosEventReporter.isHomepageHot(vm.requestKey, it)
                vm.autoPlayHelper?.closeAutoPlay()
                // onDetach clears aweme, so a click after detach reports nothing and opens no
                // panel.
                aweme?.let { thisAweme ->
                    val params = AoServiceManager
                        .get(IEventReportService::class.java)
                        .calculateHostCommonParams(
                            vm.requestKey,
                            thisAweme.author?.uid ?: "",
                            thisAweme.aid ?: "",
                            thisAweme.logPb?.imprId ?: "",
                            GsonHolder.gson.toJson(thisAweme.logPb),
                            thisAweme.author?.isFollower() ?: false,
                            isFirstVideo,
                            null
                        )
                    // Takes the same arguments as the params above. Those params also go to the
                    // panel as eventExtra.
                    AoServiceManager.get(IEventReportService::class.java)
                        .reportClickShareButton(
                            vm.requestKey,
                            thisAweme.author?.uid ?: "",
                            thisAweme.aid ?: "",
                            thisAweme.logPb?.imprId ?: "",
                            GsonHolder.gson.toJson(thisAweme.logPb),
                            thisAweme.author?.isFollower() ?: false,
                            isFirstVideo,
                            null
                        )
                    // Without a share panel, a toast is shown instead of the panel.
                    sharePanel?.let { thisPanel ->
                        thisPanel.showPanel(
                            activity = activity,
                            groupId = try {
                                // A non-numeric aid such as "abc" is passed as groupId -1 instead
                                // of throwing.
                                thisAweme.aid!!.toLong()
                            } catch (e: Exception) {
                                -1
                            },
                            shareTitle = thisAweme.shareInfo?.shareTitle ?: "",
                            shareDesc = thisAweme.shareInfo?.shareDesc ?: "",
                            shareUrl = thisAweme.shareInfo?.shareUrl ?: "",
                            shareThumbUrl = "http://images.example/share/thumb.png",
                            serviceExtra = AwemeDataHolder(thisAweme),
                            eventExtra = params
                        ) { _, _ ->
                            vm.autoPlayHelper?.tryReOpenAutoPlay()
                        }
                    }
                        ?: ToastUtils.showToast(
                            context = context,
                            text = "评论面板未实现"
                        )
                }
            }
        }
    }

    override fun onDetach() {
        aweme = null
    }
}
