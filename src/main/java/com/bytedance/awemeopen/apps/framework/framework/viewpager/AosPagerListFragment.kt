/*
 * Drives a vertically paged feed, wiring list state to a first-load indicator, an error view, a
 * pull-down header and a load-more footer, and keeping item view holders in step with the selected
 * page. One observer reacts to list state changes: it moves each new batch from
 * stateData.currentData into initialData and notifies the adapter. A second observer reacts to
 * position changes by unselecting the previous holder and selecting the current one. The inner
 * adapter creates or reuses holders through subclass hooks and records them per model so selection
 * can find them. Both observers use views and the adapter built in initView, so initView has to
 * have run first.
 */
package com.bytedance.awemeopen.apps.framework.framework.viewpager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AosFragmentLifecycle
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.FpsMonitor
import com.bytedance.awemeopen.GlobalRegistry
import com.bytedance.awemeopen.MainLoadingController
import com.bytedance.awemeopen.PlaybackStats
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SingletonHolder
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleBallSwipeRefreshLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.FeedSwipeRefreshLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.LoadMoreFrameLayout
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.MultiTypePagerAdapter
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.VerticalViewPager
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.launchconfig.LaunchConfigPrepareListener
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

/**
 * @desc feed列表基类
 * 功能说明
 * 1.初始化加载
 * 2.下拉刷新
 * 3.上拉加载下一页
 */
abstract class AosPagerListFragment<Model, VM : AosPagerListViewModel<Model>> : AosBaseFragment<VM>(), DoubleBallSwipeRefreshLayout.OnRefreshListener, AosFragmentLifecycle {
    /**
     * TAG is the log tag for the null-holder messages in the selection observer.
     */
    companion object {
        private const val TAG = "AosPagerListFragment"
    }

    /**
     * 定义下拉刷新的方式
     */
    enum class PullDownType {
        NONE, // 无下拉刷新
        REFRESH, // 刷新新的列表数据
        LOAD_FORWARD // 在旧数据之前加载新数据
    }

    /**
     * 列表区域
     */
    lateinit var viewPager: VerticalViewPager

    /**
     * 状态显示
     */
    lateinit var statusView: DmtStatusView

    /**
     * 加载更多
     */
    private lateinit var loadMoreLayout: LoadMoreFrameLayout

    /**
     * 首次加载时的loading
     */
    private lateinit var initLoadingFl: FrameLayout
    private lateinit var initLoadingDoubleBall: DoubleColorBallAnimationView

    /**
     * 下拉刷新的布局
     */
    private lateinit var refreshLayout: FeedSwipeRefreshLayout
    /**
     * 下拉的载体类型，核心逻辑，下拉刷新或者向前拉取更多
     */
    private var pullDownType = PullDownType.REFRESH

    /**
     * 下拉刷新时，头部的loading
     */
    private var refreshLoadingListener: RefreshLoadingListener? = null
    /**
     * Created in initMainLoadingAnimationHelper and driven only by the swipe callbacks that the
     * REFRESH mode installs.
     */
    private lateinit var loadingAnimationHelper: MainLoadingController

    /**
     * Created in initViewPager; the selection observer uses it to find holders by model, and
     * onUnBind releases them through it.
     */
    lateinit var adapter: AosFeedItemAdapter

    /**
     * fps
     */
    private var mMonitorFPS: FpsMonitor? = null

    /**
     * Two observers: list state is observed with the fragment as owner, while positions are
     * observed with viewLifecycleOwner.
     */
    @CallSuper
    override fun onBind() {

        dispatchDataListState()

        dispatchViewHolderLifecycle()
    }

    /**
     * The order matters: the pager must exist before the refresh and load-more layouts receive it,
     * the animation helper before the refresh layout's swipe callbacks use it, and the refresh
     * layout before the load-more layout is handed it.
     */
    @CallSuper
    override fun initView() {
        //初始化fps监控
        initMonitor()

        //初始化状态布局
        initStatusView()

        //初始化首次加载loading
        initFirstLoading()

        //初始化列表
        initViewPager()

        //初始化下拉刷新时自定义的动画
        initMainLoadingAnimationHelper()

        //初始化下拉刷新
        initRefreshLayout()

        //初始化加载更多的滚动
        initLoadMoreLayout()
    }

