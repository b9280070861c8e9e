/*
 * Binds each record row to the item_record layout, showing the date plus a name, icon and amount
 * that depend on the mode fixed at construction. In WeChat mode every row shows a payout label
 * with a money amount. Otherwise the record's id picks the label and icon, and the amount is shown
 * in gold.
 */
package com.jallenia.videoduoduo.ui.earn.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.ralterix.android.tools.common.ext.setDrawableLeft

class GoldRecordAdapter(
    list: ArrayList<Any>,
    val wechatMode: Boolean
) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_record, list) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Smart-casts item for the rest of the method; any element that is not a GoldRecordBean
        // throws ClassCastException.
        item as GoldRecordBean
        // Both branches below overwrite the type text set here, so only the date from this chain
        // stays visible.
        holder.setText(R.id.tv_name, "${item.type}")
            .setText(R.id.tv_date, "${item.date}")

        val tvName = holder.getView<TextView>(R.id.tv_name)

        if (wechatMode) {
            holder.setText(R.id.tv_name, "微信到账")
            tvName.setDrawableLeft(R.mipmap.ic_wechat_withdraw)
            holder.setText(R.id.tv_num, "+${item.money}元")
        } else {
            // Ids 1 and 3 to 7 have their own labels; id 2 or any unknown id falls to the else
            // branch, so id 2 shows the catch-all label with the lucky icon.
            val type = when (item.id) {
                1 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_sign_withdraw)
                    "每日签到"
                }
                3 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_video_withdraw)
                    "视频奖励"
                }
                4 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_cir_withdraw)
                    "转圈红包"
                }
                5 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_ad_withdraw)
                    "广告福利"
                }
                6 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_lucky_withdraw)
                    "欢乐抽奖"
                }
                7 -> {
                    tvName.setDrawableLeft(R.mipmap.ic_lucky_withdraw)
                    "红包雨来袭"
                }
                else -> {
                    tvName.setDrawableLeft(R.mipmap.ic_lucky_withdraw)
                    "其他奖励"
                }
            }
            tvName.text = type
            holder.setText(R.id.tv_num, "+${item.gold}金币")
        }

    }

}
