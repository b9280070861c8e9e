/*
 * Runs a paged image gallery for one feed item and keeps a segmented progress bar and auto-advance
 * timer in step with it. onBind turns the item's images into PhotoModels for the pager adapter,
 * applies the slides config, and subscribes to view-model LiveData and the fragment lifecycle;
 * onUnbound removes those subscriptions and clears per-item state. A ProgressTimer reports through
 * PlaybackProgressListener, which fills the current segment and advances the pager when the
 * segment reaches 100; PhotoPageChangeListener then updates the indices, restarts or freezes the
 * timer and reports slide events. Drags, taps on the progress bar and drag LiveData all lead to
 * onDragByUser, which can stop auto-play until the timer is started again. Single-image items use
 * AutoSlideTimer instead, and onUnselected reports how much of the item was viewed.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo

import android.os.CountDownTimer
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AdapterParams
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.BottomMarginUpdater
import com.bytedance.awemeopen.ClickThrottle
import com.bytedance.awemeopen.DurationScroller
import com.bytedance.awemeopen.DeviceFeatureDetector
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.ImageGestureListener
import com.bytedance.awemeopen.PageStayTimer
import com.bytedance.awemeopen.PhotoFinishTimer
import com.bytedance.awemeopen.PhotoViewHolder
import com.bytedance.awemeopen.ProgressTimer
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.ScrollInterceptor
import com.bytedance.awemeopen.SimpleCallback
import com.bytedance.awemeopen.SlidesPhotoViewHolder
import com.bytedance.awemeopen.SlidesPhotoViewHolder2
import com.bytedance.awemeopen.SlidesPhotosViewPagerInterceptor
import com.bytedance.awemeopen.SlidesProgressCallback
import com.bytedance.awemeopen.SwipeOutListener
import com.bytedance.awemeopen.TouchInterceptor
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.SlidesPhotosPageAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.PhotoModel
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.ScaleType
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.SlidesPhotosConfig
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.SlidesPhotosViewPager
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.api.ISlidesPhotosView
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.StoryListProgressBar
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.vm.PhotoFeedPagerViewModel
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import com.bytedance.awemeopen.ProgressTimer.ProgressListener

/**
 * Besides the presenter callbacks, implements click, long-click and touch interfaces by forwarding
 * each one to a listener given later through a setter; with no listener set, clicks do nothing and
 * long-click and touch return false.
 */
