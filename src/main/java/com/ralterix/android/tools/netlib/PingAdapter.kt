package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.NetWorkPingBean

class PingAdapter(data: MutableList<NetWorkPingBean>) :
    BaseQuickAdapter<NetWorkPingBean, BaseViewHolder>(R.layout.item_ping, data) {

    override fun convert(holder: BaseViewHolder, item: NetWorkPingBean) {
        val netDelay = item.netDelay
        holder.getView<TextView>(R.id.tv_item_ping).text =
            if (netDelay > 80L) "80+" else netDelay.toString()

        val view = holder.getView<View>(R.id.vi_item_ping)
        // Integer division gives whole pixels per millisecond. For example, 200px / 80 = 2, so a
        // 35 ms delay draws 70px. A dimension under 80px gives 0 and every bar collapses.
        val unitHeight = context.resources.getDimension(R.dimen.ping_item_hig).toInt() / 80
        val layoutParams = view.layoutParams
        // Delays of 80 and above get the same full bar. The label switches to "80+" only above 80.
        layoutParams.height = if (netDelay >= 80L) unitHeight * 80 else (unitHeight * netDelay).toInt()
        view.layoutParams = layoutParams
    }

}
