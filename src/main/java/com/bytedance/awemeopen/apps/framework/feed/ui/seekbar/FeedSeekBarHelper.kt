/*
 * Drives a bottom seek-bar panel for a feed video player: the bar shows playback position, lets
 * the user drag to seek, and shows a time readout and, when available, a preview thumbnail during
 * the drag. The expected order of calls is create() to wire the listeners, layout() to attach the
 * panel, then onFeedUpdate() for each item, and destroy() at the end. onFeedUpdate() hides and
 * freezes the bar, and the first-frame callback shows it only for long videos. While a long video
 * plays, a MessageHandler polls the player position every 250 ms. Drag events fan out through
 * seekBarChangeListeners, where release seeks the player and schedules a 3 s timeout message, and
 * thumbnails are fetched on the IO pool and applied on the UI thread.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.seekbar

import android.content.Context
import android.content.res.Resources
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.MessageHandler
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SeekBarController
import com.bytedance.awemeopen.SeekBarTouchAreaHelper
import com.bytedance.awemeopen.SeekBarTouchState
import com.bytedance.awemeopen.SpringInterpolator
import com.bytedance.awemeopen.TimeFormatUtils
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.apps.framework.base.view.RoundImageView
import com.bytedance.awemeopen.apps.framework.base.view.seekbar.CustomizedUISeekBar
import com.bytedance.awemeopen.apps.framework.base.view.seekbar.NoAnchorSeekBar
import com.bytedance.awemeopen.apps.framework.base.view.seekbar.SeekBarState
import com.bytedance.awemeopen.apps.framework.player.FeedPlayerHelper
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.player.IAoPlayer
import com.bytedance.awemeopen.infra.base.player.PlayState
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import com.bytedance.awemeopen.infra.base.task.AoPool
import org.json.JSONObject

/**
 * FeedSeekBarHelper is used to display feed player bottom panel.
 * It shows cover image whiling dragging the seekbar.
 *
 * @param context context
 * @param feedPlayerHelper feed player helper
 */
