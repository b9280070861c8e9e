/*
 * Binds a loan row's four strings to its views, with str1 placed inside a fixed text label. With
 * zebra striping on, rows alternate by the parity of str1, not by their position: month 3 gets
 * zebraColor2 and month 4 gets zebraColor1. With striping off, every row uses zebraColor1.
 */
package com.ralterix.android.tools.loan

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.ext.toColor

/**
 * Description: Adapter
 */
class FragLoanAdapter(
    data: MutableList<LoanModel>,
    @LayoutRes res: Int = R.layout.item_frag_loan,
    private var needZebra: Boolean = true,
    @ColorInt
    private var zebraColor1: Int = "#FAFAFA".toColor(),
    @ColorInt
    private var zebraColor2: Int = "#FFFFFF".toColor(),
) : BaseQuickAdapter<LoanModel, BaseViewHolder>(res, data) {

    override fun convert(holder: BaseViewHolder, item: LoanModel) {
        holder.setText(R.id.must_number_tv, "第" + item.str1 + "个月")
        holder.setText(R.id.must_total_tv, item.str2)
        holder.setText(R.id.must_principal_tv, item.str3)
        holder.setText(R.id.must_interest_tv, item.str4)

        if (!needZebra) {
            holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
        } else {
            // toInt throws if str1 is not a whole number, so striping needs a numeric str1.
            val parity = item.str1.toInt() % 2

            if (parity != 0) {
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor2)
            } else {
                holder.setBackgroundColor(R.id.must_bg_any, zebraColor1)
            }
        }
    }

}