    /**
     * 初始化fps监控
     */
    private fun initMonitor() {
        // The service may return null, so the monitor is kept nullable rather than required.
        val monitor = AosExtConfig.service.fpsMonitor
        mMonitorFPS = monitor
        monitor?.setScene("ao_short_video_detail")
    }

    /**
     * 初始化状态布局
     */
    private fun initStatusView() {
        statusView = findViewById(R.id.status_view) as DmtStatusView
        val builder = DmtStatusView.Builder.createDefaultBuilder(context)
        val errorView = defaultNetErrorLayout(statusView)
        // Retry writes NEW into the current state object and assigns the same object back, because
        // the assignment is what notifies observers; nothing happens if the state holds no value.
        errorView.findViewById<View>(R.id.retry_btn).setOnClickListener {
            // 点击重试时回到初始状态
            val model = vm
            val value = model.stateData.value
            if (value != null) {
                value.setState(ListState.State.NEW)
                model.stateData.value = value
            }
        }
        // The error view is put on the builder before setBuilder, then sized to fill the status
        // view; reset clears any shown status.
        builder.errorView = errorView
        errorView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        statusView.setBuilder(builder)
        statusView.reset()
        // The dark theme is applied after the view has been handed to the status view.
        errorView.applyDarkTheme()
    }

    /**
     * 初始化加载更多
     */
    private fun initLoadMoreLayout() {
        loadMoreLayout = findViewById(R.id.feed_content_load_more) as LoadMoreFrameLayout
        // The load-more layout gets both the pager and the refresh layout, so it can react to
        // their scroll and pull state.
        loadMoreLayout.viewPager = viewPager
        loadMoreLayout.refreshLayout = refreshLayout

        loadMoreLayout.label = "feed"
        // The fragment itself is the load-more listener, so reaching the end calls onLoadMore
        // below.
        loadMoreLayout.setLoadMoreListener(this)
    }

    /**
     * 初始化下拉刷新组件
     */
    private fun initRefreshLayout() {
        refreshLayout = findViewById(R.id.feed_content_refresh) as FeedSwipeRefreshLayout
        refreshLayout.viewPager = viewPager
        refreshLayout.setOnRefreshListener(this)

        // The pull-down mode is read once here; later calls to getPullDownType do not change the
        // wiring or onRefresh.
        pullDownType = getPullDownType()

        // NONE disables pulling; REFRESH also drives the custom header animation; LOAD_FORWARD
        // enables pulling with no header callbacks.
        when (pullDownType) {
            PullDownType.NONE -> { //无下拉刷新
                refreshLayout.isEnabled = false
            }
            PullDownType.REFRESH -> { //下拉刷新
                refreshLayout.setOnSwipeChangeListener(object :
                    DoubleBallSwipeRefreshLayout.OnSwipeChangeListener {
                    override fun onSwipeProgress(swipeProgress: Float, swipeDeltaY: Float) {
                        // The optional listener is notified on every progress step, not just the
                        // first, before the header is moved by the helper.
                        refreshLoadingListener?.onPullStart()
                        loadingAnimationHelper.onSwipeProgress(swipeProgress, swipeDeltaY)
                    }

                    override fun onSwipeRelease() {
                        refreshLoadingListener?.onPullRelease()
                        loadingAnimationHelper.onSwipeRelease()
                    }

                    override fun onRefreshTrigger() {
                        loadingAnimationHelper.onRefreshTrigger()
                    }

                    override fun onRefreshStart() {
                        loadingAnimationHelper.onRefreshStart()
                    }

                    // On reset, the header is hidden and any running animator cancelled, so a
                    // half-finished animation does not stay on screen.
                    override fun onSwipeReset() {
                        refreshLoadingListener?.onPullReset()
                        val helper = loadingAnimationHelper
                        helper.refreshHeaderLayout?.visibility = View.GONE
                        helper.animator?.cancel()
                    }
                })
                refreshLayout.isEnabled = true
            }
            PullDownType.LOAD_FORWARD -> { // 加载更加新的数据,即在数据列表最前插入新数据
                refreshLayout.isEnabled = true
            }
        }
    }

