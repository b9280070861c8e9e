package com.ralterix.android.tools.netlib.found

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.netlib.R

class FoundUserSpAdapter :
    BaseQuickAdapter<FoundUserSpModel, BaseViewHolder>(R.layout.item_found_user_sp) {
    override fun convert(holder: BaseViewHolder, item: FoundUserSpModel) {
        holder.setText(R.id.must_tv1, item.str1)
        holder.setText(R.id.must_tv2, item.str2)
        holder.setText(R.id.must_tv3, item.str3)
        holder.setText(R.id.must_tv4, item.str4)

        // Ranks "1" to "3" make the digit fully transparent (alpha 00), so the medal drawable
        // behind it shows. Other ranks get the layout's plain number back, as a recycled row may
        // still hold a medal.
        when (item.str1) {
            "1" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_1th)

            }

            "2" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_2th)

            }

            "3" -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#00000000"))
                holder.setBackgroundResource(R.id.must_tv1, R.drawable.ic_found_3th)
            }

            else -> {
                holder.setTextColor(R.id.must_tv1, Color.parseColor("#333333"))
                holder.setBackgroundResource(R.id.must_tv1, 0)
            }
        }
    }

}