class FeedSeekBarHelper(val context: Context, val feedPlayerHelper: FeedPlayerHelper) :
    SeekBarController,
    MessageHandler.HandlerCallback,
    ViewPager.OnPageChangeListener {

    /**
     * Lets the owner react when the user starts and stops dragging the bar; the calls are made
     * from the internal seek-bar listener before the bar changes state.
     */
    interface SeekBarCallback {
        fun onTrackingStart()
        fun onTrackingStop()
    }

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.aos_feed_seek_bar, null, false)
    private val videoThumb: RoundImageView = rootView.findViewById(R.id.video_thumb)
    private val videoSeekBar: CustomizedUISeekBar = rootView.findViewById(R.id.video_seek_bar)
    private val videoSeekDuration: LinearLayout = rootView.findViewById(R.id.video_seek_duration)
    private val currentSeekVideoTime: TextView = rootView.findViewById(R.id.current_seek_video_time)
    private val durationDiagonal: ImageView = rootView.findViewById(R.id.seek_bar_time_diagonal)
    private val totalVideoTime: TextView = rootView.findViewById(R.id.total_video_time)

    // message handler
    private val handler = MessageHandler(this)
    /**
     * Message codes for the handler: timeOut moves the bar to its TIMEOUT state, updateProgress
     * polls the player, and updateThumb fetches a preview bitmap.
     */
    private val timeOut = 1
    private val updateProgress = 2
    private val updateThumb = 3
    /**
     * Polling interval in ms for syncing the bar to the player; thumbSampleTime is the minimum ms
     * gap between thumbnail requests.
     */
    private val progressUpdateTimeSpan = 250L
    private val thumbUpdateSampleTime = 100L

    // data
    private var isLongVideo = false
    /**
     * Whole seconds of the current video, set on first frame; the drag readout scales against it.
     */
    private var videoTotalDuration = 1
    private val player: IAoPlayer = feedPlayerHelper.sharedPlayer
    private var aweme: Aweme? = null
    private var seekBarCallback: SeekBarCallback? = null
    /**
     * Thumbnail size from the thumb JSON, -1 until parsed; resizeVideoThumb derives the preview
     * aspect ratio from these values.
     */
    private var mCurrentAwemeThumbWidth = -1
    private var mCurrentAwemeThumbHeight = -1
    private var lastThumbTime: Long = 0 // last update thumb view time
    private var showThumb = false
    private val interpolator: SpringInterpolator by lazy { SpringInterpolator(4.0f) }
    /**
     * True only between start and stop of a drag; it gates thumbnail requests and the thumbnail
     * fade-in.
     */
    private var mIsTrackingTouch = false

    /**
     * Registered by create() as one entry of seekBarChangeListeners, so the helper's own drag
     * handling runs in registration order alongside external listeners.
     */
    private val seekBarListener = object : SeekBarController.SeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            performSeekBarOnStartTrackingTouch()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?, fromUser: Boolean) {
            performSeekBarOnStopTrackingTouch()
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            performSeekbarOnProgressChanged(progress)
        }
    }

    /**
     * Only the first-frame event is acted on, because that is where the long-video decision and
     * the bar's reveal happen.
     */
    private val statusListener = object : PlayStatusListener {
        override fun onRenderFirstFrame(url: String?, videoSpec: String?) {
            performOnRenderFirstFrame()
        }

        override fun onPlayPrepare(key: String?) {

        }

        override fun onPlaying() {
        }

        override fun onPaused() {
        }

        override fun onBuffering(key: String?, isBuffering: Boolean) {

        }

        override fun onBufferedPercent(
            key: String?,
            totalDuration: Long,
            percent: Int
        ) {

        }

        override fun onPlayFailed(key: String?, errCode: Int, errMsg: String?) {
        }

        override fun onPlayCompleted(key: String?, playerStatusInfo: PlayerStatusInfo) {
        }
    }

    // converts dp to pixels using the system display metrics
    private fun dpToPx(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

    // two-way binding
    private fun durationToProgress() {
        // Writes the player position as a 0–100 percentage. For example, 45000 ms of 120000 ms
        // gives 37.5. This runs only for long videos, so the duration was at least 30 s when that
        // was decided.
        val currentPosition = player.getCurrentPosition()
        val duration = player.getDuration()
        videoSeekBar.setProgress(currentPosition.toFloat() * 1f / duration * 100f)
    }

    internal fun getCurrentPositionBySeekBarProgress(): Float {
        // Treats playerProgress as a percentage of the player duration in ms. For example, 50 of
        // 120000 ms gives 60000 ms.
        val progress = videoSeekBar.playerProgress!!
        return (progress / 100f) * player.getDuration()
    }

    private fun isLongVideo(): Boolean {
        // Long means a video-type item of at least 30 000 ms; only such items get a visible bar
        // and progress polling.
        return AwemeCompatChecker.isVideoType(aweme) && player.getDuration() >= 30 * 1000
    }

    private fun parseThumbInfo(aweme: Aweme?): Boolean {
        // Only the first entry of videoThumbs is read. Its string form must be JSON with a
        // non-empty img_url and positive img_x_size and img_y_size, and any parse error counts as
        // no thumbnail.
        aweme?.video?.videoThumbs?.let { thumbInfoList ->
            if (thumbInfoList.isEmpty()) {
                return false
            }
            thumbInfoList[0]?.toString()?.let { thumbInfo ->
                try {
                    val json = JSONObject(thumbInfo)
                    val url = json.getString("img_url")
                    // return@let only leaves the lambda, so the method falls through to return
                    // false.
                    if (TextUtils.isEmpty(url)) return@let
                    mCurrentAwemeThumbWidth = json.getInt("img_x_size")
                    mCurrentAwemeThumbHeight = json.getInt("img_y_size")
                    if (mCurrentAwemeThumbWidth <= 0 || mCurrentAwemeThumbHeight <= 0) return@let
                    return true
                } catch (ignore: Exception) { }
            }
        }
        return false
    }

    private fun parseThumbInfoAndAdjustUI(aweme: Aweme?) {
        // The thumbnail layout uses smaller 16 dp time text and a 3×11 dp divider so the readout
        // fits beside the preview; without a thumbnail the text is 24 dp and the divider 5×17 dp.
        showThumb = parseThumbInfo(aweme)
        if (showThumb) {
            resizeVideoThumb()
            currentSeekVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            totalVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            durationDiagonal.layoutParams?.apply {
                width = dpToPx(3f)
                height = dpToPx(11f)
            }
        } else {
            currentSeekVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            totalVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            durationDiagonal.layoutParams?.apply {
                width = dpToPx(5f)
                height = dpToPx(17f)
            }
        }
    }

    /**
     * Called by the player when it renders the first frame.
     */
    private fun performOnRenderFirstFrame() {
        // The decision is made here instead of in onFeedUpdate because it depends on
        // player.getDuration() for the newly loaded video.
        isLongVideo = isLongVideo()
        if (isLongVideo) {
            AoViewUtils.makeVisible(videoSeekBar)
            // The duration is truncated to whole seconds. For example, 95400 ms gives 95.
            videoTotalDuration = (player.getDuration() * 1f / 1000).toInt()
            totalVideoTime.text = TimeFormatUtils.FORMATTER.formatDuration(videoTotalDuration)
            postSeekBarAction(SeekBarState.Action.VIDEO_CHANGE)
            postProgressRunnable()
        }
    }

    private fun performSeekBarOnStartTrackingTouch() {
        mIsTrackingTouch = true
        // The pending timeout and progress polling are cancelled so the bar neither times out
        // mid-drag nor has the user's position overwritten by the player position.
        clearHandlerRunnable(timeOut)
        seekBarCallback?.onTrackingStart()
        postSeekBarAction(SeekBarState.Action.DRAG)
        clearHandlerRunnable(updateProgress)
        // The time readout fades in over 400 ms with the spring interpolator, and translationX is
        // reset in case it was left shifted.
        videoSeekDuration.run {
            alpha = 0f
            translationX = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(400).also {
                it.interpolator = interpolator
            }.start()
        }
        if (showThumb) {
            player.startLoadThumbs()
        }
    }

    /**
     * should:
     * 1. start progress runnable after scrubbing the progress bar.
     * 2. hide the seek duration and cover thumbnail.
     */
    private fun performSeekBarOnStopTrackingTouch() {
        mIsTrackingTouch = false
        seekBarCallback?.onTrackingStop()
        postSeekBarAction(SeekBarState.Action.RELEASE)
        // The seek happens before polling restarts; the first poll comes 250 ms later, so the bar
        // reads the new position rather than snapping back.
        progressToDuration()
        postProgressRunnable()
        postTimeOutRunnable()
        AoViewUtils.setGone(videoSeekDuration)
        AoViewUtils.setGone(videoThumb)

        // Releasing while paused sets the shared playback state to Playing, so a seek also resumes
        // the video.
        if (feedPlayerHelper.sharedPlayer.playState == PlayState.STATE_PAUSE) {
            feedPlayerHelper.playbackState.value = FeedPlayerHelper.PlaybackState.Playing
        }
    }

    private fun performSeekbarOnProgressChanged(progress: Int) {
        // The widget reports an int progress that is divided by 100 for the bar and by 10000 for
        // the readout, which implies a 0–10000 range. For example, 2500 with 120 s gives
        // setProgress(25f) and a readout of 30 s.
        videoSeekBar.setProgress(progress / 100f)
        currentSeekVideoTime.text =
            TimeFormatUtils.FORMATTER.formatDuration(((progress / 10000f) * videoTotalDuration).toInt())
        postThumbUpdateRunnable()
    }

    private fun clearHandlerRunnable(what: Int) {
        handler.removeMessages(what)
    }

    private fun postProgressRunnable() {
        // handle long videos only
        if (!isLongVideo) return
        // Each updateProgress message re-posts itself from handleMsg, forming a 250 ms loop that
        // stops when messages are cleared or isLongVideo is false.
        handler.sendEmptyMessageDelayed(updateProgress, progressUpdateTimeSpan)
    }

    private fun postSeekBarAction(action: SeekBarState.Action) {
        videoSeekBar.transitionState(action)
    }

    private fun postThumbUpdateRunnable() {
        // Thumbnail requests are throttled to one per more than 100 ms. For example, with the
        // previous request long past, changes at 0, 40, 90 and 120 ms send requests only at 0 and
        // 120.
        if (!showThumb || !mIsTrackingTouch) return
        val thumbUpdateTime = System.currentTimeMillis()
        if (thumbUpdateTime - lastThumbTime > thumbUpdateSampleTime) {
            lastThumbTime = thumbUpdateTime
            handler.sendEmptyMessage(updateThumb)
        }
    }

    private fun postTimeOutRunnable() {
        // Three seconds after release the bar receives TIMEOUT unless another drag or feed update
        // clears the message first.
        handler.sendEmptyMessageDelayed(timeOut, 3000)
    }

    private fun progressToDuration() {
        val progress = getCurrentPositionBySeekBarProgress()
        player.seekTo(progress.toLong())
    }

    private fun resizeVideoThumb() {
        // aspect is height over width.
        val aspect = mCurrentAwemeThumbHeight.toFloat() / mCurrentAwemeThumbWidth
        val layoutWidth: Int
        val layoutHeight: Int
        val scaleType: ImageView.ScaleType
        val preferWidthDp = 141
        // Frames taller than 4:3 get an 88 dp width and a height capped at 140 dp, cropped. For
        // example, 720×1280 gives 88 × 1.78 ≈ 156 dp, which is capped to 140 dp.
        if (aspect > 0.75) {
            layoutWidth = dpToPx(88f)
            layoutHeight = (dpToPx(88f) * aspect).toInt().let {
                if (it > dpToPx(140f)) {
                    dpToPx(140f)
                } else it
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            layoutWidth = dpToPx(preferWidthDp.toFloat())
            layoutHeight = (dpToPx(140f) * aspect).toInt().let {
                if (it < dpToPx(78f)) {
                    dpToPx(78f)
                } else it
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Padding is added so the image area itself has the computed size.
        videoThumb.layoutParams.width = layoutWidth + videoThumb.paddingLeft + videoThumb.paddingRight
        videoThumb.layoutParams.height = layoutHeight + videoThumb.paddingTop + videoThumb.paddingBottom
        videoThumb.scaleType = scaleType
        // The old bitmap is cleared so the previous item's preview never flashes on the new item.
        videoThumb.setImageDrawable(null)
    }

    override fun addSeekBarChangeListener(listener: SeekBarController.SeekBarChangeListener) {
        seekBarChangeListeners.add(listener)
    }

    override fun removeSeekBarChangeListener(listener: SeekBarController.SeekBarChangeListener) {
        seekBarChangeListeners.remove(listener)
    }

    fun create() {
        feedPlayerHelper.addPlayStatusListener(statusListener)
        addSeekBarChangeListener(seekBarListener)
        // The widget has a single listener slot, so this relay forwards each event to every entry
        // of seekBarChangeListeners.
        videoSeekBar.setOnSeekBarChangeListener(object : NoAnchorSeekBar.TrackingListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                for (item in seekBarChangeListeners) {
                    item.onStartTrackingTouch(seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?, fromUser: Boolean) {
                for (item in seekBarChangeListeners) {
                    item.onStopTrackingTouch(seekBar, fromUser)
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                for (item in seekBarChangeListeners) {
                    item.onProgressChanged(seekBar, progress, fromUser)
                }
            }
        })
    }

    /**
     * This undoes create() and layout(). Clearing all handler messages stops the progress loop and
     * any pending timeout or thumbnail request.
     */
    fun destroy() {
        mIsTrackingTouch = false
        isLongVideo = false
        removeSeekBarChangeListener(seekBarListener)
        seekBarChangeListeners.clear()
        handler.removeCallbacksAndMessages(null)
        feedPlayerHelper.removePlayStatusListener(statusListener)
        rootView.parent?.let {
            (it as ViewGroup).removeView(rootView)
        }
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            timeOut -> {
                // The timeout fires three seconds after a release.
                videoSeekBar.transitionState(SeekBarState.Action.TIMEOUT)
            }

            updateProgress -> {
                durationToProgress()
                postProgressRunnable()
            }

            updateThumb -> {
                // get current seek position
                // 不要在主线程中调用
                AoPool.executeIO {
                    val bitmap = player.getProgressThumb(getCurrentPositionBySeekBarProgress().toLong())
                    if (bitmap != null) {
                        videoThumb.post {
                            fun showThumb() {
                                // The bitmap is always applied. The fade-in runs only if the drag
                                // is still active, thumbnails are enabled and the view is not
                                // already visible, so late results after release stay hidden.
                                videoThumb.setImageBitmap(bitmap)
                                if (!mIsTrackingTouch) return
                                if (!showThumb || AoViewUtils.isVisible(videoThumb)) return
                                videoThumb.run {
                                    alpha = 0f
                                    visibility = View.VISIBLE
                                    animate().alpha(1f).setDuration(400).also {
                                        it.interpolator = interpolator
                                    }.start()
                                }
                            }
                            showThumb()
                        }
                    }
                }
            }
        }
    }

    fun layout(parent: ViewGroup, bottomMargin: Int) {
        // Repeat calls are ignored once the panel is attached, so margins and the touch delegate
        // are set only once.
        if (rootView.parent != null) return
        parent.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The casts assume these children sit in a FrameLayout. The bar uses the given bottom
        // margin, and the thumbnail and time readout are raised by their dimension offsets above
        // it.
        videoSeekBar.apply {
            (layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin
        }
        videoThumb.apply {
            (layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin + rootView.resources.getDimensionPixelOffset(
                R.dimen.aos_feed_bar_thumb_2_bar_distance
            )
        }
        videoSeekDuration.apply {
            (layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin + rootView.resources.getDimensionPixelOffset(
                R.dimen.aos_feed_bar_duration_2_bar_distance
            )
        }
        rootView.requestLayout()

        // The bottom margin is passed on to the touch-delegate helper, which receives the bar's
        // touch state.
        SeekBarTouchAreaHelper.installTouchDelegate(SeekBarTouchState(videoSeekBar), bottomMargin)
    }

    fun onFeedUpdate(aweme: Aweme?) {
        // A null item is ignored, and the previous item's state stays in place.
        aweme ?: return
        this.aweme = aweme
        isLongVideo = false
        // Messages from the previous item are dropped so a stale poll, timeout or thumbnail
        // request cannot touch the new one.
        handler.removeCallbacksAndMessages(null)
        videoSeekBar.setProgress(0f)
        // The bar is made invisible so it keeps its layout space, and it is frozen; it reappears
        // only if performOnRenderFirstFrame decides the video is long.
        AoViewUtils.setInvisible(videoSeekBar)
        postSeekBarAction(SeekBarState.Action.FREEZE)
        parseThumbInfoAndAdjustUI(aweme)
    }

    fun setFeedSeekBarCallback(callback: SeekBarCallback) {
        this.seekBarCallback = callback
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // The bar is hidden while the pager is dragged and restored at idle only for long
            // videos; the settling state changes nothing.
            ViewPager.SCROLL_STATE_DRAGGING -> {
                AoViewUtils.setInvisible(videoSeekBar)
            }

            ViewPager.SCROLL_STATE_IDLE -> {
                // 只有长视频才需要显示seekbar
                if (isLongVideo) {
                    AoViewUtils.makeVisible(videoSeekBar)
                }
            }
        }
    }

    /**
     * This field is declared last, but it is only used from methods that run after construction,
     * so it is already initialized when it is read.
     */
    private val seekBarChangeListeners = ArrayList<SeekBarController.SeekBarChangeListener>()
}
