/*
 * Builds the share button of a video feed item. A click shrinks the icon and posts Unit to the
 * event's clickLiveData, and the model's share count sets the label.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer

class ShareViewHolder(context: Context, event: ShareEvent, model: ShareModel): BaseView<ShareEvent, ShareModel>(context, event, model) {
    override fun createView(parentView: ViewGroup): View {
        return LayoutInflater.from(parentView.context).inflate(
            R.layout.aos_common_feed_layout_video_share, parentView, false
        )
    }

    override fun refresh() {
        val container = rootView.findViewById<FrameLayout>(R.id.share_container)
        val shareImage = rootView.findViewById<ImageView>(R.id.share_image)
        val shareText = rootView.findViewById<TextView>(R.id.share_text)
        // A later refresh sets a new listener, which replaces this one.
        container.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AoViewUtils.scaleDown(shareImage)
                event.clickLiveData.value = Unit
            }
        })
        // observeForever is not tied to a lifecycle; each refresh adds one more observer, and none
        // is removed in this class.
        model.countLiveData.observeForever(object : Observer<Long> {
            override fun onChanged(t: Long) {
                // A count of zero or below shows the default share text, so 0 shows that text and
                // 12 shows a formatted count.
                if (t <= 0) {
                    shareText.setText(R.string.aos_share_text)
                } else {
                    AoViewUtils.setDisplayCount(shareText, t)
                }
            }
        })
    }
}
