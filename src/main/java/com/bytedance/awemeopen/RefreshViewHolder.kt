/*
 * RecyclerView holder that keeps the refresh animation view as a public JVM field beside its item
 * view.
 */
package com.bytedance.awemeopen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView

class RefreshViewHolder(itemView: View, @JvmField val refreshView: DoubleColorBallAnimationView) :
    RecyclerView.ViewHolder(itemView) {
    companion object {

    }
}
