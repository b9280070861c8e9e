/*
 * Binds ping results to bar rows, showing each item's delay both as a label and as the height of a
 * bar. Both are capped at 80, so a bar never exceeds the ping_item_hig dimension.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.NetWorkPingBean

class PingAdapter(data: MutableList<NetWorkPingBean>) :
    BaseQuickAdapter<NetWorkPingBean, BaseViewHolder>(R.layout.item_ping, data) {

    override fun convert(holder: BaseViewHolder, item: NetWorkPingBean) {
        val netDelay = item.netDelay
        // Only values above 80 read "80+", so a delay of exactly 80 still shows "80".
        holder.getView<TextView>(R.id.tv_item_ping).text =
            if (netDelay > 80L) "80+" else netDelay.toString()

        val view = holder.getView<View>(R.id.vi_item_ping)
        // Float division gives fractional pixels per millisecond. For example, 200px / 80 = 2.5, so a
        // 35 ms delay draws about 88px after rounding.
        val unitHeight = context.resources.getDimension(R.dimen.ping_item_hig) / 80f
        val layoutParams = view.layoutParams
        // At 80 or more the bar takes the full dimension. For example, with a 200px height, a
        // delay of 120 still draws 200px.
        layoutParams.height = if (netDelay >= 80L) (unitHeight * 80).roundToInt() else (unitHeight * netDelay).roundToInt()
        view.layoutParams = layoutParams
    }

}
