/*
 * Renders medal rows and tracks which rows pulse. Each bind resets the row's pulse, then shows one
 * of three states. Received shows a coloured icon and a disabled 已领取 button. Locked shows a grey
 * icon and a progress bar read from stored watch counters or PointInfoHolder.pointType. Claimable
 * shows an enabled 可领取 button that usually pulses. mode picks the unlock rule, and
 * firstItemEnabled only matters for row 0 in mode 3. stopBottomAnimations cancels every recorded
 * pulse.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.MedalBean
import com.jallenia.videoduoduo.util.AnimationHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.ralterix.android.tools.common.ext.setDrawableLeft

class MedalAdapter(
    data: ArrayList<MedalBean>,
    val mode: Int,
    val firstItemEnabled: Boolean
) : BaseQuickAdapter<MedalBean, BaseViewHolder>(
    R.layout.medal_item_layout, data
) {
    /**
     * Rows given the pulse animation, for stopBottomAnimations. A view is removed when it is
     * rebound and added again only if it pulses, so each view appears at most once.
     */
    val pendingBottomViews = arrayListOf<View>()

    init {
        // Registers tv_receive so taps on it reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: MedalBean) {
        val buttonReceive = holder.getView<TextView>(R.id.tv_receive)
        val bottomView = holder.getView<View>(R.id.fl_bottom)
        // Rows are recycled, so the pulse and scale left by a previous item are undone before this
        // item decides whether to pulse.
        AnimationHelper.cancelAnimation(bottomView)
        bottomView.scaleX = 1f
        bottomView.scaleY = 1f
        pendingBottomViews.remove(bottomView)
        with(holder) {
            setText(R.id.tv_title, item.title)
            setText(
                R.id.tv_reward_point,
                "+${PointDiscountUtil.applyPointDiscount(item.rewardPoint, 6)}金币"
            )
            if (item.receiveStatus == 1) {
                Glide.with(context).load(item.icon)
                    .into(getView(R.id.iv_medal))
                getView<View>(R.id.fl_progress).visibility = View.GONE
                buttonReceive.visibility = View.VISIBLE
                setEnabled(R.id.tv_receive, false)
                setTextColorRes(R.id.tv_receive, R.color.white)
                setText(R.id.tv_receive, "已领取")
                // compoundDrawables is ordered left, top, right, bottom; passing null first drops
                // the left icon that the claimable state sets.
                val drawables = buttonReceive.compoundDrawables
                buttonReceive.setCompoundDrawables(null, drawables[1], drawables[2], drawables[3])
            } else {
                // A row stays locked while today's progress is below maxProgress; mode 3 is never
                // locked and unknown modes always are.
                val locked = when (mode) {
                    1 -> {//视频徽章
                        // Positions 0 to 6 count videos watched today and later positions count
                        // today's minutes. For example, position 7 with maxProgress 30 stays
                        // locked until the stored duration reaches 30.
                        if (layoutPosition <= 6) {
                            val todayWatchShortVideoNum =
                                MMKVUtil.get("today_watch_short_video_num", 0) as Int
                            todayWatchShortVideoNum < item.maxProgress
                        } else {
                            val todayWatchShortVideoDuration =
                                MMKVUtil.get("today_watch_short_video_duration", 0) as Int
                            todayWatchShortVideoDuration < item.maxProgress
                        }
                    }

                    2 -> {
                        PointInfoHolder.pointType < item.maxProgress
                    }

                    3 -> {//绑定徽章
                        false
                    }

                    else -> true
                }
                if (locked) {
                    Glide.with(context).load(item.iconGrey)
                        .into(getView(R.id.iv_medal))
                    getView<View>(R.id.fl_progress).visibility = View.VISIBLE
                    buttonReceive.visibility = View.GONE
                    // Repeats the lookup used for locked, so the bar matches that decision; e.g. 3
                    // videos against maxProgress 10 shows 3/10.
                    val progress = when (mode) {
                        1 -> {
                            if (layoutPosition <= 6) {
                                MMKVUtil.get("today_watch_short_video_num", 0) as Int
                            } else {
                                MMKVUtil.get("today_watch_short_video_duration", 0) as Int
                            }
                        }

                        2 -> {
                            PointInfoHolder.pointType
                        }

                        else -> {
                            0
                        }
                    }
                    val progressBar = getView<ProgressBar>(R.id.pb_medal)
                    // max is set before progress so the value is clamped against this item's max
                    // rather than the previous one.
                    progressBar.max = item.maxProgress
                    progressBar.progress = progress
                    setText(R.id.tv_progress, "${progress}/${item.maxProgress}")
                } else {
                    Glide.with(context).load(item.icon)
                        .into(getView(R.id.iv_medal))
                    getView<View>(R.id.fl_progress).visibility = View.GONE
                    buttonReceive.visibility = View.VISIBLE
                    setEnabled(R.id.tv_receive, true)
                    setTextColor(R.id.tv_receive, Color.parseColor("#7A5D00"))
                    setText(R.id.tv_receive, "可领取")
                    buttonReceive.setDrawableLeft(R.mipmap.icon_main_ad)
                    // Outside mode 3 every claimable row pulses. In mode 3, position 0 pulses only
                    // when firstItemEnabled is set, position 1 only when bind_wx is 1, and later
                    // positions always.
                    if (mode != 3) {
                        pendingBottomViews.add(holder.getView(R.id.fl_bottom))
                        AnimationHelper.startScalePulse(holder.getView(R.id.fl_bottom))
                    } else {
                        val needAnimation = when (layoutPosition) {
                            0 -> {
                                firstItemEnabled
                            }

                            1 -> {
                                MMKVUtil.get("bind_wx", 0) == 1
                            }

                            else -> {
                                true
                            }
                        }
                        if (needAnimation) {
                            pendingBottomViews.add(holder.getView(R.id.fl_bottom))
                            AnimationHelper.startScalePulse(holder.getView(R.id.fl_bottom))
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not clear the list; the next convert of a row resets its scale to 1 and removes it from
     * the list.
     */
    fun stopBottomAnimations() {
        pendingBottomViews.forEach { view ->
            AnimationHelper.cancelAnimation(view)
        }
    }
}
