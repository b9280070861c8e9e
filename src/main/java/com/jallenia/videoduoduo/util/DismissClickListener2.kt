/*
 * Click listener that casts two untyped arguments according to the flag. Flag 0 dismisses an
 * AppDialog and opens WithdrawActivity from the given activity. Flag 1 dismisses it and then runs
 * a callback. Other flags forward the click to the adapter's item-click listener.
 */
package com.jallenia.videoduoduo.util

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import dialog.AppDialog

class DismissClickListener2 (private val flag:Int,private val primary: Any,private val secondary: Any):
    View.OnClickListener {

    override fun onClick(it: View?) {
        when (flag) {
            0 -> {
                val dialog = primary as AppDialog
                val activity = secondary as AdBaseActivity<*, *>
                // The dialog is dismissed first, and the activity serves as the Intent's context.
                dialog.dismiss()
                activity.startActivity(Intent(activity,WithdrawActivity::class.java))
            }
            1 -> {
                val dialog = primary as AppDialog
                val click = secondary as () -> Unit
                dialog.dismiss()
                click?.invoke()
            }
            else -> {
                val holder = primary as BaseViewHolder
                val adapter = secondary as BaseQuickAdapter<*, *>
                // Header rows are removed from the index: adapterPosition 4 with 1 header gives
                // item 3.
                val position = holder.adapterPosition - adapter.headerLayoutCount
                adapter.getOnItemClickListener()?.onItemClick(adapter, it!!, position)
            }
        }
    }
}
