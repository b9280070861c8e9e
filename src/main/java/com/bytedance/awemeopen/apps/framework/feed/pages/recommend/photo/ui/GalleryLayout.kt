/*
 * Shows a horizontal strip of image thumbnails with a larger preview above it, and turns raw
 * finger coordinates into a selected index. A caller feeds touches through onRawMove. When the
 * list overflows, it maps the finger's x across the whole screen; when the list fits, it picks the
 * child view under the finger. Selection goes through selectItemView, which animates the new item
 * wider and the old one narrower, updates the number label and reports a SelectResult to the last
 * callback passed in. The last coordinates and callback are kept so the scroll listener can replay
 * them once scrolling stops, and setData resets the cached overflow and padding state for each new
 * list.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.GalleryAnimatorListener
import com.bytedance.awemeopen.GalleryAnimatorListener2
import com.bytedance.awemeopen.GalleryAnimatorListener3
import com.bytedance.awemeopen.GalleryAnimatorListener4
import com.bytedance.awemeopen.GalleryAnimatorUpdateListener
import com.bytedance.awemeopen.GalleryAnimationListener
import com.bytedance.awemeopen.GalleryCollapseListener
import com.bytedance.awemeopen.GalleryGlobalLayoutListener
import com.bytedance.awemeopen.GalleryLayoutRunnable
import com.bytedance.awemeopen.GalleryOffsetUpdateListener
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.ImageUrlStruct
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

import kotlin.math.abs
import kotlin.math.roundToInt

class GalleryLayout @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr) {

    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var previewImage: AoImageView
    lateinit var recyclerView: GalleryRecyclerView
    lateinit var numberTv: DmtTextView
    lateinit var topSpace: View
    lateinit var countTv: DmtTextView
    lateinit var adapter: GalleryAdapter
    lateinit var layoutManager: RecyclerView.LayoutManager

    var listener: GalleryLayoutListener? = null

    /**
     * When scrolling settles, the last touch is replayed through onRawMove so the selection
     * follows whatever now lies under the finger; only horizontal movement is reported to the
     * listener.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onRawMove(lastRawX, lastRawY, selectCallback)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dx != 0) {
                listener?.onSlidesScrolled()
            }
            Log.d("slides_smoth", "onScrolled dx:$dx ")
        }
    }

    init {
        LayoutInflater.from(ctx).inflate(R.layout.aos_familiar_gallery_layout, this, true)
        previewImage = findViewById(R.id.preivew_image)
        recyclerView = findViewById(R.id.gallery_recycle_view)
        numberTv = findViewById(R.id.number_tv)
        topSpace = findViewById(R.id.top_space)
        val mask = findViewById<View>(R.id.preivew_mask)
        numberTv.text = ""

        countTv = findViewById(R.id.count_tv)

        val smoothScroller =
            object : LinearSmoothScroller(recyclerView.getContext()) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return 100f / displayMetrics.densityDpi
                }
            }

        adapter = GalleryAdapter()
        recyclerView.setAdapter(adapter)

        recyclerView.addOnScrollListener(scrollListener)

        layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

        recyclerView.setLayoutManager(layoutManager)
    }

    /**
     * Set on the first overflowing drag, when the strip gets side padding of 15% of the screen
     * width; setData clears it so the next drag applies the padding again.
     */
    private var paddingApplied = false
    private var sidePadding = 0

    /**
     * Replaces the list in place on the shared adapter and clears the overflow cache and padding
     * flag, since both depend on the list. The count label shows the new size, and the selection
     * is left as it was.
     */
    fun setData(list: List<ImageUrlStruct>) {
        paddingApplied = false
        overflowCache = null
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        countTv.text = list.size.toString()
    }

    /**
     * Null means overflow has not yet been computed for the current list.
     */
    private var overflowCache: Boolean? = null

    /**
     * The result is cached after the first call until setData clears it for a new list.
     */
    fun isOverflowing(): Boolean {
        overflowCache?.let {
            return it
        }
        // visibleItemCount lives in the companion, so every instance shares it: screen width
        // divided by the 37dp item width, plus one. At 1080px wide and density 3, 37dp is 111px,
        // giving 1080 / 111 = 9, plus one is 10, so a list of 11 items overflows.
        return if (visibleItemCount > 0) {
            (adapter.items.size > visibleItemCount).also {
                overflowCache = it
            }
        } else {
            visibleItemCount = AoViewUtils.getScreenWidth(getContext()) /
                    AoViewUtils.dpToPx(getContext(), 37f).toInt() + 1
            return (adapter.items.size > visibleItemCount).also {
                overflowCache = it
            }
        }
    }

    /**
     * Overflow mode maps the finger's x, within a band of 70% of the screen between the side
     * paddings, onto the whole list, scrolls so the chosen item lands near the finger, and selects
     * it.
     */
    private fun scrollWithDrag() {
        val screenWidth = AoViewUtils.getScreenWidth(getContext())
        if (!paddingApplied) {
            sidePadding = (screenWidth * 0.15).toInt()
            recyclerView.setPadding(sidePadding, 0, sidePadding, 0)
            paddingApplied = true
            // The first drag after new data reports the current selection in full-screen slides
            // mode before any position change.
            selectCallback?.invoke(
                SelectResult(selectedPosition, false, true)
            )

            post(GalleryLayoutRunnable(this))
        }
        val offset = lastRawX
        // Example: screen 1000px, padding 150, band 700. A finger at 500 gives 350 / 700 = 0.5, so
        // with 10 items the target is 5; a finger at 850 gives 1.0 and target 10, which is clamped
        // to 9.
        if (offset >= sidePadding && offset <= screenWidth - sidePadding) {
            val fixedWidth = screenWidth * 0.7f
            val offset = (offset - sidePadding).let {
                if (it > fixedWidth) {
                    fixedWidth
                } else {
                    it
                }
            }
            (offset / fixedWidth).also {
                val target = (it * adapter.items.size).toInt()
                val max = adapter.items.size - 1
                val pos = if (target > max) {
                    max
                } else {
                    target
                }
                // Nothing scrolls or reloads while the finger stays within the same item's slice
                // of the band.
                if (selectedPosition != pos) {
                    //选中切换时，滑动recycleview
                    val scrollDistance = (pos * AoViewUtils.dpToPx(getContext(), 37f) - lastRawX)
                    Log.d(
                        "slides_smoth",
                        "slidesInGallery scrollDistance:$scrollDistance lastRawX:$lastRawX lastRawY:$lastRawY"
                    )
                    // scrollDistance is the wanted scroll offset, pos times the item width minus
                    // the finger x, and subtracting the current offset gives the step. With item
                    // width 111, pos 5 and the finger at 500, the target is 55; if the strip is
                    // already at 20, it scrolls by 35.
                    recyclerView.scrollBy(-(getScrollXDistance() - scrollDistance.toInt()), 0)
                    loadPreviewImage(pos)
                    selectItem(pos)
                }
            }
        } else if (offset < sidePadding) {
            recyclerView.smoothScrollToPosition(0)
            selectItem(0)
        } else {
            recyclerView.scrollToPosition(adapter.items.size - 1)
            selectItem(adapter.items.size - 1)
        }

    }

    /**
     * Estimates the current horizontal scroll from the first visible item, treating every item as
     * 37dp wide. With item 2 first, its right edge at 50px and width 111, this gives 3 × 111 − 50
     * = 283; if no view is found the edge counts as 0.
     */
    private fun getScrollXDistance(): Int {
        val itemWidth = AoViewUtils.dpToPx(getContext(), 37f).toInt()
        val first = ((layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()) ?: 0
        val firstVisibleView = layoutManager.findViewByPosition(first)
        val firstVisibleLeftDistance =
            firstVisibleView?.let { firstVisibleView?.right?.toInt() } ?: 0

        val scrollDistance = (first + 1) * itemWidth - firstVisibleLeftDistance
        return scrollDistance
    }

    /**
     * Entry point for touch moves. The callback and coordinates are stored before any other work,
     * since the scroll listener later replays them and selectItemView reports through that
     * callback.
     */
    fun onRawMove(rawX: Float, rawY: Float, callback: ((SelectResult) -> Unit)?) {
        selectCallback = callback
        lastRawX = rawX
        lastRawY = rawY

        if (isOverflowing()) {
            scrollWithDrag()
        } else {
            // When the list fits, only x decides the item: the lookup uses a fixed y of 25dp
            // inside the strip, so the finger can be well above it.
            val point = toRecyclerCoords(rawX, rawY)
            val view = recyclerView.findChildViewUnder(
                point[0], AoViewUtils.dpToPx(
                    getContext(), 25f
                )
            )
            if (view != null && view != selectedHolderView) {
                // Before a new hit is selected, any widened pair is set back to the resting widths
                // of 33 and 37 dp.
                if (widenedHolderView != null) {
                    //重置上次的放大
                    widenedHolderView?.let {
                        setItemWidth(
                            widenedHolderView,
                            AoViewUtils.dpToPx(getContext(), 33f).toInt()
                        )
                    }
                    widenedItemView?.let {
                        setItemWidth(
                            it,
                            AoViewUtils.dpToPx(getContext(), 37f).toInt()
                        )
                    }
                    widenedHolderView = null
                    widenedItemView = null
                }
                val itemPosition: Int = recyclerView.getChildAdapterPosition(view)
                selectItemView(view, itemPosition, false);

                if (itemPosition > -1 && previewImage.getVisibility() == VISIBLE) {
                    loadPreviewImage(itemPosition);
                }
            }

            // With no item under the finger, the unchanged selection is still reported. Out of
            // bounds means the finger is more than three strip heights above the top: with a
            // height of 60, a y of −200 gives −200 + 180 < 0.
            if (view == null) {
                Log.d(
                    "GalleryLayout",
                    "jdoe-tag #selectItem selectItemView=$view"
                )
                // out of range or no item view
                val isOutOfBounds = (point[1] + recyclerView.height * 3) < 0
                selectCallback?.invoke(SelectResult(selectedPosition, isOutOfBounds, false))
            }
        }

    }

    /**
     * Views grown and shrunk by the current animation, set before the animators start; the
     * animator listeners are given this layout rather than the views.
     */
    var newHolderView: View? = null
    var newItemView: View? = null
    var oldHolderView: View? = null
    var oldItemView: View? = null

    /**
     * onRawMove sets the widened views back to resting widths when the finger hits another item.
     */
    @JvmField
    var widenedHolderView: View? = null
    @JvmField
    var widenedItemView: View? = null

    /**
     * Kept so that a new selection can cancel all four running animations before starting its own.
     */
    var prevWidthAnimator: ValueAnimator? = null
    var nextShrinkAnimator: ValueAnimator? = null
    var prevGrowAnimator: ValueAnimator? = null
    var nextWidthAnimator: ValueAnimator? = null

    /**
     * Holds the list that setData edits directly; each bound item view is tagged with its adapter
     * position.
     */
    class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        val items: MutableList<ImageUrlStruct> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent)
        }

        private fun createItemHolder(parent: ViewGroup): ItemViewHolder {
            val holder: ItemViewHolder = ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.aos_familiar_gallery_item_view, parent, false)
            )
            holder.itemView.setOnClickListener(this)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).bindItem(items.get(position))
            holder.itemView.setTag(position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onClick(v: View) {
        }
    }

    /**
     * Loads the full image into the preview only while the preview is visible. Images whose width
     * is more than 0.5625 of their height are fitted whole and the rest are cropped: 1080×1440
     * gives 0.75 and fits, while 1080×1920 gives exactly 0.5625 and is cropped. A height of 0
     * skips the division and crops.
     */
    fun loadPreviewImage(position: Int) {
        if (position > -1 && previewImage.getVisibility() == VISIBLE) {
            val options = AoLoadImageOptions(adapter.items[position].urlList);
            options.placeHolder(com.bytedance.awemeopen.R.drawable.aos_common_feed_ic_video_loading_background);
            options.scaleType(
                if (adapter.items[position].height > 0
                    && adapter.items[position].width.toFloat() / adapter.items[position].height > 0.5625f
                ) {
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
            )
            previewImage.loadImage(options);
        }

    }


    /**
     * Last touch seen by onRawMove; it is replayed when scrolling stops and used for the
     * out-of-bounds check on selection.
     */
    var lastRawX = 0f
    var lastRawY = 0f
    var selectCallback: ((SelectResult) -> Unit)? = null

    /**
     * outOfBounds tells whether the finger has left the strip upward; isFullScreenSlides is true
     * for selections made through selectItem and false for direct hits in onRawMove.
     */
    data class SelectResult(val position: Int, val outOfBounds: Boolean, val isFullScreenSlides: Boolean)

    var selectedHolderView: View? = null
    @JvmField
    var selectedPosition: Int = 0
    /**
     * Selects by adapter position; when that view is not laid out yet, a
     * GalleryGlobalLayoutListener is registered with the position instead.
     */
    fun selectItem(position: Int, smooth: Boolean = false) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(position)
        }
        layoutManager.findViewByPosition(position)?.let {
            selectItemView(it, position, true)
        } ?: run {
            // the item has not been laid out
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                GalleryGlobalLayoutListener(this, null, position)
            )
        }
    }

    fun selectItemView(
        selectItemView: View,
        position: Int,
        isFullScreenSlides: Boolean
    ) {
        // Animations are throttled. The selected view's tag holds the time it was selected, and a
        // switch within 200ms of that skips the animation and leaves selectedHolderView unchanged,
        // while the position below still updates. With no selected view the tag reads 0, so the
        // first switch animates.
        if (selectItemView != selectedHolderView) {
            if (abs((selectedHolderView?.getTag(R.id.gallery_item_holder_view) as? Long ?: 0L) - System.currentTimeMillis()) >= 200) {
                // animate view
                prevGrowAnimator?.cancel()
                prevWidthAnimator?.cancel()
                nextShrinkAnimator?.cancel()
                nextWidthAnimator?.cancel()

                // show new
                newItemView = (selectItemView as? ViewGroup)?.findViewById(R.id.gallery_item_view)
                newHolderView = selectItemView
                // The new view grows from 33 to 44 and from 37 to 64 over 200ms, while the old one
                // runs the reverse ranges.
                prevGrowAnimator = ValueAnimator.ofFloat(33F, 44F).apply {
                    duration = 200
                    addUpdateListener(GalleryAnimatorListener2(this@GalleryLayout))
                    addListener(GalleryAnimatorListener3(this@GalleryLayout))
                    start()
                }
                prevWidthAnimator = ValueAnimator.ofFloat(37F, 64F).apply {
                    duration = 200
                    addUpdateListener(GalleryAnimatorUpdateListener(this@GalleryLayout))
                    addListener(GalleryAnimatorListener4(this@GalleryLayout))
                    start()
                }

                // hide old
                oldItemView = (selectedHolderView as? ViewGroup)?.findViewById(R.id.gallery_item_view)
                oldHolderView = selectedHolderView
                nextShrinkAnimator = ValueAnimator.ofFloat(44F, 33F).apply {
                    duration = 200
                    addUpdateListener(GalleryOffsetUpdateListener(this@GalleryLayout))
                    addListener(GalleryAnimationListener(this@GalleryLayout))
                    start()
                }
                nextWidthAnimator = ValueAnimator.ofFloat(64F, 37F).apply {
                    duration = 200
                    addUpdateListener(GalleryCollapseListener(this@GalleryLayout))
                    addListener(GalleryAnimatorListener(this@GalleryLayout))
                    start()
                }

                // The time tag is stored on the newly selected view, so the 200ms window starts
                // now.
                selectedHolderView = selectItemView
                selectedHolderView?.setTag(R.id.gallery_item_holder_view, System.currentTimeMillis())
            }

        }
        // The callback and number label fire only on a real position change; the label is 1-based
        // and blank for −1.
        if (selectedPosition != position) {
            selectedPosition = position
            // Compares raw screen Y with the strip's on-screen top: out of bounds when more
            // than 100dp above it.
            val isOutOfBounds = -toRecyclerCoords(lastRawX, lastRawY)[1] > AoViewUtils.dpToPx(getContext(), 100f)
            Log.d("slides_smoth", "outOfBounds:$isOutOfBounds");
            selectCallback?.let {
                it.invoke(SelectResult(selectedPosition, isOutOfBounds, isFullScreenSlides))
            }
            numberTv.text = if (position == -1) "" else (position + 1).toString()

        }
    }

    /**
     * Converts raw screen coordinates into the strip's own. x is clamped between 5 and the width,
     * and the upper bound is raised to at least 5 so that coerceIn never gets a max below its min.
     * y is not clamped and is negative above the strip.
     */
    fun toRecyclerCoords(rawX: Float, rawY: Float): FloatArray {
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)
        val x = (rawX - location[0]).coerceIn(
            5f, recyclerView.width.toFloat().coerceAtLeast(5f)
        )
        val y = rawY - location[1]
        return floatArrayOf(x, y)
    }

    /**
     * Sets the width on the existing layout params and requests layout; a null view does nothing.
     */
    fun setItemWidth(view: View?, width: Int) {
        val params: ViewGroup.LayoutParams? = view?.getLayoutParams()
        params?.width = width
        view?.requestLayout()

    }

    interface GalleryLayoutListener {

        fun onSlidesScrolled()

    }

    companion object {
        /**
         * Shared by every GalleryLayout; it is −1 until isOverflowing computes it, and
         * isOverflowing computes it only while it is not positive.
         */
        var visibleItemCount: Int = -1
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var image = itemView.findViewById<AoImageView>(R.id.gallery_item_view)

        /**
         * Requests a thumbnail resized to 32 by 42 dp with 4dp corners, converted with the system
         * display metrics rather than the view's context.
         */
        fun bindItem(data: ImageUrlStruct?) {
            val options = AoLoadImageOptions(data?.urlList);
            val width =
                AoViewUtils.dpToPxSystem(32f).toInt();
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 42f, Resources.getSystem().displayMetrics
            )
            options.resize(width, height.roundToInt())
            val roundCorner = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
            )
            options.roundCorner(roundCorner.roundToInt())
            options.placeHolder(com.bytedance.awemeopen.R.drawable.aos_familiar_ic_slides_thumbnail_placeholder);
            options.scaleType(ImageView.ScaleType.CENTER_CROP);
            image.loadImage(options);
        }

    }
}
