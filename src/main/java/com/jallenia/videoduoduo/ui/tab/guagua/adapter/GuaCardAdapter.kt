/*
 * Binds each scratch card in the list. It loads the card's image and writes its prize as a point
 * or cash amount. When the card's status is -1 it shows a lock overlay and a waiting label.
 */
package com.jallenia.videoduoduo.ui.tab.guagua.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.ScratchCardParamBean
import com.jallenia.videoduoduo.util.PointDiscountUtil

class GuaCardAdapter : BaseQuickAdapter<ScratchCardParamBean, BaseViewHolder> {

    constructor() : super(0)
    constructor(layoutResId: Int, data: MutableList<ScratchCardParamBean>) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, item: ScratchCardParamBean) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.iv_pic))
        // rewardType 1 shows the point amount after PointDiscountUtil.applyPointDiscount with 6.
        // Any other type shows rewardPoint unchanged as cash.
        val prize = when (item.rewardType) {
            1 -> "${
                PointDiscountUtil.applyPointDiscount(
                    item.rewardPoint,
                    6
                )
            }金币"
            else -> "${item.rewardPoint}元现金"
        }
        // Every view is first reset to the unlocked state because holders are reused. Without
        // this, a holder last bound to a locked card would keep its overlay and label.
        holder.getView<TextView>(R.id.tv_prize).text = prize
        holder.getView<View>(R.id.tv_prize).visibility = View.VISIBLE
        holder.getView<View>(R.id.v_lock).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_lock).visibility = View.GONE
        holder.getView<TextView>(R.id.tv_state).text = "永久免费"

        if (item.status == -1) {
            holder.getView<View>(R.id.v_lock).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_state).text = "等待刷新"
        }

        holder.getView<View>(R.id.ad_view).visibility = View.GONE
    }
}
