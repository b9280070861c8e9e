/*
 * Binds each task-center entry to a row of a wallet task list, as a BaseQuickAdapter whose convert
 * runs on every bind, including rebinding a recycled holder. convert casts the item to
 * TaskCenterData.PointDailyTask and first writes default texts, visibility, alpha, background and
 * text color. A when on item.type then overrides only what that type changes: mostly the icon and
 * the action button's label, background and color. Progress comes from comparing completeNumber
 * with total (with 1 for type 10), plus the received flag for claimable types. Every action label
 * goes through setVerticalText, which stacks characters vertically only when the app's package
 * name matches one literal.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.core.widgets.analyzer.a_2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.ralterix.android.tools.common.ext.setDrawableLeft

class TaskAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    /**
     * Passes 0 as the layout resource id and no data to BaseQuickAdapter; the second constructor
     * supplies both.
     */
    constructor() : super(0)

    /**
     * Hands the layout and initial list straight to BaseQuickAdapter; the list may be null.
     */
    constructor(layoutResId: Int, data: MutableList<Any>?) : super(layoutResId, data)

    // For the com.cssg.makemoney package each character goes on its own line
    fun setVerticalText(textView: TextView, content: String) {
        // The package name is read from the adapter's context on each call, so the layout of every
        // action label depends on the installed app's package; any other package gets content
        // unchanged.
        if (context.packageName == "com.cssg.makemoney") {
            val stringBuffer = StringBuffer()
            content.forEach {
                // The first character goes in without a separator so the text has no leading
                // newline; e.g. "已完成" becomes "已\n完\n成", and an empty content leaves the text
                // empty.
                if (stringBuffer.isEmpty()) {
                    stringBuffer.append(it)
                } else {
                    stringBuffer.append("\n").append(it)
                }
            }
            textView.text = stringBuffer.toString()
        } else {
            textView.text = content
        }
    }

    /**
     * BaseQuickAdapter calls this for each bind, so any view a branch below changes has to be put
     * back by the default steps at the top before the switch runs.
     */
    public override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast is checked at runtime: an item of any other class throws ClassCastException
        // here; after it, item is smart-cast for the rest of the method.
        item as TaskCenterData.PointDailyTask
        // These defaults run for every row before the type switch, which only overrides what
        // differs: ll_gold and v_line visibility, alpha, the left drawable, the four texts and the
        // layout's button background and white text, which a recycled row may have changed. The
        // icon is written only inside the branches. A type not listed below keeps just these
        // defaults and gets no icon load.
        holder.setVisible(R.id.ll_gold, true)
        holder.setBackgroundResource(R.id.tv_action, R.drawable.earn_task_action_bg)
            .setTextColor(R.id.tv_action, Color.WHITE)
        holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        // Types 6 to 10 dim both views to 0.4 once received, which is why both go back to fully
        // opaque on every bind.
        holder.getView<TextView>(R.id.tv_action).alpha = 1F
        holder.getView<TextView>(R.id.tv_name).alpha = 1F
        val defaultTvAction = holder.getView<TextView>(R.id.tv_action)
        val defaultDrawables = defaultTvAction.compoundDrawables
        // compoundDrawables is ordered left, top, right, bottom; passing null only at index 0
        // drops the play icon that types 6 to 10 set through setDrawableLeft and keeps the other
        // three.
        defaultTvAction.setCompoundDrawables(null, defaultDrawables[1], defaultDrawables[2], defaultDrawables[3])
        // This label stays for rows whose branch leaves it alone, such as type 1 and types 2 to 5
        // before completion.
        setVerticalText(holder.getView(R.id.tv_action), "去赚钱") //默认文案
        // The default title appends progress, e.g. title "看视频", completeNumber 2, total 5 gives
        // "看视频 2/5"; the reward is "+" followed by
        // PointDiscountUtil.applyPointDiscount(item.point, 6).
        holder.setText(R.id.tv_name, item.title + " " + item.completeNumber + "/" + item.total) // 默认title
            .setText(R.id.tv_intro, item.desc) //默认副标题
            .setText(R.id.tv_reward_point, "+" + PointDiscountUtil.applyPointDiscount(item.point, 6)) //默认奖励 金币

        // Types 6 to 11 replace tv_name with a fixed name, so the progress count from the default
        // title is not shown for them.
        when (item.type) {
            1 -> { //徽章任务
                Glide.with(context).load(R.mipmap.icon_task_medal)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                // Badge rows show the bare title with no counts, and the reward as "最高" plus the
                // raw item.point, not passed through applyPointDiscount.
                holder.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_reward_point, "最高" + item.point)
            }
            2 -> { //2-看视频得金币
                Glide.with(context).load(R.mipmap.icon_wallet_video)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                // Done when completeNumber reaches or passes total, e.g. 5/5 or 6/5 switch to the
                // completed label and background while text stays white from the defaults; 4/5
                // keeps the default label.
                if (item.completeNumber >= item.total) {
                    setVerticalText(holder.getView(R.id.tv_action), "已完成")
                    holder.setBackgroundResource(
                        R.id.tv_action,
                        R.drawable.wallet_btn_bg_complete_shape
                    )
                }
            }
            3 -> { //刮刮乐看视频任务
                Glide.with(context).load(R.mipmap.icon_guagua_task)
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                // Below total the row keeps the default label and button; at or above total it
                // shows "可领取" until received, then "已完成".
                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "可领取")
                        // Each package name gets its own pairing of drawable and color resource
                        // passed to a_2.a, and the value a_2.a returns becomes tv_action's text
                        // color.
                        if (context.packageName == "com.cssg.makemoney") {
                            holder.setTextColor(
                                R.id.tv_action,
                                a_2.a(
                                    holder,
                                    R.id.tv_action,
                                    R.drawable.wallet_btn_bg_receive_shape2,
                                    this,
                                    com.kwad.sdk.R.color.black
                                )
                            )
                        } else if (context.packageName == "com.csxc.gainmoney") {
                            holder.setTextColor(
                                R.id.tv_action,
                                a_2.a(
                                    holder,
                                    R.id.tv_action,
                                    R.drawable.wallet_btn_bg_receive_shape,
                                    this,
                                    com.kwad.sdk.R.color.white
                                )
                            )
                        } else if (context.packageName == "com.csxm.lovemoney") {
                            holder.setTextColor(
                                R.id.tv_action,
                                a_2.a(
                                    holder,
                                    R.id.tv_action,
                                    R.drawable.shape_btn_border_red_20,
                                    this,
                                    com.kwad.sdk.R.color.white
                                )
                            )
                        } else {
                            // Every package not matched above lands here, with the same drawable
                            // as the second package but a black color resource.
                            holder.setTextColor(
                                R.id.tv_action,
                                a_2.a(
                                    holder,
                                    R.id.tv_action,
                                    R.drawable.wallet_btn_bg_receive_shape,
                                    this,
                                    com.kwad.sdk.R.color.black
                                )
                            )
                        }
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        // Only this one package gets the alternative completed background; in both
                        // cases the text color stays the default white.
                        if (context.packageName == "com.cssg.makemoney") {
                            holder.setBackgroundResource(
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_complete_shape2
                            )
                        } else {
                            holder.setBackgroundResource(
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_complete_shape
                            )
                        }
                    }
                }
            }
            // When complete the label becomes "去浏览", but the button keeps the default background
            // and white text.
            4 -> { //看咨询得金币
                Glide.with(context).load(R.mipmap.icon_wallet_news)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                if (item.completeNumber >= item.total) {
                    setVerticalText(holder.getView(R.id.tv_action), "去浏览")
                }
            }
            // Type 5 hides the divider whatever its progress; other rows get it back from the
            // VISIBLE reset at the top.
            5 -> { //看小说得
                Glide.with(context).load(R.mipmap.icon_wallet_novel)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                // Same completed label as type 4.
                if (item.completeNumber >= item.total) {
                    setVerticalText(holder.getView(R.id.tv_action), "去浏览")
                }
                //隐藏分割线
                holder.getView<View>(R.id.v_line).visibility = View.GONE
            }
            // Types 6 to 9 share one three-state layout: below total shows "去完成" with
            // icon_go_play, complete but unclaimed shows "领取" with icon_go_white_play, and
            // received shows "已完成" with button and title dimmed to 0.4.
            6 -> { //任务一 - 标题，文案
                holder.setText(R.id.tv_name, "任务一")
                Glide.with(context).load(R.mipmap.icon_task_01)
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "领取")
                        // The claimable state passes shape_btn_border_red_20 with a white color
                        // resource to a_2.a; the other two states pass
                        // wallet_btn_bg_receive_shape2 with color_FF4F2F.
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.shape_btn_border_red_20,
                                this,
                                com.kwad.sdk.R.color.white
                            )
                        )
                        // setDrawableLeft comes from the common tools extension; the null-left
                        // step at the top of convert removes this icon again before the next bind.
                        holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_white_play)
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_receive_shape2,
                                this,
                                R.color.color_FF4F2F
                            )

                        )
                        // This dimming relies on the alpha reset at the top of convert; without it
                        // a recycled holder rebound to an unclaimed task would stay at 0.4.
                        holder.getView<TextView>(R.id.tv_action).alpha = 0.4F
                        holder.getView<TextView>(R.id.tv_name).alpha = 0.4F
                    }
                } else {
                    setVerticalText(holder.getView(R.id.tv_action), "去完成")
                    holder.setTextColor(
                        R.id.tv_action,
                        a_2.a(
                            holder,
                            R.id.tv_action,
                            R.drawable.wallet_btn_bg_receive_shape2,
                            this,
                            R.color.color_FF4F2F
                        )
                    )
                    val pairTvAction = holder.getView<TextView>(R.id.tv_action)
                    pairTvAction.setDrawableLeft(R.mipmap.icon_go_play)
                }

            }
            // Same three states as type 6; only the fixed name and icon_task_02 differ.
            7 -> {//任务二
                holder.setText(R.id.tv_name, "任务二")

                Glide.with(context).load(R.mipmap.icon_task_02)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "领取")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.shape_btn_border_red_20,
                                this,
                                com.kwad.sdk.R.color.white
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_white_play)
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_receive_shape2,
                                this,
                                R.color.color_FF4F2F
                            )

                        )
                        holder.getView<TextView>(R.id.tv_action).alpha = 0.4F
                        holder.getView<TextView>(R.id.tv_name).alpha = 0.4F
                    }
                } else {
                    setVerticalText(holder.getView(R.id.tv_action), "去完成")
                    holder.setTextColor(
                        R.id.tv_action,
                        a_2.a(
                            holder,
                            R.id.tv_action,
                            R.drawable.wallet_btn_bg_receive_shape2,
                            this,
                            R.color.color_FF4F2F
                        )
                    )
                    holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_play)
                }

            }
            // Same three states as type 6; only the fixed name and icon_task_03 differ.
            8 -> {//任务三
                holder.setText(R.id.tv_name, "任务三")

                Glide.with(context).load(R.mipmap.icon_task_03)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "领取")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.shape_btn_border_red_20,
                                this,
                                com.kwad.sdk.R.color.white
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_white_play)
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_receive_shape2,
                                this,
                                R.color.color_FF4F2F
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).alpha = 0.4F
                        holder.getView<TextView>(R.id.tv_name).alpha = 0.4F
                    }
                } else {
                    setVerticalText(holder.getView(R.id.tv_action), "去完成")
                    holder.setTextColor(
                        R.id.tv_action,
                        a_2.a(
                            holder,
                            R.id.tv_action,
                            R.drawable.wallet_btn_bg_receive_shape2,
                            this,
                            R.color.color_FF4F2F
                        )
                    )
                    holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_play)
                }
            }
            // Same three states as type 6; only the fixed name and icon_task_04 differ.
            9 -> {//任务四
                holder.setText(R.id.tv_name, "任务四")

                Glide.with(context).load(R.mipmap.icon_task_04)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                if (item.completeNumber >= item.total) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "领取")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.shape_btn_border_red_20,
                                this,
                                com.kwad.sdk.R.color.white
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_white_play)
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_receive_shape2,
                                this,
                                R.color.color_FF4F2F
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).alpha = 0.4F
                        holder.getView<TextView>(R.id.tv_name).alpha = 0.4F
                    }
                } else {
                    setVerticalText(holder.getView(R.id.tv_action), "去完成")
                    holder.setTextColor(
                        R.id.tv_action,
                        a_2.a(
                            holder,
                            R.id.tv_action,
                            R.drawable.wallet_btn_bg_receive_shape2,
                            this,
                            R.color.color_FF4F2F
                        )
                    )
                    holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_play)
                }
            }
            // Type 10 departs from types 6 to 9: the subtitle shows item.title instead of desc,
            // completion ignores total, and the unfinished state sets no play drawable.
            10 -> {//任务五
                holder.setText(R.id.tv_name, "任务五")

                Glide.with(context).load(R.mipmap.icon_task_05)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                holder.setText(R.id.tv_intro, item.title.toString())
                // Completion needs only one completed action, e.g. completeNumber 1 with total 3
                // already counts as done here, where types 6 to 9 would still show "去完成".
                if (item.completeNumber >=1) {
                    if (!item.received) {
                        setVerticalText(holder.getView(R.id.tv_action), "领取")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.shape_btn_border_red_20,
                                this,
                                com.kwad.sdk.R.color.white
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).setDrawableLeft(R.mipmap.icon_go_white_play)
                    } else {
                        setVerticalText(holder.getView(R.id.tv_action), "已完成")
                        holder.setTextColor(
                            R.id.tv_action,
                            a_2.a(
                                holder,
                                R.id.tv_action,
                                R.drawable.wallet_btn_bg_receive_shape2,
                                this,
                                R.color.color_FF4F2F
                            )
                        )
                        holder.getView<TextView>(R.id.tv_action).alpha = 0.4F
                        holder.getView<TextView>(R.id.tv_name).alpha = 0.4F
                    }
                } else {
                    setVerticalText(holder.getView(R.id.tv_action), "去完成")
                    holder.setTextColor(
                        R.id.tv_action,
                        a_2.a(
                            holder,
                            R.id.tv_action,
                            R.drawable.wallet_btn_bg_receive_shape2,
                            this,
                            R.color.color_FF4F2F
                        )
                    )
                }

            }
            // Type 11 ignores completeNumber, total and received: the label is always "去抽奖", the
            // reward text is fixed instead of a point value, and the subtitle shows item.title.
            11 -> { //任务六
                holder.setText(R.id.tv_name, "任务六")

                Glide.with(context).load(R.mipmap.icon_task_06)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                holder.setText(R.id.tv_reward_point, "海量金币")
                holder.setText(R.id.tv_intro, item.title.toString())
                setVerticalText(holder.getView(R.id.tv_action), "去抽奖")
                holder.setTextColor(
                    R.id.tv_action,
                    a_2.a(
                        holder,
                        R.id.tv_action,
                        R.drawable.wallet_btn_bg_receive_shape2,
                        this,
                        R.color.color_FF4F2F
                    )
                )
            }

        }

    }
}
