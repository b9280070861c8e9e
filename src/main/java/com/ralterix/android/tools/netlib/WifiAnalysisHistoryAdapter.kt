/*
 * Shows Wi-Fi analysis history entries in a list, one row per WifiAnalysisHistoryBean, writing its
 * name and signal text into two TextViews of the row layout.
 */
package com.ralterix.android.tools.netlib

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WifiAnalysisHistoryAdapter(layoutResId: Int, data: ArrayList<WifiAnalysisHistoryBean>) :
    BaseQuickAdapter<WifiAnalysisHistoryBean, BaseViewHolder>(
        layoutResId, data
    ) {

    constructor(data: ArrayList<WifiAnalysisHistoryBean>) : this(R.layout.item_wifi_analysis_history, data)

    override fun convert(holder: BaseViewHolder, item: WifiAnalysisHistoryBean) {
        // Both lookups tolerate a layout without these ids: a missing view stays null and its text
        // is skipped instead of crashing the bind.
        val nameTv: TextView? = holder.getViewOrNull(R.id.must_name_tv)
        val signalTv: TextView? = holder.getViewOrNull(R.id.must_signal_tv)
        nameTv?.text = item.name
        signalTv?.text = item.signal

    }
}
