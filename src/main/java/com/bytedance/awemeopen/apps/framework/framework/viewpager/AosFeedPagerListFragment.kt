/*
 * Shared base for feed pager fragments whose items are AwemeViewState. It reads a FeedPageConfig
 * from the arguments into the view model, shows or hides a back button, and ties the page index
 * and hidden state to a parent AosFeedsHomeFragment when there is one. A play-status listener
 * pauses the shared player at prepare time unless this fragment is resumed, on the first page and
 * showing a selected video or photo holder. After the first successful load of the "homepage_hot"
 * request it shows a toast; a masked user name appears at most once per day per openId, and a
 * generic tip is used otherwise. Subclasses supply onFeedSelected, which fires only when the
 * selected aid changes.
 */
package com.bytedance.awemeopen.apps.framework.framework.viewpager

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.awemeopen.LoginInfo
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.DebouncedClickListener
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserInfoCallback2
import com.bytedance.awemeopen.UserInfoService
import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment
import com.bytedance.awemeopen.apps.framework.feed.home.FeedHomeContainerViewModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.PhotoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.VideoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.IFeedPageListener
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import com.bytedance.awemeopen.servicesapi.storage.AoKVStorageService

abstract class AosFeedPagerListFragment<VM : FeedPagerListViewModel> :
    AosPagerListFragment<AwemeViewState, VM>() {

    companion object {
        private const val ENTER_DY_TIP_SP = "EnterDyTipSp"
        /**
         * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000. The personalised tip is shown
         * again only after more than this has passed.
         */
        private const val TIP_SHOW_SPAN = 1000 * 60 * 60 * 24
    }

    /**
     * Opened lazily, so requireContext() is only called on first use. Entries map an openId to the
     * last time the personalised tip was shown.
     */
    private val tipSp: SharedPreferences by lazy {
        ServiceManager.getInstance().getService(AoKVStorageService::class.java)
            .getKVStorage(requireContext(), ENTER_DY_TIP_SP)
    }

    private var feedPageListener: IFeedPageListener? = null

    /**
     * Last selected item, compared by aid in feedSelected to skip repeated selections of the same
     * item.
     */
    var aweme: Aweme? = null

    private var feedHomeContainerViewModel: FeedHomeContainerViewModel? = null

    fun getFeedPageListener(): IFeedPageListener? = feedPageListener

    fun setFeedPageListener(listener: IFeedPageListener) {
        feedPageListener = listener
    }

    @CallSuper
    override fun onBind() {
        super.onBind()
        // Reads the feedPageConfig that parseArguments stores on the view model.
        checkBackBtn(vm.feedPageConfig.showBackButton)

        tryObserveHomeSelectedIndex()
        tryObserveHomeHiddenChangedState()
        listenPlayerOnPlayPrepare()
    }

    private fun checkBackBtn(show: Boolean) {
        val backBtn: View = findViewById(R.id.feed_back_btn)
        if (show) {
            AoViewUtils.makeVisible(backBtn)
            // The debounced listener finishes the hosting activity, not just this fragment.
            backBtn.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    requireActivity().finish()
                }
            })
        } else {
            AoViewUtils.setGone(backBtn)
        }

    }

    override fun onRefreshFail(isInitial: Boolean) {
        super.onRefreshFail(isInitial)
        // Failures of non-initial refreshes are not reported to the listener.
        if (isInitial) {
            feedPageListener?.onLoadError(21002)
        }
    }

    /**
     * 播放器准备播放时，若当前页面不应播放则立即暂停
     */
    private fun listenPlayerOnPlayPrepare() {
        // Only onPlayPrepare acts; the other callbacks are empty. A later change in page state
        // therefore does not pause playback through this listener.
        vm.playerHelper.addPlayStatusListener(object : PlayStatusListener {
            override fun onPlayPrepare(videoId: String?) {
                if (shouldPausePlayer()) {
                    vm.playerHelper.sharedPlayer.pause()
                }
            }


            override fun onPlayFailed(videoId: String?, errorCode: Int, errorMsg: String?) {}


            override fun onRenderFirstFrame(videoId: String?, moreInfo: String?) {}

            override fun onBufferedPercent(videoId: String?, percent: Long, bufferedSize: Int) {}

            override fun onPlaying() {}

            override fun onPaused() {}

            override fun onPlayCompleted(videoId: String?, playerStatusInfo: PlayerStatusInfo) {}

            override fun onBuffering(videoId: String?, isBuffering: Boolean) {}

        })
    }

    private fun shouldPausePlayer(): Boolean {
        // The checks run in order and the first true result wins. A fragment that is not resumed,
        // or not on the first page, pauses without looking at the list.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) return true
        if (!vm.isFirstPage()) return true

        // The !! assumes liveState already holds a value whenever a video is prepared.
        val list = vm.liveState.value!!.initialData
        val position = vm.getCurrentPosition()
        // An out-of-range position falls through to false, so playback continues. A holder that is
        // neither video nor photo, including null, pauses. A video or photo holder that is not
        // visible (not the selected page) also pauses.
        if (position in 0 until list.size) {
            val holder = adapter.getViewHolderByModel(list[position])
            if (holder is VideoFeedViewHolder || holder is PhotoFeedViewHolder) {
                if (holder != null && !holder.selected) return true
            } else {
                return true
            }
        }

        return false
    }

    override fun onRefreshSuccess(data: List<AwemeViewState>, success: Boolean, isInitial: Boolean) {
        super.onRefreshSuccess(data, success, isInitial)
        // The state is read from the view model after super has run, not from the data argument.
        // INITIAL_SUCCESS therefore decides both the tip and onLoadSuccess.
        val dataList = vm.liveState.value!!
        //首次请求成功后弹出进入抖音播放器的引导toast
        when (dataList.state) {
            ListState.State.INITIAL_SUCCESS -> {
                // The tip is limited to the request key "homepage_hot"; other keys still report
                // onLoadSuccess.
                if (vm.getRequestKey() == "homepage_hot") {
                    showEnterDouyinPlayerToast()
                }
                feedPageListener?.onLoadSuccess()
            }
            else -> {
            }
        }
    }

    private fun showEnterDouyinPlayerToast() {
        val cacheToken = HostAccessTokenManager
        // Without a valid cached token, the generic tip is shown. With one, a cached nickname goes
        // straight to the daily check, while an empty nickname is fetched first.
        if (cacheToken.isCachedTokenValid()) {
            val token = cacheToken.refreshCachedToken()
            // The !! relies on refreshCachedToken returning a token once isCachedTokenValid is
            // true.
            val openId = token!!.openId
            val accessToken = token.accessToken
            val secUid = token.secUid
            val userName = token.nickName
            if (userName.isNullOrEmpty()) {
                val userInfoService =
                    AoServiceManager.get(UserInfoService::class.java)
                userInfoService.getUserInfo(
                    requireContext(),
                    accessToken, object : UserInfoCallback2 {
                        override fun onSuccess(userInfo: User) {
                            val loginService = HostAccessTokenManager.loginService
                            // The fetched nickname is merged with the existing token fields. The
                            // result replaces the cached token only if it is complete, but the tip
                            // is attempted either way.
                            val newToken = LoginInfo(
                                accessToken, openId, secUid, userInfo.nickname, token.loginSource
                            )
                            if (newToken.isComplete()) {
                                HostAccessTokenManager.cachedToken = newToken
                            }
                            tryToShowTipsEveryDay(
                                userInfo.nickname
                                    ?: ""
                            )
                        }

                        override fun onError(e: Exception?) {
                            // Failure or cancellation of the lookup falls back to the generic tip
                            // without a name.
                            showEnterDyPlayerToastRelayOnAnotherToast(
                                getString(R.string.aos_enter_douyin_player_tip)
                            )
                        }

                        override fun onCancel() {
                            showEnterDyPlayerToastRelayOnAnotherToast(
                                getString(R.string.aos_enter_douyin_player_tip)
                            )
                        }
                    }
                )
            } else {
                tryToShowTipsEveryDay(userName)
            }

        } else {
            showEnterDyPlayerToastRelayOnAnotherToast(
                getString(R.string.aos_enter_douyin_player_tip)
            )
        }
    }

    private fun showEnterDyPlayerToastRelayOnAnotherToast(message: String) {
        // The runnable may run now or after a delay, so it re-checks isAdded before touching
        // requireContext. Showing the tip also turns autoPlayEnabled off.
        val tipRunnable = object : Runnable {
            override fun run() {
                if (!isAdded) return
                vm.autoPlayEnabled = false
                AoToast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        // The toast is delayed by 2000 ms only when autoplay is on and the device runs Android 9
        // (API 28); in every other case it shows immediately.
        if (vm.autoPlayEnabled && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            fragmentRootView.postDelayed(tipRunnable, 2000)
        } else {
            tipRunnable.run()
        }
    }

    override fun parseArguments(bundle: Bundle?) {
        super.parseArguments(bundle)
        // Reads the config from the fragment's arguments and falls back to a default
        // FeedPageConfig when the key is absent.
        val pageConfig = arguments?.getParcelable<FeedPageConfig>("FEED_PAGE_CONFIG_CONFIG_KEY")
            ?: FeedPageConfig()
        vm.feedPageConfig = pageConfig
        vm.pageId = pageConfig.enterAid
        vm.playerHelper.active = pageConfig.ignorePageStatusControl
        vm.pageType = pageConfig.liveRoomId
    }

    override fun feedSelected(position: Int, model: AwemeViewState) {
        super.feedSelected(position, model)
        // getOrNull makes an out-of-range position yield null instead of throwing.
        val selectedAweme = vm.liveState.value?.initialData?.getOrNull(position)?.aweme

        // onFeedSelected fires only on a change of aid. Selecting an item with the same aid twice
        // calls it once. Null against null (no previous item and no item at the position) does not
        // call it at all.
        if (aweme?.aid != selectedAweme?.aid) {
            onFeedSelected(position, model)
        }
        aweme = selectedAweme
    }

    /**
     * 滑动到了那一条feed
     */
    abstract fun onFeedSelected(position: Int, model: AwemeViewState)

    /**
     * Items are matched to holders by aid alone, so two states with the same aid count as the same
     * data.
     */
    override fun aosIsSameWithHolderData(data: AwemeViewState, holder: AosPagerItemViewHolder<AwemeViewState>): Boolean {
        return data.aweme.aid == holder.model?.aweme?.aid
    }

    private fun tryObserveHomeSelectedIndex() {
        // Observation happens only when the parent is an AosFeedsHomeFragment; otherwise nothing
        // is observed.
        val home = parentFragment
        if (home is AosFeedsHomeFragment) {
            // The container view model is scoped to the home fragment, so child pages share one
            // instance. Observers are bound to the home's lifecycle, not this fragment's.
            feedHomeContainerViewModel = ViewModelProvider(
                home,
                ViewModelProviderFactory.getInstance()
            )[home.viewModelClass()]
            feedHomeContainerViewModel?.currentPage?.observe(home, Observer<Int> { index ->
                vm.pageIndex.setValue(index)
            })
        }
    }

    private fun tryObserveHomeHiddenChangedState() {
        val home = parentFragment
        if (home is AosFeedsHomeFragment) {
            feedHomeContainerViewModel = ViewModelProvider(
                home,
                ViewModelProviderFactory.getInstance()
            )[home.viewModelClass()]
            // The home's hidden flag is written into loadingState of this page's view model.
            feedHomeContainerViewModel?.deliverHiddenChangedData
                ?.observe(home, Observer<Boolean> { hidden ->
                    vm.loadingState.setValue(hidden)
                })
        }
    }

    override fun layoutRes(): Int {
        return R.layout.aos_fragment_feed_recommend
    }

    private fun tryToShowTipsEveryDay(userName: String) {
        val cacheToken = HostAccessTokenManager
        if (!cacheToken.isCachedTokenValid()) {
            showEnterDyPlayerToastRelayOnAnotherToast(getString(R.string.aos_enter_douyin_player_tip))
            return
        }
        var name = ""
        // Masks the name. One character is kept as is, two become the first plus "*" ("Li" →
        // "L*"), and three or more keep only the first and last around one "*" ("Alice" → "A*e").
        if (!TextUtils.isEmpty(userName) && userName.isNotEmpty()) {
            name = if (userName.length == 1) {
                userName
            } else if (userName.length == 2) {
                userName[0].toString() + "*"
            } else {
                userName[0].toString() + "*" + userName[userName.length - 1]
            }
        }
        if (name.isNotEmpty()) {
            val openId = cacheToken.refreshCachedToken()!!.openId
            // The last show time is stored per openId, so each account has its own daily limit. A
            // missing entry reads 0, so the first tip for an account always passes.
            val lastShowTime = tipSp.getLong(openId, 0)
            val currentTime = System.currentTimeMillis()
            val shouldShow = currentTime - lastShowTime > TIP_SHOW_SPAN
            if (shouldShow) {
                // The time is saved before the toast runs, so a toast dropped because the fragment
                // detached still counts for the day.
                tipSp.edit().putLong(openId, System.currentTimeMillis()).apply()
                showEnterDyPlayerToastRelayOnAnotherToast(
                    requireContext().getString(
                        R.string.aos_enter_douyin_player_tip2,
                        name
                    )
                )
            } else {
                // Within the day span, the generic tip is shown instead.
                showEnterDyPlayerToastRelayOnAnotherToast(
                    getString(R.string.aos_enter_douyin_player_tip)
                )
            }
        } else {
            // An empty name, such as a nickname lookup that returned null, also gets the generic
            // tip.
            showEnterDyPlayerToastRelayOnAnotherToast(
                getString(R.string.aos_enter_douyin_player_tip)
            )
        }
    }
}
