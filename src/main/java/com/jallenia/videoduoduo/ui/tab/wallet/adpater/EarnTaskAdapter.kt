/*
 * Binds daily point tasks into task_item_layout rows. Every row first gets a generic look: gold
 * visible, action 去完成, name with completed/total, description and a 最高 point label. The when on
 * type then overrides the icon and texts for four known types and clears any Glide load for the
 * rest.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.PointDiscountUtil

class EarnTaskAdapter(list: ArrayList<TaskCenterData.PointDailyTask>) :
    BaseQuickAdapter<TaskCenterData.PointDailyTask, BaseViewHolder>(
        R.layout.task_item_layout, list
    ) {

    override fun convert(holder: BaseViewHolder, item: TaskCenterData.PointDailyTask) {
        holder.setVisible(R.id.ll_gold, true)
        holder.setText(R.id.tv_action, "去完成")
        // Title Watch with completeNumber 2 and total 5 gives "Watch 2/5"; type 1 later replaces
        // it with the bare title.
        holder.setText(R.id.tv_name, item.title + " ${item.completeNumber}/${item.total}")
            .setText(R.id.tv_intro, item.desc)
        holder.setText(R.id.tv_reward_point, "最高${item.point}")
        // Types other than 1, 2, 6 and 7 keep the defaults and show the layout's default icon.
        when (item.type) {
            1 -> {
                Glide.with(context).load(R.mipmap.icon_task_medal).into(holder.getView(R.id.iv_icon))
                holder.setText(R.id.tv_name, item.title)
            }

            2 -> {
                Glide.with(context).load(R.mipmap.icon_wallet_video).into(holder.getView(R.id.iv_icon))
                // Both counts are force-unwrapped, so a null completeNumber or total throws here.
                if (item.completeNumber!! >= item.total!!) {
                    holder.setText(R.id.tv_action, "已完成")
                }
                // The 最高 text is overwritten at once, so type 2 rows show only a plus sign
                // followed by the discounted points.
                holder.setText(R.id.tv_reward_point, "最高${item.point}")
                    .setText(
                        R.id.tv_reward_point,
                        "+${PointDiscountUtil.applyPointDiscount(item.point, 6)}"
                    )
            }

            6 -> {
                Glide.with(context).load(R.mipmap.icon_task_lunch).into(holder.getView(R.id.iv_icon))
                holder.setText(R.id.tv_action, "去吃饭")
                    .setText(R.id.tv_name, "${item.title}")
                    .setText(R.id.tv_intro, item.desc)
            }

            7 -> {
                Glide.with(context).load(R.mipmap.icon_task_sleep).into(holder.getView(R.id.iv_icon))
                holder.setText(R.id.tv_name, "${item.title}")
                    .setText(R.id.tv_intro, item.desc)
                    .setText(R.id.tv_action, "去睡觉")
            }

            else -> {
                // Clearing first cancels any pending Glide load on this recycled view, which would
                // otherwise replace the default icon when it finished.
                val icon = holder.getView<ImageView>(R.id.iv_icon)
                Glide.with(context).clear(icon)
                icon.setImageResource(R.drawable.task_item_icon)
            }
        }
    }
}