    /**
     * 初始化动画辅助器
     */
    private fun initMainLoadingAnimationHelper() {
        val slideLoadingLayout = findViewById(R.id.fl_loading_view) as FrameLayout
        val loadingText = findViewById(R.id.tv_pull_and_refresh) as DmtTextView
        val loadingBall = findViewById(R.id.loading_double_ball) as DoubleColorBallAnimationView
        // The helper is built from the three loading views found here; only these three are
        // passed, the remaining arguments are null.
        loadingAnimationHelper = MainLoadingController(loadingBall, loadingText, slideLoadingLayout, null, null, null, null, null)
    }

    /**
     * 初始化首次加载loading
     */
    private fun initFirstLoading() {
        initLoadingFl = findViewById(R.id.init_loading_fl) as FrameLayout
        initLoadingDoubleBall =
            findViewById(R.id.init_loading_double_ball) as DoubleColorBallAnimationView
    }

    /**
     * These hooks run after the fragment has updated its views and list; data is the whole
     * initialData list, not just the new batch.
     */
    open fun onRefreshSuccess(data: List<Model>, hasRefresh: Boolean, hasMore: Boolean) {}
    open fun onRefreshFail(firstRequest: Boolean) {}
    open fun onLoadMoreSuccess(data: List<Model>, hasMore: Boolean) {}
    open fun onLoadMoreFail() {}
    open fun onLoadForwardSuccess(data: List<Model>, hasRefresh: Boolean) {}
    open fun onLoadForwardFail() {}

