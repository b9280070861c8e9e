/*
 * Binds each brand row to its name, a progress bar and the preformatted rate text. The bar takes
 * the share truncated to an integer, so 41.23 sets the progress to 41.
 */
package com.ralterix.android.tools.netlib.found

import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundRouterTimeAdapter :
    BaseQuickAdapter<FoundRouterTimeSpModel, BaseViewHolder>(R.layout.item_found_time_router) {
    override fun convert(holder: BaseViewHolder, item: FoundRouterTimeSpModel) {
        holder.setText(R.id.must_name_tv, item.name)
        holder.itemView.findViewById<ProgressBar>(R.id.must_pb).apply {
            progress = item.process.toInt()
        }
        holder.setText(R.id.must_rate_tv, item.rate)
    }

}
