/*
 * Inflates the digg button layout and wires it to its view model. refresh looks up the container,
 * animation layout and count views, and shows the animation view keyed by the layout's type while
 * hiding the rest. A debounced click on the container pushes Unit to the event's feedListData.
 * Three model LiveData values drive the animation, the layout's selected state and the displayed
 * count.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationLayout
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationView

class DiggPresenter(
    context: Context,
    event: DiggViewEvent,
    model: DiggViewModel
) :
    BaseView<DiggViewEvent, DiggViewModel>(context, event, model) {
    lateinit var diggContainer: FrameLayout
    lateinit var diggAnimationLayout: DiggAnimationLayout
    lateinit var diggCount: TextView
    override fun createView(parentView: ViewGroup): View {
        return LayoutInflater.from(parentView.context)
            .inflate(R.layout.aos_common_feed_layout_video_digg, parentView, false)
    }

    /**
     * Needs rootView to exist. Each call looks the views up again and registers new observers;
     * observeForever observers are not tied to a lifecycle and stay registered until they are
     * removed.
     */
    override fun refresh() {
        diggContainer = rootView.findViewById<FrameLayout>(R.id.digg_container)
        diggAnimationLayout = rootView.findViewById<DiggAnimationLayout>(R.id.digg)
        diggCount = rootView.findViewById<TextView>(R.id.digg_count)
        // Show only the animation view of the layout's type, falling back to "common"
        val layout = diggAnimationLayout
        // A missing entry for the type is created first, so the loop below normally finds it; a
        // null type is added under "common".
        if (!layout.diggViews.containsKey(layout.type)) {
            layout.addDiggView(layout.type ?: "common")
        }
        var found = false
        for ((key, view) in layout.diggViews) {
            if (key == layout.type) {
                view.visibility = View.VISIBLE
                view.isSelected = layout.isSelected
                found = true
                continue
            }
            view.visibility = View.GONE
        }
        // Reached when no key equals the type, for example when type is null: the loop has hidden
        // every view, so the "common" view is made visible instead.
        if (!found) {
            layout.diggViews.size
            layout.addDiggView("common")
            layout.diggViews["common"]?.visibility = View.VISIBLE
        }
        diggContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                event.feedListData.value = Unit
            }
        })
        // Only a DiggAnimationView stored under the current type receives the playing flag; a view
        // of another class ignores it.
        model.isPlayingData.observeForever { isPlaying ->
            val animationLayout = diggAnimationLayout
            val view = animationLayout.diggViews[animationLayout.type]
            if (view is DiggAnimationView) {
                view.showDiggAnimation(diggAnimationLayout, isPlaying)
            }
        }
        // The boolean from isMutedData sets the layout's selected state.
        model.isMutedData.observeForever { isLiked ->
            diggAnimationLayout.setSelected(isLiked)
        }
        model.durationData.observeForever { count ->
            AoViewUtils.setDisplayCount(diggCount, count)
        }
    }

}
