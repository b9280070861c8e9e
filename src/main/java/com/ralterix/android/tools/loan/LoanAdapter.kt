package com.ralterix.android.tools.loan

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: LoanAdapter
 */
class LoanAdapter(data: MutableList<LoanModel>) :
    BaseQuickAdapter<LoanModel, BaseViewHolder>(R.layout.item_loan, data) {

    /**
     * The colour is looked up once, on the first bind, and reused for later rows.
     */
    private val colorBG by lazy {
        ContextCompat.getColor(context, R.color.color_loan_item_bg)
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: LoanModel) {
        holder.setText(R.id.must_il_str1_tv, item.str1)
        holder.setText(R.id.must_il_str2_tv, item.str2)
        holder.setText(R.id.must_il_str3_tv, item.str3)
        holder.setText(R.id.must_il_str4_tv, item.str4)
        holder.setText(R.id.must_il_str5_tv, item.str5)

        // Row 0 is never tinted. For other rows, str1 must parse as an Int. Odd values such as "5"
        // get colorBG, and row 0 and even ones are cleared to transparent.
        if (holder.layoutPosition != 0) {
            val parity = item.str1.toInt() % 2
            if (parity != 0) {
                // 变色
                holder.setBackgroundColor(R.id.must_il_bg_any, colorBG)
            } else {
                holder.setBackgroundColor(R.id.must_il_bg_any, Color.TRANSPARENT)
            }
        } else {
            holder.setBackgroundColor(R.id.must_il_bg_any, Color.TRANSPARENT)
        }
    }
}
