/*
 * Click listener whose two untyped arguments are cast according to the flag. Flag 0 dismisses an
 * AppDialog and then runs a no-argument callback. Flag 1 dismisses it and then passes it to a
 * callback. Any other flag forwards the click to a list adapter's item-click listener.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dialog.AppDialog

class CloseClickListener(private val flag:Int,private val primary: Any,private val secondary: Any):
    View.OnClickListener {

    override fun onClick(it: View?) {
        when (flag) {
            0 -> {
                // The caller must pass types that match the flag, or these casts throw
                // ClassCastException when the view is clicked.
                val it = primary as AppDialog
                val click = secondary as () -> Unit
                it.dismiss()
                click?.invoke()
            }

            1 ->  {
                val it = primary as AppDialog
                val listener = secondary as (AppDialog) -> Unit
                it.dismiss()
                listener.invoke(it)
            }

            else -> {
                val holder = primary as BaseViewHolder
                val adapter = secondary as BaseQuickAdapter<*, *>
                // The adapter's item click, through its public listener.
                val position = holder.bindingAdapterPosition
                // NO_POSITION skips the dispatch. Headers are subtracted so that data items count
                // from zero: adapter position 3 with 1 header gives 2.
                if (position != RecyclerView.NO_POSITION) {
                    adapter.getOnItemClickListener()?.onItemClick(adapter, it!!, position - adapter.headerLayoutCount)
                }
            }
        }
    }
}
