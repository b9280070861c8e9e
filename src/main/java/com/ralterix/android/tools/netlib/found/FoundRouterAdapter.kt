package com.ralterix.android.tools.netlib.found

import android.graphics.Color
import android.widget.RatingBar

import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundRouterAdapter :
    BaseQuickAdapter<FoundRouterSpModel, BaseViewHolder>(R.layout.item_found_router) {
    override fun convert(holder: BaseViewHolder, item: FoundRouterSpModel) {
        // Rank is one-based, so position 0 shows "1".
        holder.setText(R.id.must_tv1, "${holder.layoutPosition + 1}")
        holder.setImageResource(R.id.must_iv1, item.img)
        holder.setText(R.id.must_name_tv, item.name)
        holder.setText(R.id.must_point_tv, item.point)
        // Positions 0 to 2, the top three ranks, get a blue badge background; the others get the
        // layout's grey back, as a recycled row may still hold the blue.
        if (holder.layoutPosition <= 2) {
            val mTv: ShapeTextView = holder.itemView.findViewById(R.id.must_tv1)
            mTv.shapeBuilder?.apply {
                backgroundColor = Color.parseColor("#1B74FF")
                setShape(mTv)
            }
        } else {
            holder.setBackgroundColor(R.id.must_tv1, Color.parseColor("#CCCCCC"))
        }
        // start is the star value for the RatingBar, while point is shown as plain text.
        holder.itemView.findViewById<RatingBar>(R.id.must_rb).rating = item.start
    }

}