class PhotoFeedPagerPresenter(
    feedGroupParameters: FeedGroupParameters,
    params: AdapterParams,
    photoVM: PhotoFeedPagerViewModel,
    eventRecorder: PageStayTimer
) : FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView), ISlidesPhotosView,
    ImageGestureListener, View.OnClickListener, View.OnLongClickListener, TouchInterceptor {
    /**
     * Found in init from the item layout; setupViewPager swaps its internal scroller for
     * viewPagerScroller.
     */
    private val viewPager: SlidesPhotosViewPager
    val progressBarMask: View
    val progressBarEdgeView: View
    private val progressBar: StoryListProgressBar
    val feedGroupParameters: FeedGroupParameters
    /**
     * Assigned only in onBind; onUnselected and onPageSelected read it, so neither may run before
     * the first bind.
     */
    lateinit var feedData: AwemeItem
    /**
     * Cleared in onUnbound; image-count checks use aweme?.images?.size ?: 0, so after unbind the
     * computed last index is -1 and no page counts as last.
     */
    private var aweme: Aweme? = null
    private val pageAdapter: SlidesPhotosPageAdapter
    private var slidesProgressCallback: SlidesProgressCallback? = null

    /**
     * currentPosition is the pager index modulo realCount, while currentItem is the raw pager
     * index; with realCount 3 and pager item 4, currentItem is 4 and currentPosition is 1.
     */
    private var currentPosition = 0
    private var currentItem = 0
    /**
     * Stays true until the first onPageSelected finishes; while true, slide events are not
     * reported and onPageScrolled may trigger the first selection itself.
     */
    private var initialSelect = true
    /**
     * Cache read by getCurrentViewHolder; cleared on unbind so a holder from the previous item is
     * never returned.
     */
    private var viewHolder: SlidesPhotoViewHolder? = null

    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE; advanceSlide does not move while it
     * is set, and onPageSelected uses it to detect drag-caused selections.
     */
    private var userDragging = false
    /**
     * One-shot flag: onPageSelected consumes it to start the timer even when the timer is not
     * running yet.
     */
    private var refreshInFirstPosition = false
    private val photoModels: ArrayList<PhotoModel> = ArrayList()
    /**
     * Holds the image count in clickCount and the last-page landing time in lastClickTime; the
     * scroll interceptor asks it isRapidClick.
     */
    private val pageStats = ClickThrottle()
    private val params: AdapterParams
    /**
     * Starts as params.photoConfig; setSlidesPhotosConfig replaces both references together, so
     * the presenter and params keep sharing one config object.
     */
    var slidesConfig: SlidesPhotosConfig
    private var imageGestureListener: ImageGestureListener? = null
    private var longClickListener: View.OnLongClickListener? = null
    private var clickListener: View.OnClickListener? = null

    private var swipeOutListener: SwipeOutListener? = null
    private var touchInterceptor: TouchInterceptor? = null

    /**
     * Installed into the pager by reflection in setupViewPager; setCurrentPosition turns its
     * custom duration on for smooth moves and off for instant ones.
     */
    private val viewPagerScroller: DurationScroller
    private val pageChangeListener: PhotoPageChangeListener
    /**
     * Once true, isLooping is false and progress is painted full without animation; startLoop with
     * auto-play, a restart in onPageSelected and onUnbound clear it.
     */
    private var stoppedByDrag = false

    val eventRecorder: PageStayTimer

    private val photoViewModel: PhotoFeedPagerViewModel
    /**
     * Sent with each slide event; the path that moves the pager sets it ("press_slide",
     * "tab_click", "manual_click"), and onPageSelected switches it to "auto" when the timer is
     * running.
     */
    private var enterMethod = "auto"

    /**
     * Only a true value counts as a user drag; a null value would throw at the !! cast.
     */
    private val dragObserver = Observer<Boolean> { dragging ->
        if (dragging!!) {
            onDragByUser()
        }
    }
    /**
     * Marks the entry method before jumping without animation, so the onPageSelected that follows
     * reports "press_slide" unless the timer is running.
     */
    private val slideSelectObserver = Observer<Int> { position ->
        enterMethod = "press_slide"
        setCurrentPosition(position!!, false)
    }

    /**
     * Acts only while selected: ON_PAUSE pauses the progress loop and cancels the single-image
     * countdown, ON_RESUME restarts both; every other event is ignored.
     */
    private val lifecycleObserver = GenericLifecycleObserver { owner, event ->
        if (event != null) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    if (selected) {
                        pauseLoop()
                        autoSlideTimer.cancelTimer()
                    }
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (selected) {
                        // The loop is skipped when the timer is already ticking and not stopped by
                        // a drag; startTimer is itself a no-op when already running.
                        if (!isLooping()) {
                            startOrResumeLoop()
                        }
                        autoSlideTimer.startTimer()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A value of 0 resumes the loop and countdown, and any other value, null included, pauses
     * them; both only while this item is selected.
     */
    private val idleObserver = Observer<Int> { state ->
        if (state != null && state == 0) {
            if (selected) {
                if (!isLooping()) {
                    startOrResumeLoop()
                }
                autoSlideTimer.startTimer()
            }
        } else {
            if (selected) {
                pauseLoop()
                autoSlideTimer.cancelTimer()
            }
        }
    }

    /**
     * Created and given its listener in init, so it is always set before any method reads it.
     */
    lateinit var playbackTimer: ProgressTimer
    private lateinit var progressListener: PlaybackProgressListener

    /**
     * params receives this presenter as gesture listener and listener before the adapter is built
     * from params; setupViewPager runs last because it needs the adapter, scroller and page
     * listener created above.
     */
    init {
        this.feedGroupParameters = feedGroupParameters
        this.params = params
        slidesConfig = params.photoConfig
        viewPager = findView(R.id.photos_viewpager) as SlidesPhotosViewPager
        progressBarMask = findView(R.id.progress_bar_mask)
        progressBarEdgeView = findView(R.id.progress_bar_edge_view)
        progressBar = findView(R.id.progress_bar) as StoryListProgressBar
        // The edge view becomes the progress bar's mask view.
        progressBar.setMaskView(progressBarEdgeView)
        params.imageGestureListener = this
        params.listener = this
        pageAdapter = SlidesPhotosPageAdapter(context, params)
        viewPagerScroller = DurationScroller(context)
        pageChangeListener = PhotoPageChangeListener()
        this.progressListener = PlaybackProgressListener()
        this.playbackTimer = ProgressTimer("slides_photos")
        playbackTimer.setListener(progressListener)
        photoViewModel = photoVM
        this.eventRecorder = eventRecorder
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.aos_const_bg_inverse))
        setupViewPager()
    }

    /**
     * Rebuilds the page data for a new item; null images give an empty model list. Example: three
     * images give three PhotoModels and pageStats.clickCount 3. The observers registered at the
     * end use the fragment as owner and must be matched by the removals in onUnbound.
     */
    override fun onBind(data: AwemeItem) {
        this.feedData = data
        aweme = data.aweme
        // The list object is reused across binds, so it is cleared first to drop the previous
        // item's images.
        photoModels.clear()
        val images = aweme?.images
        val tempModels: MutableList<PhotoModel> = ArrayList()
        if (images != null) {
            for (image in images) {
                val photoModel = PhotoModel()
                photoModel.urlStruct = image
                tempModels.add(photoModel)
            }
        }
        photoModels.addAll(tempModels)
        params.aweme = aweme
        pageAdapter.setData(photoModels)
        // onPageSelected compares currentPosition with clickCount - 1 to detect the last image.
        pageStats.clickCount = aweme?.images?.size ?: 0
        // Posted so the margin update runs later on the UI thread rather than inside bind.
        progressBarEdgeView.post(BottomMarginUpdater(this))
        // isSinglePhoto reads pageAdapter.realCount, so this check must come after setData.
        if (isSinglePhoto) {
            slidesConfig.singlePhotoConfig()
        }
        // Applied after singlePhotoConfig so any single-image adjustments take effect.
        applyConfig()
        // pageIndexData 为 0 时表示空闲
        this.feedGroupParameters.vm.pageIndexData.observe(this.feedGroupParameters.fragment, idleObserver)
        photoViewModel.dragLiveData.observe(feedGroupParameters.fragment, dragObserver)
        photoViewModel.slideSelectLiveData.observe(feedGroupParameters.fragment, slideSelectObserver)
        this.feedGroupParameters.fragment.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Changes the scale type in the shared params config, then reloads the current holder and its
     * neighbours at index - 1 and index + 1; refreshHolderAt ignores out-of-range indices such as
     * -1 on the first page. Only when entering full preview is the current holder told about
     * visibility.
     */
    override fun changeToFullPreview(fullPreview: Boolean) {
        if (fullPreview) {
            params.photoConfig.scaleType = ScaleType.FIT_CENTER
            val currentHolder = getCurrentViewHolder()
            if (currentHolder != null) {
                (currentHolder as SlidesPhotoViewHolder2).reloadImage()
            }
            val index = viewPager.currentItem
            refreshHolderAt(index - 1)
            refreshHolderAt(index + 1)
            val holder = getCurrentViewHolder()
            holder?.onVisibilityChanged(fullPreview)
        } else {
            params.photoConfig.scaleType = ScaleType.AUTO_MODE
            val currentHolder = getCurrentViewHolder()
            if (currentHolder != null) {
                (currentHolder as SlidesPhotoViewHolder2).reloadImage()
            }
            val index = viewPager.currentItem
            refreshHolderAt(index - 1)
            refreshHolderAt(index + 1)
        }
    }

    /**
     * Starts or resumes the progress loop and, for a single image, the finish countdown.
     */
    override fun onSelected() {
        startOrResumeLoop()
        autoSlideTimer.startTimer()
    }

    /**
     * Undoes onBind: clears per-item state so the next item starts with entry method "auto", no
     * slide direction and no visited pages, and removes the four subscriptions added in onBind.
     */
    override fun onUnbound() {
        if (slidesConfig.showProgressBar) {
            playbackTimer.reset()
        }
        progressBar.reset()
        pageAdapter.onDestroy()
        aweme = null
        stoppedByDrag = false
        viewHolder = null
        slideDirection = ""
        enterMethod = "auto"
        visitedPositions.clear()
        // 需要重置一下数据
        params.photoConfig.reset()
        this.feedGroupParameters.vm.pageIndexData.removeObserver(idleObserver)
        photoViewModel.dragLiveData.removeObserver(dragObserver)
        photoViewModel.slideSelectLiveData.removeObserver(slideSelectObserver)
        this.feedGroupParameters.fragment.lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Pauses playback and reports how much of the item was seen. For a single image the countdown
     * is cancelled and its duration is restored to 4000 ms for the next selection.
     */
    override fun onUnselected() {
        pauseLoop()
        lastPageReported = false
        if (isSinglePhoto) {
            autoSlideTimer.cancelTimer()
            autoSlideTimer.durationMs = 1000 * 4.toLong()
        }
        val data = feedData
        val viewedCount = visitedPositions.size
        val realCount = pageAdapter.realCount
        val sceneId = feedGroupParameters.vm.getRequestKey()
        val stayDuration = System.currentTimeMillis() - eventRecorder.stayStartTime
        // With no images, a custom exception is reported instead of a play-over event.
        if (realCount == 0) {
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p0,
                AosEventReporter.TAG,
                "reportPictureVideoOver",
                "picCount=0"
            )
        } else {
            // For a single image, finished is 1 only when the stay exceeded 4000 ms; for several
            // images, only when every image was visited. Example: 5 images with 3 visited gives 0.
            val finished = if (if (realCount == 1) stayDuration <= 4000 else viewedCount < realCount) 0 else 1
            // Rounded percentage of images visited, capped at 100; 2 of 3 gives round(66.67) =
            // 67.0.
            val viewedPercent =
                Math.min(Math.round(viewedCount.toFloat() / realCount * 100).toFloat(), 100.0f).toDouble()
            val playCount = eventRecorder.playCount
            // 他人主页场景下带上主页当前作品的 aid
            var profileAid: String = ""
            // Only in the "others_homepage" scene is the profile's selected work id added;
            // elsewhere profileAid stays empty.
            if (sceneId == "others_homepage") {
                val profileVm = feedGroupParameters.vm as? AosUserProfileFeedFragmentViewModel
                profileAid = profileVm?.selectedItem?.aweme?.aid ?: ""
            }
            val service = AoServiceManager.get(IEventReportService::class.java)
            val authorId = data.aweme.author?.uid ?: ""
            val aid = data.aweme.aid ?: ""
            val imprId = data.aweme.logPb?.imprId ?: ""
            val logPbJson = GsonHolder.gson.toJson(data.aweme.logPb)
            val followed = AosEventReporter.isAuthorEnabled(data.aweme)
            val isFirstPlay = eventRecorder.isAutoPlay
            // Falls back to false when the view model has no auto-play helper.
            val autoPlay = feedGroupParameters.vm.autoPlayHelper?.isAutoPlay(data.aweme.aid ?: "") ?: false
            // finished is passed as a float, 0f or 1f, together with the viewed and total image
            // counts.
            service.reportVideoOver(
                sceneId,
                authorId,
                aid,
                imprId,
                profileAid,
                logPbJson,
                followed,
                "detail",
                viewedPercent,
                finished.toFloat(),
                stayDuration,
                null,
                playCount,
                isFirstPlay,
                autoPlay,
                viewedCount,
                realCount,
                data.aweme.extra.groupSource,
                null
            )
        }
    }

    override fun getCurrentItem(): Int {
        return currentItem
    }

    override fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * The cached holder is used only if its model matches the adapter item at the pager's current
     * item and currentItem equals currentPosition; otherwise child views are scanned by holder tag
     * and the match is cached. Returns null when no attached child shows that item.
     */
    override fun getCurrentViewHolder(): PhotoViewHolder? {
        val currentItem = viewPager.currentItem
        if (viewHolder != null && viewHolder!!.getPhotoModel() == pageAdapter.getItem(
                currentItem
            ) && currentItem == currentPosition
        ) {
            return viewHolder
        }
        for (i in 0 until viewPager.childCount) {
            val child = viewPager.getChildAt(i)
            val curHolder = child?.getTag(R.id.common_feed_core_holder_id)
            if (curHolder is SlidesPhotoViewHolder && curHolder.getPhotoModel() == pageAdapter.getItem(
                    currentItem
                )
            ) {
                viewHolder = curHolder
                return viewHolder
            }
        }
        return null
    }

    override fun getProgressBar(): View {
        return progressBar
    }

    /**
     * Forward always moves to the next raw index; backward moves only from index 1 or higher.
     * Either way the switch counts as a user drag.
     */
    override fun handleProgressSwitch(forward: Boolean) {
        if (forward) {
            setCurrentPosition(currentItem + 1, true)
        } else {
            if (currentItem >= 1) {
                setCurrentPosition(currentItem - 1, true)
            }
        }
        onDragByUser()
    }

    /**
     * Paints the current segment completely full.
     */
    override fun initialLoop() {
        updateProgress(currentPosition, 100f, 100f)
    }

    /**
     * True only while the timer runs, is not paused and has not been stopped by a drag.
     */
    override fun isLooping(): Boolean {
        return playbackTimer.isRunning && !playbackTimer.isPaused && !stoppedByDrag
    }

    override fun isPaused(): Boolean {
        return playbackTimer.isPaused
    }

    override fun isStoppedByDrag(): Boolean {
        return stoppedByDrag
    }

    /**
     * Pushes slidesConfig into the pager, scroller, progress bar and timer, then moves the pager
     * to the configured start image.
     */
    private fun applyConfig() {
        viewPager.setDisableScroll(!slidesConfig.dragEnabled)
        viewPager.setDisableOutScroll(!slidesConfig.outDragEnabled)
        viewPagerScroller.duration = slidesConfig.scrollAnimationDuration.toInt()
        if (slidesConfig.showProgressBar) {
            AoViewUtils.makeVisible(progressBar)
            AoViewUtils.makeVisible(progressBarMask)
            // Posted so the segments are built after the bar is visible; each segment then gets an
            // accessibility label with its 1-based image number.
            progressBar.post(Runnable {
                progressBar.showProgressBar(aweme?.images?.size ?: 0)
                for (i in 0 until progressBar.childCount) {
                    val view = progressBar.getChildAt(i)
                    view.contentDescription = "图片" + (i + 1) + "，按钮"
                }
            })
            if (slidesConfig.enableProgressBarSwitch) {
                progressBar.setClickEnabled(true)
                // A tap on the right side moves forward and a tap on the left moves back, the back
                // move only from index 1 or higher; the tap then counts as a user drag.
                progressBar.onProgressBarSelected = { isRight: Boolean ->
                    enterMethod = "tab_click"
                    if (isRight) {
                        setCurrentPosition(currentItem + 1, true)
                    } else {
                        if (currentItem >= 1) {
                            setCurrentPosition(currentItem - 1, true)
                        }
                    }
                    onDragByUser()
                }
            }
        } else {
            AoViewUtils.setGone(progressBarMask)
        }
        // ratio is the percent of the total added per step; for example step 50 and total 3000
        // give about 1.67.
        playbackTimer.totalDuration = slidesConfig.photoPlayDuration
        playbackTimer.ratio =
            playbackTimer.stepDuration * 1.0f / playbackTimer.totalDuration * 100f // 间隔大小变化也影响进度
        // ratio is computed again after stepDuration changes so that it uses the new step.
        playbackTimer.stepDuration = slidesConfig.progressInterval
        playbackTimer.ratio =
            playbackTimer.stepDuration * 1.0f / playbackTimer.totalDuration * 100f // 间隔大小变化也影响进度
        // A positive start position jumps there without animation and sets both indices at once
        // instead of waiting for onPageSelected; otherwise a pager left on another page is sent
        // back to 0.
        if (slidesConfig.initPlayPosition > 0 && viewPager.currentItem != slidesConfig.initPlayPosition) {
            setCurrentPosition(slidesConfig.initPlayPosition, false)
            currentPosition = slidesConfig.initPlayPosition
            currentItem = slidesConfig.initPlayPosition
        } else if (viewPager.currentItem != 0) {
            setCurrentPosition(0, false)
        }
    }

    /**
     * Also true when the item has no images.
     */
    private val isSinglePhoto: Boolean
        private get() = pageAdapter.realCount <= 1

    /**
     * On devices that pass the feature check, every change of the pager's bounds stores the new
     * width and height in slidesConfig and reloads each attached photo holder.
     */
    private fun setupViewPager() {
        if (DeviceFeatureDetector.instance.check(context)) {
            viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                        for (i in 0 until viewPager.childCount) {
                            slidesConfig.width = right - left
                            slidesConfig.height = bottom - top
                            val child = viewPager.getChildAt(i)
                            val tag = child?.getTag(R.id.common_feed_core_holder_id)
                            if (tag is SlidesPhotoViewHolder) {
                                (tag as SlidesPhotoViewHolder2).reloadImage()
                            }
                        }
                    }
                }
            })
        }
        viewPager.setAdapter(pageAdapter)
        viewPager.addOnPageChangeListener(pageChangeListener)
        // 通过反射替换 ViewPager 的 Scroller，以控制翻页动画时长
        try {
            // If the field lookup fails, the stack trace is printed and the pager keeps its own
            // scroller, so the configured scroll durations are not applied.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller[viewPager] = viewPagerScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Swiping out past the end is allowed only on the last real image and only if the outer
        // listener allows it (true when none is set); with realCount 4 that means currentPosition
        // 3. The start side works the same way at position 0.
        viewPager.swipeOutListener = object : SwipeOutListener {
            override fun canSwipeOutAtEnd(): Boolean {
                val allow = if (swipeOutListener != null) swipeOutListener!!.canSwipeOutAtEnd() else true
                return allow && currentPosition == pageAdapter.realCount - 1
            }

            override fun onSwipeOutAtEnd() {
                if (swipeOutListener != null) {
                    swipeOutListener!!.onSwipeOutAtEnd()
                }
            }

            override fun onSwipeOutAtStart() {
                if (swipeOutListener != null) {
                    swipeOutListener!!.onSwipeOutAtStart()
                }
            }

            override fun canSwipeOutAtStart(): Boolean {
                return (if (swipeOutListener != null) swipeOutListener!!.canSwipeOutAtStart() else true) && currentPosition == 0
            }
        }
        // A finished scroll counts as a user drag.
        viewPager.scrollListener = object : SimpleCallback {
            override fun onDone() {
                onDragByUser()
            }
        }
        // Intercepts while settling on the first or last image; intercepts a last-slide left move
        // when on the last image or when pageStats reports a rapid click.
        viewPager.setScrollInterceptor(object : ScrollInterceptor {
            override fun interceptWhileSettling(): Boolean {
                return (currentPosition == 0
                        || currentPosition == pageAdapter.realCount - 1)
            }

            override fun onLeftScrollInterceptEnd() {}
            override fun interceptLastSlideLeft(): Boolean {
                return (currentPosition == (aweme?.images?.size ?: 0) - 1
                        || pageStats.isRapidClick())
            }
        })
        // The first- and last-page checks use the item's image count, so a null image list makes
        // only position 0 count as first and no position count as last.
        viewPager.setISlidesPhotosViewPagerInterceptor(object : SlidesPhotosViewPagerInterceptor {
            override fun interceptFirstPage(): Boolean {
                return currentPosition == 0
            }

            override fun interceptLastPage(): Boolean {
                return currentPosition == (aweme?.images?.size ?: 0) - 1
            }
        })
    }

    /**
     * Called when a segment completes. It reports the slide to the callback, then moves to the
     * next raw index with animation unless the user is dragging, there is one slide or fewer, or
     * the callback vetoes it through canAdvance. Example: currentItem 2 gives
     * setCurrentPosition(3, true). At the 10000 bound it instead jumps to 0 without animation if
     * canRestart allows.
     */
    private fun advanceSlide() {
        if (slidesProgressCallback != null) {
            slidesProgressCallback!!.onSlideChanged(currentPosition)
        }
        val slideCount = pageAdapter.realCount
        val nextIndex = currentItem + 1
        if (!userDragging && slideCount > 1) {
            if (slidesProgressCallback == null || slidesProgressCallback!!.canAdvance()) {
                if (nextIndex < 10000) {
                    setCurrentPosition(nextIndex, true)
                } else {
                    if (slidesProgressCallback == null || slidesProgressCallback!!.canRestart()) {
                        setCurrentPosition(0, false)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the progress bar is hidden; starts a fresh run when the timer is idle,
     * else resumes it.
     */
    private fun startOrResumeLoop() {
        if (slidesConfig.showProgressBar) {
            if (!playbackTimer.isRunning) {
                startLoop()
            } else {
                resumeLoop()
            }
        }
    }

    /**
     * Indices outside 0 until count are ignored; a matching attached holder reloads its image.
     */
    private fun refreshHolderAt(index: Int) {
        if (index >= 0 && index < pageAdapter.count) {
            for (i in 0 until viewPager.childCount) {
                val child = viewPager.getChildAt(i)
                val tag = child?.getTag(R.id.common_feed_core_holder_id)
                if (tag is SlidesPhotoViewHolder && tag.getPhotoModel() == pageAdapter.getItem(index)) {
                    (tag as SlidesPhotoViewHolder2).reloadImage()
                }
            }
        }
    }

    /**
     * Forwards to the click listener set through setClickListener.
     */
    override fun onClick(view: View) {
        if (clickListener != null) {
            clickListener!!.onClick(view)
        }
    }

    /**
     * Acts only once while stopByDrag is on: stops the timer and paints the current segment full
     * without animation.
     */
    override fun onDragByUser() {
        if (slidesConfig.stopByDrag && !stoppedByDrag) {
            stoppedByDrag = true
            playbackTimer.reset()
            updateProgress(currentPosition, 100f, 100f, stoppedByDrag = stoppedByDrag)
        }
    }

    override fun onLongClick(view: View): Boolean {
        return if (longClickListener != null) longClickListener!!.onLongClick(view) else false
    }

    /**
     * Marks the timer paused, clears its start time and drops pending tick messages; the stored
     * progress is kept so resumeLoop can continue from it.
     */
    override fun pauseLoop() {
        if (!slidesConfig.showProgressBar) {
            return
        }
        if (playbackTimer.isRunning) {
            playbackTimer.isPaused = true
            playbackTimer.startTime = 0L
            playbackTimer.handler.removeMessages(10001)
        }
    }

    /**
     * Stops the timer and moves the pager only when the image shown differs from the target,
     * comparing modulo realCount; with realCount 3, item 5 maps to 2, so a target of 2 does not
     * move. The progress bar and interpolator are then set to the target.
     */
    override fun reset(targetPosition: Int, delay: Long) {
        if (slidesConfig.showProgressBar) {
            playbackTimer.reset()
        }
        val currentIndex = viewPager.currentItem
        val adapterItem =
            if (pageAdapter.realCount > 0) currentIndex % pageAdapter.realCount else currentIndex
        if (adapterItem != targetPosition) {
            setCurrentPosition(targetPosition, false, delay)
        }
        viewPagerScroller.interpolator.position = 0
        progressBar.setCurrentProgress(targetPosition)
    }

    /**
     * Moves to the next image, clears the new segment to 0 and starts the timer again without
     * resetting to image 0.
     */
    override fun restartLoop() {
        if (!slidesConfig.showProgressBar) {
            return
        }
        advanceSlide()
        updateProgress(currentPosition, 0f, 0f)
        startLoop(false)
    }

    /**
     * Restarts ticking by posting a tick message that carries the saved progress; pending ticks
     * are removed first so only one tick chain runs.
     */
    override fun resumeLoop() {
        if (!slidesConfig.showProgressBar) {
            return
        }
        if (playbackTimer.isRunning && playbackTimer.isPaused) {
            playbackTimer.isPaused = false
            playbackTimer.handler.removeMessages(10001)
            var message: Message = Message.obtain()
            message.what = 10001
            message.obj = playbackTimer.progress
            playbackTimer.handler.sendMessage(message)
        }
    }

    /**
     * Uses the same tick message with the caller's progress instead of the saved one, and only
     * while the timer runs.
     */
    override fun seek(progress: Float) {
        if (!slidesConfig.showProgressBar) {
            return
        }
        if (playbackTimer.isRunning) {
            playbackTimer.handler.removeMessages(10001)
            var message: Message = Message.obtain()
            message.what = 10001
            message.obj = progress
            playbackTimer.handler.sendMessage(message)
        }
    }

    override fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * smooth switches the custom duration on both scroller and interpolator; a positive delay
     * posts the move to the pager, and zero or less moves at once.
     */
    override fun setCurrentPosition(index: Int, smooth: Boolean, delayMillis: Long) {
        viewPagerScroller.useDuration = smooth
        viewPagerScroller.interpolator.useDuration = smooth
        if (delayMillis > 0) {
            viewPager.postDelayed({ viewPager.setCurrentItem(index, smooth) }, delayMillis)
        } else {
            viewPager.setCurrentItem(index, smooth)
        }
    }

    /**
     * Moves and paints the target segment full at once instead of waiting for the timer.
     */
    override fun setCurrentPositionFullProgress(index: Int, smooth: Boolean) {
        viewPagerScroller.useDuration = smooth
        viewPagerScroller.interpolator.useDuration = smooth
        viewPager.setCurrentItem(index, smooth)
        updateProgress(index, 100f, 100f, stoppedByDrag = stoppedByDrag)
    }

    override fun setImageGestureListener(imageGestureListener: ImageGestureListener) {
        this.imageGestureListener = imageGestureListener
    }

    override fun setLongClickListener(longClickListener: View.OnLongClickListener) {
        this.longClickListener = longClickListener
    }

    override fun setOnSwipeListener(swipeOutListener: SwipeOutListener) {
        this.swipeOutListener = swipeOutListener
    }

    /**
     * When set, a pager away from image 0 is sent there after 300 ms and onPageSelected then uses
     * the flag to start the timer; on image 0 the loop starts at once.
     */
    override fun setRefreshInFirstPosition(refreshInFirstPosition: Boolean) {
        this.refreshInFirstPosition = refreshInFirstPosition
        if (refreshInFirstPosition) {
            if (viewPager.currentItem != 0) {
                setCurrentPosition(0, false, 300L)
            } else {
                startLoop()
            }
        }
    }

    /**
     * The new config is stored in both places so the presenter and params keep sharing it, then
     * applied.
     */
    override fun setSlidesPhotosConfig(config: SlidesPhotosConfig) {
        this.slidesConfig = config
        params.photoConfig = config
        applyConfig()
    }

    override fun setSlidesProgressCallback(callback: SlidesProgressCallback) {
        slidesProgressCallback = callback
    }

    override fun setTouchInterceptor(touchInterceptor: TouchInterceptor) {
        this.touchInterceptor = touchInterceptor
    }

    /**
     * fromStart first resets to image 0. With auto-play the drag stop is cleared and the timer
     * starts for photoPlayDuration; without it the current segment is painted full.
     */
    override fun startLoop(fromStart: Boolean) {
        if (!slidesConfig.showProgressBar) {
            return
        }
        if (fromStart) {
            reset(0, 0L)
        }
        if (slidesConfig.autoPlayEnabled) {
            stoppedByDrag = false
            playbackTimer.start(true, slidesConfig.photoPlayDuration, false)
        } else {
            updateProgress(currentPosition, 100f, 100f)
        }
    }

    /**
     * Only resets the timer; the pager position and bar are left as they are.
     */
    override fun stopLoop() {
        if (!slidesConfig.showProgressBar) {
            return
        }
        playbackTimer.reset()
    }

    /**
     * Delegates to the touch interceptor set from outside, returning false when none is set.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        return if (touchInterceptor != null) touchInterceptor!!.handleTouch(event) else false
    }

    /**
     * Receives the pager's scroll and selection events and drives the timer, progress bar and
     * slide reporting from them.
     */
    inner class PhotoPageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * 计算滑动方向
         */
        private fun calculateSlideDirection(position: Int) {
            // Must run before currentItem is updated: a higher raw index gives "slide_left", the
            // same or a lower one gives "slide_right"; from currentItem 2, position 3 gives
            // "slide_left".
            slideDirection = if (position > currentItem) {
                "slide_left"
            } else {
                "slide_right"
            }
        }

        /**
         * Dragging records a manual entry and turns off the custom duration; idle also resets the
         * interpolator position.
         */
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    enterMethod = "manual_click"
                    viewPagerScroller.setUseDuration(false)
                    userDragging = true
                }
                ViewPager.SCROLL_STATE_IDLE -> {
                    viewPagerScroller.setUseDuration(false)
                    viewPagerScroller.interpolator.position = 0
                    userDragging = false
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // When initialSelect is still set and the pager sits exactly on position 0 with no
            // offset, the selection logic is run here directly so the first page is also handled.
            val adjustedPosition = if (pageAdapter.realCount > 0) position % pageAdapter.realCount else position
            if (position == 0 && positionOffset == 0.0f && initialSelect) {
                onPageSelected(adjustedPosition)
            }
        }

        override fun onPageSelected(position: Int) {
            // Direction is worked out against the old currentItem before the indices are updated.
            calculateSlideDirection(position)
            currentItem = position
            currentPosition = if (pageAdapter.realCount > 0) position % pageAdapter.realCount else position
            // pageStats.clickCount holds the image count. Landing on the last page records the
            // time, and any other page clears it to -1. interceptLastSlideLeft reads this through
            // isRapidClick.
            if (currentPosition == pageStats.clickCount - 1) {
                pageStats.lastClickTime = System.currentTimeMillis()
            } else {
                pageStats.lastClickTime = -1L
            }
            // Tells the pager whether the last image is now shown.
            viewPager.onLastPageSelected(currentPosition == (aweme?.images?.size ?: 0) - 1)
            // A selection reached by dragging stops auto-play when stopByDrag is on.
            if (slidesConfig.stopByDrag && userDragging) {
                stoppedByDrag = true
            }
            val needAutoPlay = slidesConfig.autoPlayEnabled && !stoppedByDrag
            // With auto-play active, the new page restarts the timer when it was running or a
            // refresh flag is pending; a paused timer is cancelled and the segment cleared to 0
            // instead.
            if (needAutoPlay && (playbackTimer.isRunning || refreshInFirstPosition)) {
                refreshInFirstPosition = false
                if (playbackTimer.isPaused) {
                    playbackTimer.cancel()
                    updateProgress(currentPosition, 0f, 0f)
                } else {
                    // Auto-advanced pages after the first get the scroll animation time added;
                    // 3000 plus 300 gives 3300.
                    var durationMs = slidesConfig.photoPlayDuration
                    if (currentPosition != 0 && !userDragging) {
                        durationMs += slidesConfig.scrollAnimationDuration
                    }
                    stoppedByDrag = false
                    playbackTimer.start(true, durationMs, true)
                }
            } else if (!needAutoPlay) {
                if (stoppedByDrag) {
                    playbackTimer.reset()
                }
                updateProgress(currentPosition, 100f, 100f, stoppedByDrag = stoppedByDrag)
            }
            // No report on the first selection; a running, unpaused timer marks the move as
            // "auto".
            if (!initialSelect) {
                if (playbackTimer.isRunning && !playbackTimer.isPaused) {
                    enterMethod = "auto"
                }
                Log.d(
                    "PhotoFeedPagerPresenter",
                    "enterMethod:$enterMethod    slideDirection:$slideDirection"
                )
                val slideEnterMethod = enterMethod
                val direction = slideDirection
                val sceneId = feedGroupParameters.vm.getRequestKey()
                val data = feedData
                val service = AoServiceManager.get(IEventReportService::class.java)
                val authorId = data.aweme.author?.uid ?: ""
                val aid = data.aweme.aid ?: ""
                val logPbJson = GsonHolder.gson.toJson(data.aweme.logPb)
                val imprId = data.aweme.logPb?.imprId ?: ""
                val isFirstPlay = eventRecorder.isAutoPlay
                service.reportMultiPhotoSlide(
                    sceneId,
                    authorId,
                    aid,
                    slideEnterMethod,
                    direction,
                    imprId,
                    logPbJson,
                    AosEventReporter.isAuthorEnabled(data.aweme),
                    isFirstPlay
                )
                val imageCount = pageAdapter.realCount
                // On the last image of a multi-image item, playback finish is reported once until
                // onUnselected clears the flag, and the play count grows each time that image is
                // reached.
                if (currentPosition == imageCount - 1 && !isSinglePhoto) { // 最后一个
                    if (!lastPageReported) {
                        lastPageReported = true
                        AosEventReporter.reportVideoPlayFinish(feedGroupParameters, feedData)
                    }
                    eventRecorder.incrementPlayCount()
                }
            }
            // The set keeps each position once; its size becomes viewedCount in onUnselected.
            visitedPositions.add(currentPosition)
            initialSelect = false
        }
    }

    /* 播放进度回调 */
    inner class PlaybackProgressListener : ProgressListener {
        /**
         * Ticks count only with auto-play on and no callback, or a callback that allows
         * continuing.
         */
        override fun isActive(): Boolean {
            return slidesConfig.autoPlayEnabled && (slidesProgressCallback == null || slidesProgressCallback!!.canContinue())
        }

        /**
         * Paints the current segment at each tick; at exactly 100 the gallery advances.
         */
        override fun onProgress(ratio: Float, progress: Float, duration: Long, interval: Long) {
            updateProgress(currentPosition, ratio, progress, duration)
            if (ratio == 100f) {
                advanceSlide()
            }
        }
    }

    /**
     * Set by PhotoPageChangeListener and reported with slide events; cleared on unbind.
     */
    private var slideDirection = ""
    /**
     * Insertion-ordered set of visited image positions, cleared on unbind.
     */
    private val visitedPositions = LinkedHashSet<Int>()

    private val autoSlideTimer = AutoSlideTimer()
    /**
     * Set when the last-page finish is reported; cleared in onUnselected and checked by
     * startTimer.
     */
    var lastPageReported = false

    /**
     * 定时任务，仅用于单张图片
     */
    inner class AutoSlideTimer {
        val presenter = this@PhotoFeedPagerPresenter
        var isRunning = false
        var durationMs = 1000 * 4L
        var countDownTimer: CountDownTimer? = null
        /**
         * No-op when already running or when the finish for this selection was already reported.
         */
        fun startTimer() {
            if (isSinglePhoto) {
                if (isRunning) {
                    return
                }
                if (lastPageReported) { // 上报过了，不再上报
                    return
                }
                isRunning = true
                countDownTimer = PhotoFinishTimer(this, durationMs, 100L)
                (countDownTimer as PhotoFinishTimer).start()
            }
        }

        /**
         * Cancels and drops the countdown so the next startTimer builds a new one.
         */
        fun cancelTimer() {
            if (isSinglePhoto) {
                if (isRunning) {
                    isRunning = false
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    countDownTimer = null
                }
            }
        }
    }

    /**
     * Progress is given on a 0 to 100 scale and drawn as a fraction; 50 becomes 0.5. The fill
     * animates over duration only with auto-play on and no drag stop. The callback is notified
     * even when the bar is hidden.
     */
    private fun updateProgress(
        position: Int,
        ratio: Float,
        progress: Float,
        duration: Long = DEFAULT_DURATION,
        stoppedByDrag: Boolean = false
    ) {
        if (slidesConfig.showProgressBar) {
            if (slidesConfig.autoPlayEnabled && !stoppedByDrag) {
                progressBar.setProgressAt(
                    position,
                    progress / 100f,
                    duration
                )
            } else {
                progressBar.setProgressAt(position, progress / 100f)
            }
        }
        if (slidesProgressCallback != null) {
            slidesProgressCallback!!.onProgress(
                position,
                ratio,
                progress,
                duration,
                stoppedByDrag
            )
        }
    }

    companion object {
        /**
         * Fill animation duration used when a caller passes none.
         */
        private val DEFAULT_DURATION: Long = 300
    }
}
