/*
 * Supplies DiffUtil with sizes and comparisons for two untyped lists, using equals for both item
 * identity and contents. An item whose equals result changes is therefore treated as removed and
 * reinserted rather than updated.
 */
package com.bytedance.awemeopen

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(private val oldList: List<*>, private val newList: List<*>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList.get(oldPosition) == newList.get(newPosition)
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList.get(oldPosition) == newList.get(newPosition)
    }
}
