/*
 * Builds a like button for a feed item: createView inflates the layout, and refresh finds its
 * three child views, sends taps to the event object and keeps the icon and count in step with the
 * model's LiveData. The lateinit view fields can only be read after refresh has run on an existing
 * rootView.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class DiggViewHolder :
    BaseView<DiggViewEvent, DiggViewModel> {

    lateinit var diggContainer: FrameLayout
    lateinit var diggImageView: ImageView
    lateinit var diggCount: TextView

    private var likedIcon = 0
    private var unlikedIcon = 0

    constructor(
        context: Context,
        event: DiggViewEvent,
        model: DiggViewModel,
        likedIcon: Int,
        unlikedIcon: Int,
    ) : super(
        context,
        event,
        model
    ) {
        this.likedIcon = likedIcon
        this.unlikedIcon = unlikedIcon
    }

    override fun createView(parentView: ViewGroup) = LayoutInflater.from(parentView.context)
        .inflate(R.layout.aos_common_feed_layout_video_digg_no_animation, parentView, false)!!

    override fun refresh() {
        diggContainer = rootView.findViewById(R.id.digg_container)
        diggImageView = rootView.findViewById(R.id.digg)
        diggCount = rootView.findViewById(R.id.digg_count)

        // Debounced taps only push Unit into the event's feedListData, so whatever observes that
        // data decides what a tap does.
        diggContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                event.feedListData.value = Unit
            }
        })

        // observeForever takes no lifecycle owner, so these observers stay registered, and each
        // call to refresh adds another set.
        model.isPlayingData.observeForever(NoOpObserver)

        // A true value shows likedIcon and false shows unlikedIcon, both resource ids given to the
        // constructor.
        model.isMutedData.observeForever { digg ->
            if (digg) {
                diggImageView.setImageResource(likedIcon)
            } else {
                diggImageView.setImageResource(unlikedIcon)
            }
        }
        model.durationData.observeForever { count: Long ->
            AoViewUtils.setDisplayCount(
                diggCount,
                count
            )
        }
    }
}
