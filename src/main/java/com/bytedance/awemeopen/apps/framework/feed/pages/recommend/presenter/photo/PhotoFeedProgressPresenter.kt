/*
 * Drives an image gallery overlay from drag gestures on a story-style progress bar in a photo feed
 * item. onBind builds a hidden GalleryLayout. The first onMove attaches it to the fragment's
 * supportSeekBarFL container, fills it with the item's images and scrolls it to the bar's current
 * position. Every later move passes raw coordinates to the gallery, whose callback writes the
 * chosen index into photoVM.selectPosition. Release or unselection tears the overlay down, and
 * positionBeforeSelect and selectResult carry state from moves to release so an out-of-bounds
 * release snaps back to the pre-drag position.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.photo

import android.annotation.SuppressLint
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.GalleryLayoutListener
import com.bytedance.awemeopen.MessageHandler
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.SlidesGalleryLayoutManager
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.StoryListProgressBar
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.vm.PhotoFeedPagerViewModel
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * Acts as the progress bar's gesture listener and the gallery's listener, so both must be
 * registered in onBind and cleared in onUnbound.
 */
class PhotoFeedProgressPresenter(
    val feedGroupParameters: FeedGroupParameters,
    val photoVM: PhotoFeedPagerViewModel
) : FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView), StoryListProgressBar.GestureListener,
    MessageHandler.HandlerCallback, GalleryLayout.GalleryLayoutListener {
    var aweme: Aweme? = null

    /**
     * Not nullable, so findView must find a StoryListProgressBar under progress_bar or
     * construction fails on the cast.
     */
    var progressBar: StoryListProgressBar =
        findView(R.id.progress_bar) as StoryListProgressBar
    val progressEdgeView: View = findView(R.id.progress_bar_edge_view)

    var galleryLayout: GalleryLayout? = null
    /**
     * Last result from the gallery's select callback; null means nothing was picked during the
     * current drag.
     */
    var selectResult: GalleryLayout.SelectResult? = null
    /**
     * Progress bar position captured on the first selection of a drag; -1 means not yet captured
     * and is restored by cancelGallery.
     */
    var positionBeforeSelect: Int = -1
    /**
     * Updated by onSlidesScrolled and read by dismissTask to measure scroll idle time.
     */
    var lastScrollTime = 0L

    val handler = MessageHandler(this)

    val dismissTask = object : Runnable {
        override fun run() {
            val duration = System.currentTimeMillis() - lastScrollTime
            // Closes the gallery after 1500 ms without a scroll, otherwise checks again at the
            // 2000 ms mark; e.g. 500 ms idle reschedules in 1500 ms.
            if (duration > 1500L) {
                cancelGallery()
            } else {
                handler.postDelayed(this, 2000 - duration)
            }
        }
    }

    override fun onBind(data: AwemeItem) {
        aweme = data.aweme
        progressBar.setMaskView(progressEdgeView)
        progressBar.setProgressBarGestureListener(this)
        // A fresh gallery is built on each bind and stays detached and GONE until the first move.
        galleryLayout = GalleryLayout(rootView.context).apply {
            visibility = View.GONE
            previewImage.visibility =View.GONE
            topSpace.visibility = View.GONE
        }

        galleryLayout?.listener = this
    }

    override fun onSelected() {
    }

    override fun onUnbound() {
        progressBar.setProgressBarGestureListener(null)
        galleryLayout?.listener = null

    }

    /**
     * Hides the overlay when the item leaves the screen, but keeps positionBeforeSelect and
     * selectResult.
     */
    override fun onUnselected() {
        resetGallery()
    }

    override fun onLongPress() {
    }

    override fun handleMsg(msg: Message) {

    }

    fun attachGalleryLayout() {
        galleryLayout?.apply {
            // Guard so repeated onMove calls add the gallery to the container only once.
            if (parent == null) {
                feedGroupParameters.fragment.view?.findViewById<FrameLayout>(R.id.supportSeekBarFL)?.addView(this)
            }
        }
    }

    fun cancelGallery() {
        Log.d("slides_smoth", "cancelGallery")
        // Returns early, without resetting, unless the item is type 68 and not a story.
        if (aweme == null || aweme?.awemeType != 68 || aweme?.isStory == true) {
            return
        }
        resetGallery()
        // When the drag ended outside the gallery or picked nothing, restores the position held
        // before the drag.
        if (selectResult == null || selectResult?.outOfBounds == true) {
            // out of bound
            Log.d("slides_smoth", "onUpOrCancel outOfBounds")
            if (positionBeforeSelect >= 0) {
                photoVM.selectPosition.value = positionBeforeSelect
                Log.d("link_slide", "cancelGallery mSelectByGallery = true")
            }
        }
        // Clears per-drag state so the next drag captures a new starting position.
        positionBeforeSelect = -1
        selectResult = null
        handler.removeCallbacks(dismissTask)
    }

    /**
     * Undoes onMove's setup: clears the selection, shrinks the highlighted child back to 1x over
     * 200 ms, empties the list, detaches and hides the gallery, and hands touch control back to
     * the progress bar.
     */
    fun resetGallery() {
        galleryLayout?.apply {
            lastRawX = 0f
            lastRawY = 0f
            // restore the scale of the previously selected item
            val childView = (selectedHolderView as? ViewGroup)?.getChildAt(0)
            childView?.setBackgroundDrawable(null)
            childView?.animate()?.apply {
                scaleX(1f)
                scaleY(1f)
                setDuration(200L)
                start()
            }
            selectedHolderView = null
            selectedPosition = 0
            numberTv.setText("")
            // the condition always evaluates to false or null, so this block never runs
            if ((layoutManager as? SlidesGalleryLayoutManager)?.let { false } == true) {
                (layoutManager as? SlidesGalleryLayoutManager)?.centerPosition = 0
                (layoutManager as? SlidesGalleryLayoutManager)?.resetScroll()
            }
            // Removes the recycled child views so the next drag starts with an empty list.
            recyclerView.removeAllViews()
            selectCallback = null
        }

        galleryLayout?.visibility = View.GONE
        photoVM.galleryVisible.value = false
        galleryLayout?.let { galleryLayout ->
            (galleryLayout.parent as? ViewGroup)?.removeView(galleryLayout)
        }
        // Reverses the intercept block set in onMove so parent views can handle touches again.
        progressBar.requestDisallowInterceptTouchEvent(false)
        progressBar.setIsTouchable(true)
        AoViewUtils.makeVisible(progressBar)
    }

    /**
     * Called on each drag step; setup runs only while the gallery is GONE, that is on the first
     * move after a reset.
     */
    @SuppressLint("RestrictedApi")
    override fun onMove(event: MotionEvent) {
        // A new move cancels any pending auto-dismiss.
        handler.removeCallbacks(dismissTask)
        attachGalleryLayout()
        if (galleryLayout?.visibility == View.GONE) {
            feedGroupParameters.vm.autoPlayHelper?.closeAutoPlay()

            photoVM.galleryVisible.value = true
            galleryLayout?.apply {
                visibility = View.VISIBLE

            }
            aweme?.images?.let { images ->
                galleryLayout?.setData(images)
                galleryLayout?.apply {
                    previewImage.visibility=View.VISIBLE
                    topSpace.visibility=View.VISIBLE
                    topSpace.layoutParams.height = 0
                }
            }

            galleryLayout?.apply {
                val currentPosition = progressBar.currentPosition
                selectedPosition = currentPosition
                if (!isOverflowing()) {
                    numberTv.setText(if (currentPosition == -1) "" else (currentPosition + 1).toString())
                    // Scroll offset as a fraction of screen width; e.g. position 2 of 5 items on a
                    // 1080 px screen gives 0.4 × 1080 = 432 px.
                    val offsetPercent =
                        if (adapter.items.size > 0) (currentPosition * 1f) / (adapter.items.size) else 0f
                    val offsetPixels =
                        offsetPercent * AoViewUtils.getScreenWidth(context)
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        currentPosition,
                        offsetPixels.toInt()
                    )
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        GalleryLayoutListener(
                            this
                        )
                    )
                }
            }
            // Keeps parents from stealing the drag while the gallery is tracking it.
            progressBar.requestDisallowInterceptTouchEvent(true)
        }
        galleryLayout?.onRawMove(event.rawX, event.rawY) { selectResult ->
            if (positionBeforeSelect < 0) {
                positionBeforeSelect = progressBar.currentPosition
            }
            // The progress bar is hidden once a selection happens and made visible again by
            // resetGallery.
            AoViewUtils.setGone(progressBar)
            this.selectResult = selectResult
            Log.d(
                "SlidesProgressPresenter",
                "dev-tag #onMove mPositionBeforeSelect=$positionBeforeSelect mSelectResult=${this.selectResult}"
            )
            // Falls back to index 0 when the result carries no position.
            this.photoVM.selectPosition.value = this.selectResult?.position ?: 0
            Log.d("link_slide", "onEnterGallery mSelectByGallery = true")
        }
    }

    override fun onDown(ev: MotionEvent) {
    }

    override fun onSlidesScrolled() {
        lastScrollTime = System.currentTimeMillis()
    }

    /**
     * Both a normal release and a canceled gesture close the gallery the same way.
     */
    override fun onRelease(canceled: Boolean) {
        cancelGallery()
    }
}
