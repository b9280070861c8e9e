/*
 * Fragment that pages vertically through a mix's videos, backed by MixAwemeFeedViewModel, and
 * mirrors every load result into the activity-scoped MixAwemeListDialogViewModel that feeds a
 * bottom-sheet episode list. createViewModel takes the entry aweme from a static slot and reads
 * the launch arguments. onViewCreated registers the shared player with PlayerRegistry under a
 * per-instance key, and onDestroyView undoes this. onBind adds page listeners that onUnBind
 * removes. Picks in the dialog flow back through selectedAweme into updatePosition, and its
 * isEmpty and isError flags start loadMore and loadForward.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedContainer
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.FeedPageConfig2
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.PendantController
import com.bytedance.awemeopen.PlayPositionEvent
import com.bytedance.awemeopen.PlayerRegistry
import com.bytedance.awemeopen.PlayerStateListener
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.VideoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.ui.seekbar.FeedSeekBarHelper
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetFragment
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosFeedPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.player.AutoPlayHelper
import com.bytedance.awemeopen.apps.framework.player.VideoPreRenderHelper
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.log.AoLogger

class MixAwemeFeedFragment : AosFeedPagerListFragment<MixAwemeFeedViewModel>() {
  override fun viewModelClass(): Class<MixAwemeFeedViewModel> {
    return MixAwemeFeedViewModel::class.java
  }

  companion object {
    const val MIX_ID = "mixId"
    const val CURRENT_EPISODE = "currentEpisode"
    const val FragmentTag = "tag_MixAwemeFeedFragment"
    const val ENTER_PLAY_POSITION = "currentPosition"
    const val SCENE_ID_ENTER_FROM = "scene_id_enter_from"
  }

  private var pendantHelper: PendantController? = null
  /**
   * Unique per fragment instance (creation time plus hash code), so two mix pages never share a
   * key in PlayerRegistry; onDestroyView removes it.
   */
  private val pageKey = "MixAwemeFeedFragment_${System.currentTimeMillis()}_${hashCode()}"

  /**
   * -1 means there is no pending start position; the view holder lambda in aosCreateViewHolder
   * consumes the value and resets it.
   */
  private var enterPlayPosition: Long = -1
  private var sceneIdEnterFrom: String = ""

  /**
   * Lazy so requireContext runs only after attach; it drives the same playerHelper the view model
   * uses.
   */
  private val feedSeekBarHelper: FeedSeekBarHelper by lazy {
    FeedSeekBarHelper(
      requireContext(),
      vm.playerHelper
    )
  }

  private val videoPreRenderHelper: VideoPreRenderHelper by lazy {
    VideoPreRenderHelper(vm.playerHelper.sharedPlayer)
  }

  /**
   * Built once and handed to every view holder; when getFeedPageStyle returns null, both bar
   * configs stay null while showBottomBar is still true.
   */
  private val feedPageConfig: FeedPageConfig2 by lazy {
    FeedPageConfig2().apply {
      val styleConfig = AosExtConfig.service.getFeedPageStyle()
      topBarConfig = styleConfig?.getTopBarConfig()
      bottomBarConfig = styleConfig?.getBottomBarConfig()
      showBottomBar = true
      hideBottomBar = AosExtConfig.service.isHideBottomBar()
    }
  }

  override fun createViewModel() {
    super.createViewModel()
    // The static sharedAweme is copied into the view model and then cleared, so a later mix
    // fragment does not pick up the same entry aweme; its aid becomes pendingMixId for the
    // start-position and play-position checks.
    vm.pendingAweme = MixAwemeFeedViewModel.sharedAweme
    vm.pendingMixId = vm.pendingAweme?.aid
    MixAwemeFeedViewModel.sharedAweme = null
    vm.mixId = arguments?.getString(MIX_ID) ?: ""
    vm.currentEpisode = arguments?.getInt(CURRENT_EPISODE) ?: 0
    // Bundle.getLong returns 0 for an absent key, so -1 results only when there is no arguments
    // bundle at all; a bundle without the key gives 0, which counts as a start position.
    enterPlayPosition = arguments?.getLong(ENTER_PLAY_POSITION) ?: -1
    enterPlayPosition = arguments?.getLong(ENTER_PLAY_POSITION) ?: -1
    sceneIdEnterFrom = arguments?.getString(SCENE_ID_ENTER_FROM) ?: ""
  }

  override fun aosItemViewType(
    position: Int,
    data: AwemeViewState
  ): Int {
    // One view type, so every item is built by aosCreateViewHolder as a VideoFeedViewHolder.
    return 1
  }

  override fun aosCreateViewHolder(
    parent: ViewGroup,
    type: Int
  ): AosPagerItemViewHolder<AwemeViewState> {
    // The impression helper both wraps the inflated item view and is passed as the config in
    // FeedGroupParameters.
    val config = AosExtConfig.service.getImpressionHelper()
    return VideoFeedViewHolder(
      FeedGroupParameters(
        config.wrapItemView(LayoutInflater.from(context).inflate(VideoFeedViewHolder.layoutId, parent, false)),
        parent,
        vm,
        activity,
        this,
        config,
        feedPageConfig,
        { 0 }
      ),
      feedSeekBarHelper,
      PageStayTimer(),
      videoPreRenderHelper,
      {
        // the entry video starts once at the position passed in the arguments
        if (vm.pendingMixId == it && enterPlayPosition >= 0) {
          // also returns the stored value while resetting the field to -1, so only the first bind
          // of the entry aweme gets it: 15000 is returned once, and later binds get null.
          enterPlayPosition.also { enterPlayPosition = -1 }
        } else {
          null
        }
      }
    )
  }

  override fun getPullDownType(): AosPagerListFragment.PullDownType {
    return AosPagerListFragment.PullDownType.LOAD_FORWARD
  }

  /**
   * Lazy because it needs viewPager; each fragment gets its own DefaultAutoPlayPolicy, so its
   * enabled flag is per page.
   */
  private val autoPlayHelper by lazy {
    AutoPlayHelper(
      viewPager,
      vm,
      DefaultAutoPlayPolicy()
    )
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Posting defers the work until the root view's queue runs it; the seek bar is laid out only
    // when the host activity implements FeedContainer, and the episode dialog opens after that.
    fragmentRootView.post {
      // bottom margin
      (requireActivity() as? FeedContainer)?.let { page ->
        feedSeekBarHelper.layout(
          page.getParentViewGroup(),
          page.getBottomMargin()
        )
      }
      showMixAwemeListDialog()
    }
    // This first access creates the lazy helper, and onBind later adds the same instance as a page
    // listener.
    vm.attachAutoPlayHelper(autoPlayHelper)
  }

  fun onActivityFinish() {
    // Reading the lazy property runs its block, so the play position is posted at most once per
    // fragment, whichever of this or onDestroyView comes first.
    sendPlayPosition
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The pendant is set up only when a callback is configured; the cast needs the fragment's root
    // view to be a FrameLayout.
    val pendantModel = AosExtConfig.service.getPendantCallback()
    if (pendantModel != null) {
      pendantHelper = PendantController(
        pendantModel,
        this,
        view as FrameLayout,
        { aweme }
      )
      pendantHelper?.attachPendant()
      // 添加监听
      pendantHelper?.let {
        vm.playerHelper.addPlayStatusListener(it)
      }
    }
    // PlayerRegistry both listens to play status and holds this page's controller under pageKey;
    // onDestroyView removes both.
    vm.playerHelper.addPlayStatusListener(PlayerRegistry)
    vm.playerHelper.addPlayStatusListener(videoPreRenderHelper)
    PlayerRegistry.putPlayerController(pageKey, vm.playerHelper)
  }

  override fun onBind() {
    super.onBind()
    // The scene id stays set while bound; onUnBind resets it to an empty string.
    AoServiceManager.get(
      IEventReportService::class.java
    ).setEnterFromSceneId(sceneIdEnterFrom)
    feedSeekBarHelper.create()
    viewPager.addOnPageChangeListener(feedSeekBarHelper)
    viewPager.addOnPageChangeListener(videoPreRenderHelper)
    viewPager.addOnPageChangeListener(autoPlayHelper)
    // These observers copy mix info, position and loading into the activity-scoped dialog view
    // model, which ViewModelProvider returns as the same instance for every get within this
    // activity.
    vm.mixInfo.observe(this) {
      ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
        .get(MixAwemeListDialogViewModel::class.java).mixData.value = it
    }
    vm.positionLiveData.observe(this) {
      ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
        .get(MixAwemeListDialogViewModel::class.java).selectedIndex.value = it
    }
    vm.loading.observe(this) {
      ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
        .get(MixAwemeListDialogViewModel::class.java).isVisible.value = it
    }

    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).selectedAweme.observe(this) { aweme ->
        var position = -1
        // Linear scan by aid; the last match wins, and with no match the position stays as it is.
        vm.liveState.value?.initialData?.forEachIndexed { index, feedItem ->
          if (aweme.aid == feedItem.aweme.aid) {
            position = index
          }
        }
        if (position >= 0) {
          vm.updatePosition(position)
        }
      }
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isEmpty.observe(this) {
        // The dialog raises isEmpty to ask for more items and isError to ask for earlier ones; the
        // success and failure callbacks below set these flags back to false.
        if (it) vm.loadMore()
      }

    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isError.observe(this) {
        if (it) vm.loadForward()
      }
  }

  override fun onUnBind() {
    super.onUnBind()
    viewPager.removeOnPageChangeListener(feedSeekBarHelper)
    viewPager.removeOnPageChangeListener(videoPreRenderHelper)
    viewPager.removeOnPageChangeListener(autoPlayHelper)
    AoServiceManager.get(IEventReportService::class.java).setEnterFromSceneId("")
  }

  override fun onFeedSelected(
    position: Int,
    data: AwemeViewState
  ) {
    feedSeekBarHelper.onFeedUpdate(data.aweme)
    pendantHelper?.pendant?.onVideoSelect(data.aweme.aid)
    // Keeps the registry's current aweme for this page in step with the selected item.
    PlayerRegistry.putAweme(pageKey, data.aweme)
  }

  override fun onRefreshSuccess(
    list: List<AwemeViewState>,
    interactive: Boolean,
    firstLoad: Boolean
  ) {
    super.onRefreshSuccess(list, interactive, firstLoad)
    // Each load callback pushes its flags and the whole current liveState into the dialog view
    // model, so the list mirrors the pager.
    MixAwemeListDialogViewModel.getInstance(requireActivity()).isFirstLoad = firstLoad
    MixAwemeListDialogViewModel.getInstance(requireActivity()).isEmpty.value = false
    MixAwemeListDialogViewModel.getInstance(requireActivity()).isInteractive = interactive
    MixAwemeListDialogViewModel.getInstance(requireActivity()).isError.value = false
    MixAwemeListDialogViewModel.getInstance(requireActivity()).itemsState.value = vm.liveState.value
  }

  override fun onLoadMoreSuccess(
    list: List<AwemeViewState>,
    interactive: Boolean
  ) {
    super.onLoadMoreSuccess(list, interactive)
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isInteractive = interactive
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isEmpty.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).itemsState.value = vm.liveState.value
  }

  override fun onLoadForwardSuccess(
    list: List<AwemeViewState>,
    isEmpty: Boolean
  ) {
    super.onLoadForwardSuccess(list, isEmpty)
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isInteractive = isEmpty
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isError.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).itemsState.value = vm.liveState.value
  }

  // posts the current play position when the entry video is still the selected one
  private val sendPlayPosition by lazy {
    if (vm.pendingMixId == aweme?.aid) {
      LiveDataBus.post(
        PlayPositionEvent(
          aweme?.aid ?: "",
          vm.playerHelper.sharedPlayer.currentPosition
        )
      )
    }
  }

  override fun onRefreshFail(
    hasList: Boolean
  ) {
    super.onRefreshFail(hasList)
    // Every failure callback clears the dialog's request flags and republishes the unchanged list,
    // then shows the same load-more error toast.
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isEmpty.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isError.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).itemsState.value = vm.liveState.value
    AoToast.makeText(requireContext(), R.string.aos_load_more_error_toast).show()
  }

  override fun onLoadMoreFail() {
    super.onLoadMoreFail()
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isEmpty.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).itemsState.value = vm.liveState.value
    AoToast.makeText(requireContext(), R.string.aos_load_more_error_toast).show()
  }

  override fun onLoadForwardFail() {
    super.onLoadForwardFail()
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).isError.value = false
    ViewModelProvider(requireActivity(), ViewModelProviderFactory.getInstance())
      .get(MixAwemeListDialogViewModel::class.java).itemsState.value = vm.liveState.value
    AoToast.makeText(requireContext(), R.string.aos_load_more_error_toast).show()
  }


  override fun onResume() {
    super.onResume()
    pendantHelper?.showPendant()
    // Pendant visibility and pre-rendering are tied to the resumed state and switched off again in
    // onPause.
    videoPreRenderHelper.couldVideoPreRender()
  }

  override fun onPause() {
    super.onPause()
    pendantHelper?.hidePendant()
    videoPreRenderHelper.couldNotVideoPreRender()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Listeners are removed before their owners are detached or destroyed, so the player does not
    // call into released helpers; sendPlayPosition last posts the position if it has not done so
    // already.
    pendantHelper?.let {
      vm.playerHelper.removePlayStatusListener(it)
      it.detachPendant()
    }
    vm.playerHelper.removePlayStatusListener(PlayerRegistry)
    PlayerRegistry.removePage(pageKey)
    feedSeekBarHelper.destroy()
    vm.playerHelper.removePlayStatusListener(videoPreRenderHelper)
    videoPreRenderHelper.destroy()
    sendPlayPosition
  }

  override fun resetCurrentWhenRefresh(): Boolean {
    return false
  }

  fun showMixAwemeListDialog() {
    // The result is discarded; get creates the activity-scoped dialog view model if it does not
    // exist yet, before the dialog shows.
    ViewModelProvider(
      requireActivity(),
      ViewModelProviderFactory.getInstance()
    ).get(MixAwemeListDialogViewModel::class.java)
    val hostActivity = requireActivity()
    // Passed to the bottom sheet: closes auto-play on onPlayStart and tries to reopen it on
    // onPlayStop.
    val callback = object : PlayerStateListener {
      override fun onPlayStart() {
        vm.autoPlayHelper?.closeAutoPlay()
      }

      override fun onPlayStop() {
        vm.autoPlayHelper?.tryReOpenAutoPlay()
      }
    }
    // Skipped while the activity is finishing; an existing dialog found by its tag is reused, and
    // any exception goes to AoLogger.logOrThrow.
    if (!hostActivity.isFinishing) {
      try {
        val fragment: AosBottomSheetFragment<*> = hostActivity.supportFragmentManager
          .findFragmentByTag("MixAwemeListDialogFragment") as MixAwemeListDialogFragment?
          ?: MixAwemeListDialogFragment()
        fragment.setClickOutSideToRemove(false)
        fragment.setBottomSheetCallback(callback)
        fragment.show(hostActivity, "MixAwemeListDialogFragment")
      } catch (e: Exception) {
        AoLogger.logOrThrow("MixAwemeListDialogViewModel", e)
      }
    }
  }
}