    /**
     * 初始化viewPager
     */
    private fun initViewPager() {
        viewPager = findViewById(R.id.feed_content_viewpager) as VerticalViewPager
        // One page is kept on each side of the current one, so at most three holders are usually
        // bound at once.
        viewPager.offscreenPageLimit = 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each page selection is pushed to vm, which feeds positionLiveData and so the
                // selection observer below.
                vm.updatePosition(position)
                // The shared playback stats object is created lazily on the first selection, with
                // its start time, and its count then tracks the latest position.
                if (SingletonHolder.currentHolder == null) {
                    SingletonHolder.currentHolder = PlaybackStats().apply {
                        startTime = System.currentTimeMillis()
                        name = "scroll_play"
                    }
                }
                SingletonHolder.currentHolder?.count = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // FPS is sampled only while the pager is dragging or settling, and sampling stops
                // once it returns to idle.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    mMonitorFPS?.start()
                } else {
                    mMonitorFPS?.stop()
                }
            }
        })
        adapter = AosFeedItemAdapter()
        viewPager.adapter = adapter
    }

    /**
     * 监听当前列表项的创建和销毁
     */
    private fun dispatchViewHolderLifecycle() {
        vm.positionLiveData.observe(viewLifecycleOwner, Observer {
            // Negative positions are ignored entirely, with no scroll and no select or unselect
            // calls.
            if (it >= 0) {
                setCurrentItem(it)
                // 通知上一个选中项和当前选中项
                val lastPosition = vm.lastPosition
                // The list is read from liveState and must be non-null here; an index outside it,
                // e.g. a last position of 5 in a 3-item list, skips that holder.
                val initList = vm.liveState.value!!.initialData
                if (lastPosition in initList.indices) {
                    val lastSelectedHolder = adapter.getViewHolderByModel(initList[lastPosition])
                    if (lastSelectedHolder != null) {
                        lastSelectedHolder.unselect()
                    } else {
                        AoLogger.i(TAG,"lastSelectedHolder is null")
                    }
                }
                if (it in initList.indices) {
                    val currentSelectedHolder = adapter.getViewHolderByModel(initList[it])
                    if (currentSelectedHolder != null) {
                        // A holder selected before binding is a usage error: debug builds crash,
                        // other builds report it and continue.
                        if (!currentSelectedHolder.bound) {
                            val errorMessage = "${currentSelectedHolder::class.java.simpleName} must bind before selected!"
                            if (AoEnv.isLocalOrDebug()) {
                                throw RuntimeException(errorMessage)
                            } else {
                                AoExceptionReporter.reportCustomException(ErrorPriority.p1, "AosPagerItemViewHolder", errInfo = errorMessage)
                            }
                        }
                        // select runs only when the selected flag is false, and the flag is set
                        // before the call, so a holder already flagged is not selected again.
                        if (!currentSelectedHolder.selected) {
                            currentSelectedHolder.selected = true
                            currentSelectedHolder.select()
                        }
                    } else {
                        AoLogger.i(TAG,"currentSelectedHolder is null")
                    }
                }
                // The subclass hook fires only for a position inside the list, even if no holder
                // was found.
                if (it < initList.size) {
                    feedSelected(it, initList[it])
                }
            }
        })
    }

    /**
     * 列表项被选中时回调
     */
    open fun feedSelected(position: Int, item: Model) {

    }

    /**
     * A value above 0 makes the first successful load jump to that page instead of page 0.
     */
    open fun initScrollToPointItem(): Int {
        return 0
    }

    /**
     * 设置当前位置
     */
    private fun setCurrentItem(item: Int) {
        // Nothing happens when the pager is already on the item; otherwise scrollSuppressed is
        // cleared first and the pager jumps there directly.
        if (viewPager.currentItem != item) {
            viewPager.scrollSuppressed = false
            viewPager.setCurrentItemInternal(item, false, false, 0)
        }
    }

    /**
     * 监听数据列表aosState
     */
    private fun dispatchDataListState() {
        // The branches below switch on the ordinal of the state enum, so reordering
        // ListState.State changes which branch runs; any ordinal not listed is ignored.
        vm.liveState.observe(this, Observer {
            // 按状态序号分发
            when (it.state.ordinal) {
                0 -> {
                    showInitLoading()
                    val model = vm
                    val value = model.stateData.value
                    if (value != null) {
                        // The state is advanced and reassigned before the launch config is
                        // fetched, so this branch does not run again for the same state.
                        value.setState(ListState.State.REQUEST_LAUNCH_CONFIG)
                        model.stateData.value = value
                        // 拉取启动配置：已有结果时直接回调，否则等待结果
                        val callback = model.launchConfigCallback
                        val status = GlobalRegistry.activeCount
                        // A GlobalRegistry.activeCount of 2 calls onExit and 3 calls onEnter at
                        // once; any other value queues the callback instead.
                        if (status == 2) {
                            callback?.onExit()
                        } else if (status == 3) {
                            callback?.onEnter()
                        } else {
                            if (callback != null) {
                                GlobalRegistry.listeners.add(callback)
                            }
                            // Setting the count to 1 before calling prepare means later waiters
                            // only add their callback and prepare is started once.
                            if (GlobalRegistry.activeCount != 1) {
                                GlobalRegistry.activeCount = 1
                                AosExtConfig.service.prepare(LaunchConfigPrepareListener())
                            }
                        }
                    }
                }
                3 -> refreshFail(true)
                5, 8 -> refreshSuccess()
                6 -> refreshFail(true)
                9 -> refreshFail(false)
                11 -> loadMoreSuccess()
                12 -> loadMoreFail()
                // The list state itself starts the forward load, passing vm's own callback.
                13 -> vm.loadForwardData(vm.loadForwardCallback)
                14 -> loadForwardSuccess()
                15 -> loadForwardFail()
                16 -> disLikeCurrent()
            }
        })
    }

    /**
     * 重置当前item
     */
    private fun disLikeCurrent() {
       // The current page is kept: after the data change, pages whose model no longer matches get
       // POSITION_NONE from getItemPosition, and updatePosition with true reselects at the same
       // index.
       val position = viewPager.currentItem
        var nextPosition = position
        viewPager.adapter?.notifyDataSetChanged()

        vm.updatePosition(nextPosition,true)
    }

    /**
     * 显示首次加载loading
     */
    private fun showInitLoading() {
        // Any error status is cleared before the first-load indicator is shown and animated.
        statusView.reset()
        AoViewUtils.makeVisible(initLoadingFl)
        initLoadingDoubleBall.startAnimating()
    }

    /**
     * 隐藏首次loading
     */
    private fun hideInitLoading() {
        AoViewUtils.setGone(initLoadingFl)
        // The animation is stopped only if it is running.
        if (initLoadingDoubleBall.isAnimating) {
            initLoadingDoubleBall.stop()
        }
    }

    /**
     * 刷新数据成功
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSuccess() {
        //隐藏首次加载
        hideInitLoading()

        //取消刷新状态
        refreshLayout.setRefreshing(false)

        //重置异常状态
        statusView.reset()

        //刷新列表数据
        val state = vm.stateData.value
        // The batch is copied and currentData emptied, so it is not merged twice, then merged with
        // an offset of 0 and written back as the whole initialData.
        state?.let {
            state.currentData.let { dataList ->
                val data = ArrayList<Model>()
                data.addAll(dataList)
                dataList.clear()
                val newData = vm.mergeWithOldOffset(data, state.initialData, 0)
                state.initialData.clear()
                state.initialData.addAll(newData)
            }
        }
        // The adapter reads its items from liveState, so it is notified after the list change.
        viewPager.adapter?.notifyDataSetChanged()

        // 列表重置
        var initSuccess = vm.liveState.value!!.state == ListState.State.INITIAL_SUCCESS
        // Only REFRESH_SUCCESS asks the subclass whether to reset the position; every other
        // success state resets.
        val nextPosition = if (vm.liveState.value!!.state == ListState.State.REFRESH_SUCCESS) {
            resetCurrentWhenRefresh()
        } else {
            true
        }
        if (nextPosition) {
            // Posted so it runs on a later pass of the main loop, after the data change above.
            // Example: if initScrollToPointItem returns 3 on INITIAL_SUCCESS, the pager jumps to
            // page 3; otherwise the position goes back to 0.
            viewPager.post {
                if (initScrollToPointItem() > 0) {
                    if(initSuccess){
                        setCurrentItem(initScrollToPointItem())
                    }else {
                        vm.updatePosition(0,true)
                    }
                } else {
                    vm.updatePosition(0,true)
                }
            }
        }
        // In LOAD_FORWARD mode pulling is switched off once the state's refreshing flag is not
        // true, so no further forward loads can be pulled.
        if (pullDownType == PullDownType.LOAD_FORWARD) {
            if (vm.liveState.value?.refreshing != true) {
                refreshLayout.isEnabled = false
            }
        }

        // The footer stays ready for more only when hasMore is true; otherwise it shows the end
        // marker.
        if (vm.liveState.value?.hasMore == true) {
            loadMoreLayout.resetLoadMore()
        } else {
            loadMoreLayout.showLoadMoreEnd()
        }

        // The refreshing flag is passed to the hook as hasRefresh.
        onRefreshSuccess(vm.liveState.value!!.initialData,vm.liveState.value?.refreshing == true,vm.liveState.value?.hasMore == true)
    }

    /**
     * 刷新数据失败
     */
    private fun refreshFail(firstRequest: Boolean) {
        refreshLayout.setRefreshing(false)
        // Only a first request hides the first-load indicator and shows the full-screen error; a
        // later failure just stops the pull indicator.
        if (firstRequest) {
            hideInitLoading()
            statusView.showError()
        }
        onRefreshFail(firstRequest)
    }

    /**
     * 加载更多数据成功
     */
    private fun loadMoreSuccess() {
        // The footer is updated before the list so it matches hasMore for the new page.
        if (vm.liveState.value?.hasMore == true) {
            loadMoreLayout.resetLoadMore()
        } else {
            loadMoreLayout.showLoadMoreEnd()
        }
        val state = vm.stateData.value
        state?.let {
            state.currentData.let { dataList ->
                val data = ArrayList<Model>()
                data.addAll(dataList)
                dataList.clear()
                // New items are indexed from the current size. Example: with 10 items loaded, the
                // batch is numbered from 10 and then appended.
                val newData = vm.offsetIndex(data,state.initialData.size)
                state.initialData.addAll(newData)
            }
        }
        viewPager.adapter?.notifyDataSetChanged()

        onLoadMoreSuccess(vm.liveState.value!!.initialData,vm.liveState.value?.hasMore == true)
    }

    /**
     * 加载更多数据失败
     */
    private fun loadMoreFail() {
        // The footer is reset so that reaching the end again can retry loading.
        loadMoreLayout.resetLoadMore()

        onLoadMoreFail()
    }

    /**
     * 向前加载数据成功
     */
    private fun loadForwardSuccess() {
        refreshLayout.setRefreshing(false)
        // As in refreshSuccess, pulling is disabled once the refreshing flag is not true.
        if (vm.liveState.value?.refreshing != true) {
            refreshLayout.isEnabled = false
        }
        val state = vm.stateData.value
        state?.let {
            state.currentData.let { dataList ->
                val data = ArrayList<Model>()
                data.addAll(dataList)
                dataList.clear()
                val newData = vm.mergeWithOld(data, state.initialData)
                // When mergeWithOld returns null the list is left as it was, though the batch has
                // already been emptied.
                if (newData != null) {
                    state.initialData.clear()
                    state.initialData.addAll(newData)
                }
            }
        }
        viewPager.adapter?.notifyDataSetChanged()
        onLoadForwardSuccess(vm.liveState.value!!.initialData,vm.liveState.value?.refreshing == true)
    }

    /**
     * 向前加载数据失败
     */
    private fun loadForwardFail() {
        // Only the pull indicator is stopped; the list is left untouched.
        refreshLayout.setRefreshing(false)
        onLoadForwardFail()
    }

    /**
     * 下拉刷新成功后，是否要重置到第一个位置
     */
    open fun resetCurrentWhenRefresh(): Boolean {
        // Returning false keeps the current page after a pull-down refresh.
        return true
    }

    /**
     * 滚动到最底部时触发
     */
    override fun onLoadMore() {
        // Called by the load-more layout, since the fragment was set as its listener.
        vm.loadMore()
    }

    /**
     * 下拉刷新触发的回调
     */
    override fun onRefresh() {
        // NONE does nothing here, and in that mode the refresh layout is disabled anyway.
        when (pullDownType) {
            PullDownType.NONE -> {
            }
            PullDownType.REFRESH -> {
                vm.refresh()
            }
            PullDownType.LOAD_FORWARD -> {
                vm.loadForward()
            }
        }
    }

    @CallSuper
    override fun onUnBind() {
        // Every holder still recorded by the adapter is unbound and the record cleared.
        adapter.recycle()
    }

    override fun shouldPaddingStatusBarHeight(): Boolean {
        // True only when both flags are set. Example: if only LAYOUT_STABLE is set, the masked
        // value differs from the combined mask and the result is false.
        return requireActivity().window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) ==
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * The created holder's itemView becomes the page view; the adapter tags it with its type and
     * holder.
     */
    abstract fun aosCreateViewHolder(parent: ViewGroup, viewType: Int): AosPagerItemViewHolder<Model>

    /**
     * Used by getItemPosition to find where a live page's holder now sits in the list.
     */
    abstract fun aosIsSameWithHolderData(model: Model, holder: AosPagerItemViewHolder<Model>): Boolean

    /**
     * The type chosen here is compared with the non-cacheable list when deciding whether to reuse
     * a view.
     */
    abstract fun aosItemViewType(index: Int, model: Model): Int

    // 不允许复用的ViewHolder类型
    open fun aosNotAllowedCachedViewType(): MutableList<Int> {
        // An empty list means a view of any type may be reused for another page.
        return mutableListOf()
    }

    /**
     * Arguments are ignored by default.
     */
    override fun parseArguments(bundle: Bundle?) {
    }

    /**
     * Inner so it can read vm's list and call the fragment's abstract holder hooks.
     */
    inner class AosFeedItemAdapter : MultiTypePagerAdapter(context) {
        /**
         * 数据与viewHolder的映射关系
         */
        private val holderMap = HashMap<Model, AosPagerItemViewHolder<Model>>()

        /**
         * A page whose holder matches no model in the list returns POSITION_NONE, which makes the
         * pager drop and rebuild it after a data change.
         */
        override fun getItemPosition(any: Any): Int {
            val holder = getViewHolderByObject(any)

            // 在当前数据中查找与holder对应的位置
            if (holder != null) {
                val count = count
                for (i in 0 until count) {
                    val data = vm.liveState.value!!.initialData[i]
                    if (data != null && aosIsSameWithHolderData(data, holder)) {
                        return i
                    }
                }
            }
            return POSITION_NONE
        }

        override fun getItemViewTypeForConvertView(convertView: View?): Int {
            // Views without a type tag are treated as type 1.
            val itemType = convertView?.getTag(R.id.feed_pager_adapter_tag_type)
            return if (itemType is Int) {
                itemType
            } else 1
        }

        override fun getItemViewType(position: Int): Int {
            return aosItemViewType(position, vm.liveState.value!!.initialData[position])
        }

        override fun getCount(): Int {
            return vm.liveState.value!!.initialData.size
        }

        fun getItem(position: Int): Model? {
            // Returns null instead of throwing for an index outside the list.
            return vm.liveState.value!!.initialData.getOrNull(position)
        }

        override fun getNotAllowedCachedViewType(): MutableList<Int> {
            return aosNotAllowedCachedViewType()
        }

        /**
         * After the base class handles the view, the holder's model entry is removed and the
         * holder unbound, so holderMap only lists live pages.
         */
        override fun unbindView(convertView: View, position: Int) {
            super.unbindView(convertView, position)
            val holder = getViewHolderByObject(convertView)
            val data = holder?.model
            holderMap.remove(data)
            holder?.unbind()
        }

        private fun getViewHolderByObject(any: Any?): AosPagerItemViewHolder<Model>? {
            val convertView = any as? View
            return convertView?.getTag(R.id.feed_pager_adapter_tag_holder) as? AosPagerItemViewHolder<Model>
        }

        fun getViewHolderByModel(model: Model): AosPagerItemViewHolder<Model>? {
            return holderMap[model]
        }

        override fun getView(position: Int, count: Int, convertView: View?, parent: ViewGroup?): View {
            val feedViewPagerBaseData = vm.liveState.value!!.initialData[position]
            val itemType = getItemViewType(position)
            var itemView = convertView
            // A new holder is built when the type may not be reused or there is no view to
            // recycle; its view is tagged with type and holder for later reuse.
            val viewHolder: AosPagerItemViewHolder<Model> = if (getNotAllowedCachedViewType().contains(itemType) || convertView == null) {
                aosCreateViewHolder(parent!!, itemType).also {
                    itemView = it.itemView
                    it.itemView.setTag(R.id.feed_pager_adapter_tag_type, itemType)
                    it.itemView.setTag(R.id.feed_pager_adapter_tag_holder, it)
                }
            } else {
                // A recycled view is assumed to carry the holder tag set when it was created.
                getViewHolderByObject(convertView)!!
        }
            // holderMap is keyed by model, so two equal models share one entry and the last bound
            // holder wins.
            holderMap[feedViewPagerBaseData] = viewHolder
            viewHolder.bind(feedViewPagerBaseData, position)
            return itemView!!
        }

        /**
         * Each recorded holder is unbound once and then forgotten; with no holders this only
         * clears the empty map.
         */
        fun recycle() {
            holderMap.values.forEach {
                it.unbind()
            }
            holderMap.clear()
        }
    }

    /**
     * 获取下拉方式
     */
    open fun getPullDownType(): PullDownType {
        // REFRESH is the default, so subclasses override this to get NONE or LOAD_FORWARD.
        return PullDownType.REFRESH
    }

    /**
     * 设置下拉刷新时的回调
     */
    open fun setRefreshLoadingListener(loadingListener: RefreshLoadingListener) {
        // The listener is only called from the swipe callbacks installed in REFRESH mode.
        this.refreshLoadingListener = loadingListener
    }

    /**
     * onPullStart fires on each swipe progress step, onPullRelease when the finger lifts and
     * onPullReset when the header resets.
     */
    interface RefreshLoadingListener {
        fun onPullStart()
        fun onPullRelease()
        fun onPullReset()
    }
}
