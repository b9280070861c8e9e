package com.bytedance.awemeopen

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the recycler list fragments. The adapter marks it bound and sets its model before
 * onBind, and calls unbind when the view is recycled or the list is released.
 */
abstract class BaseViewHolder2<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var bound: Boolean = false

    var model: T? = null

    fun findViewById(@IdRes id: Int): View = itemView.findViewById(id)

    abstract fun onBind(model: T, position: Int)

    abstract fun onUnbind()

    fun unbind() {
        onUnbind()
        bound = false
        model = null
    }
}
