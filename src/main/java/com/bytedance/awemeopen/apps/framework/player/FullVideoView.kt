/*
 * Fills a FrameLayout from the full-video layout and keeps its video view and foreground image
 * view. setForegroundUrl loads remote images into the foreground view.
 */
package com.bytedance.awemeopen.apps.framework.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.player.AoVideoView

class FullVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var videoView: AoVideoView
    var foregroundImageView: AoImageView

    init {
        // Passing this as the root attaches the layout and returns this view, so the lookups below
        // search the inflated children.
        val root = View.inflate(context, R.layout.aos_view_fullvideo, this)
        videoView = root.findViewById(R.id.fullvideo_videoview)
        foregroundImageView = root.findViewById(R.id.fullvideo_play_foreground)
    }

    fun setForegroundUrl(urls: List<String>) {
        foregroundImageView.loadRemote(urls)
    }

}
