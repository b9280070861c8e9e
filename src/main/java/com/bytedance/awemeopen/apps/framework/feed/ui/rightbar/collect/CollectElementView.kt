/*
 * Binds a collect button element. It inflates the collect layout, forwards debounced taps to the
 * event's click channel, and shows the model's display count in the count text.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.CollectEvent
import com.bytedance.awemeopen.CollectModel
import com.bytedance.awemeopen.DebouncedClickListener
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R

internal class CollectElementView(
    context: Context, event: CollectEvent, model: CollectModel
) : ElementView<CollectEvent, CollectModel>(context, event, model) {
    lateinit var collectContainer: FrameLayout
    lateinit var collectCount: TextView

    private var state = State.UnCollect

    override fun createView(parentView: ViewGroup): View {
        return LayoutInflater.from(parentView.context)
            .inflate(R.layout.aos_common_feed_layout_video_collect, parentView, false)
    }

    /**
     * Looks up the views from rootView on every call and installs a new click listener and three
     * observers; collectChangedEvent and collectState are observed with empty bodies, so only
     * displayCount changes the view.
     */
    override fun refresh() {
        collectContainer = rootView.findViewById(R.id.collect_container)
        collectCount = rootView.findViewById(R.id.collect_count)

        collectContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                event.clickEvent.setValue(Unit)
            }
        })
        // 收藏切换和收藏状态的事件在此不做处理
        model.collectChangedEvent.observe(Observer<Unit> { })
        model.collectState.observe(Observer<Boolean> { })
        // Each emitted count is written straight into collectCount, with the text format left to
        // AoViewUtils.setDisplayCount.
        model.displayCount.observe(Observer<Long> { displayCount ->
            AoViewUtils.setDisplayCount(collectCount, displayCount)
        })
    }

    enum class State {
        AnimToCollect,
        AnimToUnCollect,
        UnCollect,
        Collect
    }
}
