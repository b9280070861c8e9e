/*
 * Holds one feed row's root view together with its image, description, time and like-count views,
 * which the caller supplies already found.
 */
package com.bytedance.awemeopen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.infra.base.image.AoImageView

class FeedItemViewHolder constructor(
    itemView: View,
    val img: AoImageView,
    val desc: TextView,
    val time: TextView,
    val likeCount: TextView
) : RecyclerView.ViewHolder(itemView) {

    companion object
}
