/*
 * Shows StarInfo items as a single-choice list, binding each row in onBindViewHolder and keeping
 * the choice as an index into data.
 */
package com.ralterix.android.tools.widget.yunshi

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.widget.Constants
import com.ralterix.android.tools.widget.R

class DialogConstellationAdapter(val list: ArrayList<StarInfo>)
    : BaseQuickAdapter<StarInfo, BaseViewHolder>(R.layout.item_dialog_constellation) {

    /**
     * -1 means nothing is selected; getCheckItem returns null in that case.
     */
    private var checkPosition: Int = -1

    /**
     * Left empty because all binding happens in onBindViewHolder after super runs.
     */
    override fun convert(holder: BaseViewHolder, item: StarInfo) {

    }

    fun getCheckItem(): StarInfo? {
        return if (checkPosition == -1) {
            null
        } else {
            data[checkPosition]
        }
    }

    fun isEmpty() = data.isEmpty()

    fun updateData(list: ArrayList<StarInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        super.onBindViewHolder(holder, position)
        val info = data[position]
        holder.setText(R.id.must_date_tv, info.date)
        val icon = holder.getView<ImageView>(R.id.must_constellation_icon_iv)
        // The icon is set only when the item's name has an entry in
        // Constants.dialogConstellationIcon.
        Constants.dialogConstellationIcon[info.name]?.let {
            icon.setImageResource(it)
        }
        // Only the row at checkPosition is marked selected. A click stores its bound position and
        // refreshes every row, which clears the previous highlight.
        holder.getView<View>(R.id.must_stroke_any).isSelected = position == checkPosition
        holder.itemView.clickDelay {
            checkPosition = position
            notifyDataSetChanged()
        }
    }

}
