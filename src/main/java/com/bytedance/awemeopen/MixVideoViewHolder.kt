package com.bytedance.awemeopen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.infra.base.image.AoImageView

/** A row of the collection list: cover, description, duration and like count. */
class MixVideoViewHolder(
    itemView: View,
    val coverImage: AoImageView,
    val descView: TextView,
    val timeView: TextView,
    val likeCountView: TextView
) : RecyclerView.ViewHolder(itemView)
