/*
 * Binds video items to rows of a RecyclerView adapter that registers one layout, for the common
 * item type. For each common row, convert passes the VideoBean to handleTikTokView. That method
 * queues a preload of the video URL at the row's position, loads the cover into the thumbnail,
 * avatar and music views, and starts a spinning disc animation. It also wires the like button to
 * mylikeListener and formats the like count. When a row is detached from the window, the preload
 * task for its URL is removed again.
 */
package com.jallenia.callshow.ui.video.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoMultiItem
import com.jallenia.callshow.util.cache.PreloadManager
import com.jallenia.callshow.view.video.TikTokView
import com.jallenia.videoduoduo.util.AppConfig2
import com.like.LikeButton
import com.like.OnLikeListener
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Every bound common row sets each view id in hideViewIds to gone, after the other views have been
 * made visible.
 */
class TikTokAdapter2(
    private val datas: MutableList<VideoMultiItem>,
    private val hideViewIds: List<Int>,
    private val showVideoLabel: Boolean = true //显示标签
): BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) {

    companion object {
        //普通视频
        const val TYPE_COMMON_ITEM = 1
        //广告
        const val TYPE_AD_ITEM = 2
    }
    /**
     * Only the common type is given a layout here.
     */
    init {
        addItemType(TYPE_COMMON_ITEM, R.layout.video_item_tik_tok);
    }

    private fun handleTikTokView(
        holder: BaseViewHolder,
        video: VideoBean
    ) {
        // The position is captured once, at bind time. The preload task and both like callbacks
        // use this value, not the row's position at click time.
        val position = holder.layoutPosition
        val tikTokView = holder.getView<TikTokView>(R.id.tiktok_View)
        val img = tikTokView.findViewById<ImageView>(R.id.iv_thumbnail)
        val author = holder.getView<ImageView>(R.id.iv_user_avatar)
        val music = holder.getView<ImageView>(R.id.iv_music_load)
        val disc = holder.getView<View>(R.id.layout_load)
        //交给PreloadManager处理
        PreloadManager.getInstance(context).addPreloadTask(video.videoUrl, position)
        //设置视频封面
        Glide.with(context).load(video.coverImgUrl).into(img)
        holder.itemView.tag = holder

        // Rows are recycled, so these views are made visible again before hideViewIds may hide
        // some of them.
        holder.setVisible(R.id.tv_title, true)
        holder.setVisible(R.id.layout_lick, true)
        holder.setVisible(R.id.tv_name, true)
        holder.setVisible(R.id.layout_load, true)
        holder.setVisible(R.id.iv_user_avatar, true)


        //视频标题和视频中的文本图标出来
        handleVideoTitle(holder, video)

        holder.setText(R.id.tv_title,video.title)


        Glide.with(context).load(video.coverImgUrl).into(author)

        Glide.with(context).load(video.coverImgUrl).into(music)

        //碟片动画
        (disc.getTag(R.id.layout_load) as? ObjectAnimator)?.cancel()
        // The animator from an earlier bind of this recycled view is cancelled just above. The new
        // one is stored under the layout_load tag so the next bind can cancel it; otherwise
        // several animators would rotate the same view.
        val objectAnimator = ObjectAnimator.ofFloat(disc, "rotation", 0f, 360f)
        disc.setTag(R.id.layout_load, objectAnimator)
        //持续时间 5秒
        objectAnimator.duration = 5000
        //匀速 线性
        objectAnimator.interpolator = LinearInterpolator()
        //无限次数
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        //重复模式  当播放到末尾的时候重新开始
        objectAnimator.repeatMode = ValueAnimator.RESTART
        //启动
        objectAnimator.start()


        //点击喜欢
        val likeButton = holder.getView<LikeButton>(R.id.btn_like)
        likeButton.isLiked = video.isLike
        likeButton.setOnLikeListener(object : OnLikeListener{
            override fun liked(likeButton: LikeButton) {
                mylikeListener?.onChange(true,position)
            }

            override fun unLiked(likeButton: LikeButton) {
                mylikeListener?.onChange(false,position)
            }

        })

        // The like count is shown for every channel except "002".
        holder.setVisible(R.id.tv_like_num,
            AppConfig2.channel != "002")
        holder.getView<TextView>(R.id.tv_like_num).text = getUnitNum(video.likeNum)

        // The ids are set gone in order. If one throws, the error is printed and the remaining ids
        // are skipped.
        try {
            hideViewIds.forEach {
                holder.setGone(it, true)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }



    //处理视频标签文字
    private fun handleVideoTitle(holder: BaseViewHolder, item: VideoBean) {
        val builder = SpannableStringBuilder()

        //@标签
            if (item.labels.isNotEmpty()) {
                // Only the first label is shown, as "@label " with the trailing space inside the
                // span. The click does nothing; the span only draws white text without an
                // underline.
                val label = item.labels[0]
                val pStart = builder.length
                builder.append("@$label")
                builder.append(" ")
                val pEnd = builder.length
                val span: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.resources.getColor(android.R.color.white)
                        ds.isUnderlineText = false
                    }
                }
                builder.setSpan(span, pStart, pEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            holder.getView<TextView>(R.id.tv_name).apply {
                // LinkMovementMethod lets the ClickableSpan receive touches. With no labels, the
                // name text is set to an empty builder.
                movementMethod = LinkMovementMethod.getInstance()
                text = builder
            }
    }

    /**
     * Numbers below 10000, negatives included, are shown as they are. Larger ones are divided by
     * 10000, truncated to one decimal and given "w": for example, 12345 becomes 1.2345, then
     * "1.2w", and 10000 becomes "1.0w".
     */
    fun getUnitNum(num: Int): String {
        return when {
            num < 10000 -> {
                num.toString()
            }
            else -> {
                val decimalFormat = DecimalFormat("#.0")
                decimalFormat.roundingMode = RoundingMode.DOWN
                decimalFormat.format(num.toDouble() / 10000) + "w"
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        val itemViewType = holder.itemViewType
        when(itemViewType){
            // Only common items are bound, and their videoBean must be non-null or the !! throws.
            TYPE_COMMON_ITEM -> handleTikTokView(holder, item.videoBean!!)

        }

    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            // If layoutPosition is -1 or outside datas, the error is swallowed and no preload task
            // is removed.
            val item = datas[holder.layoutPosition]
            item.videoBean?.let {
                PreloadManager.getInstance(context).removePreloadTask(it.videoUrl)
            }

        }catch (ignore: Throwable) {

        }
    }

    interface MyOnLikeListener{
        fun onChange(isLick:Boolean,position:Int)
    }
     /**
      * Receives like toggles with the bind-time position; while it is null, toggles are not
      * reported.
      */
     var mylikeListener:MyOnLikeListener ?= null

 }
