/*
 * Binds each TestSpeedModel in the list to one row of the item layout, showing its icon resource,
 * name and speed text.
 */
package com.ralterix.android.tools.netlib

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TestSpeedAdapter(
    data: MutableList<TestSpeedModel>,
    layoutResId: Int = R.layout.item_test_speed
) : BaseQuickAdapter<TestSpeedModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TestSpeedModel) {
        // getViewOrNull returns null when the layout has no view with that id, so a custom
        // layoutResId missing any of these views still binds the rest without throwing.
        val mustIconIv = holder.getViewOrNull<ImageView>(R.id.must_icon_iv)
        val mustNameTv = holder.getViewOrNull<TextView>(R.id.must_name_tv)
        val mustSpeedTv = holder.getViewOrNull<TextView>(R.id.must_speed_tv)

        mustIconIv?.setImageResource(item.icon)
        mustNameTv?.text = item.name
        mustSpeedTv?.text = item.speed
    }
}
