/*
 * Binds each GasBean to a row of the layout the caller supplies; that layout must contain the
 * province text view and the four price text views. When needZebra is set, the row background
 * alternates with layoutPosition.
 */
package com.ralterix.android.tools.widget.today

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.network.model.GasBean
import com.ralterix.android.tools.widget.R

/**
 * One row a province with its 92#, 95#, 98# and 0# prices; with zebra on, even rows take the first
 * colour and odd rows the second.
 */
class GasPriceAdapter(
    data: MutableList<GasBean>,
    @LayoutRes layoutAdapterItem: Int,
    private val needZebra: Boolean,
    @ColorInt private val zebraColor1: Int,
    @ColorInt private val zebraColor2: Int,
) : BaseQuickAdapter<GasBean, BaseViewHolder>(layoutAdapterItem, data) {

    override fun convert(holder: BaseViewHolder, item: GasBean) {
        holder.setText(R.id.must_province_tv, item.province)
        holder.setText(R.id.must_price_92_tv, item.price92)
        holder.setText(R.id.must_price_95_tv, item.price95)
        holder.setText(R.id.must_price_98_tv, item.price98)
        holder.setText(R.id.must_price_0_tv, item.price0)
        // Position 0 takes zebraColor1, position 1 zebraColor2, position 2 zebraColor1 again, and
        // so on. With needZebra false the background is never set here, so rows keep the layout's
        // own background.
        if (needZebra) {
            holder.itemView.setBackgroundColor(
                if (holder.layoutPosition % 2 == 0) zebraColor1 else zebraColor2
            )
        }
    }
}
