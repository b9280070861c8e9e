/*
 * A RecyclerView whose fling velocities are multiplied by flingXRatio and flingYRatio before the
 * normal fling runs; both default to 1, which leaves flings unchanged, while 0.5 halves them.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class GalleryRecyclerView @JvmOverloads constructor(
    val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    var flingYRatio = 1f
    var flingXRatio = 1f

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
            (velocityX * flingXRatio).toInt(), (velocityY * flingYRatio).toInt()
        )
    }
}
