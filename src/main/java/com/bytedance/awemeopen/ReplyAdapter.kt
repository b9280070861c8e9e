/*
 * Adapts a list of FeedItem comments for a RecyclerView, choosing one of three holders from each
 * item's displayIndex: 2 for a reply, 11 for a reply button, and anything else for a top-level
 * comment. getItemViewType2 produces the type that createItemViewHolder and bindItem both switch
 * on, so the three have to stay in step. onBindViewHolder handles the footer, does a full bind
 * when no payload is given, and with payload 0 plays a short bounce on a comment row before
 * rebinding it. All holders share the callback passed in.
 */
package com.bytedance.awemeopen

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ReplyAdapter(
    var callback: CommentActionCallback
) : BaseRecyclerAdapter<FeedItem>() {

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Each holder's class is checked before binding, so a holder of the wrong class for
            // its view type is not bound.
            2 -> if (viewHolder is ReplyTextViewHolder) {
                viewHolder.bind(items[position])
            }
            11 -> if (viewHolder is ReplyViewHolder) {
                // Type 11 relies on the item being a ChildItem, and the cast throws otherwise.
                viewHolder.childItem = items[position] as ChildItem
                viewHolder.updateViews()
            }
            else -> if (viewHolder is ItemTextViewHolder) {
                viewHolder.bind(items[position])
            }
        }
    }

    /**
     * Scans in order and returns the first ChildItem whose index equals commentId, or -1 when none
     * matches or items is null; entries that are not ChildItem are never matched.
     */
    fun findPositionByCommentId(commentId:Int):Int {
        items?.let {
            it.forEachIndexed { pos, feedItem ->
                if(feedItem is ChildItem) {
                    if(commentId == feedItem.index) {
                        return pos
                    }
                }
            }
        }
        return -1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Int.MIN_VALUE is the footer view type
        if (getItemViewType(position) == Int.MIN_VALUE) {
            bindFooterViewHolder(holder)
            return
        }

        if (payloads.isEmpty()) {
            bindItem(holder, position)
            return
        }

        // Only the first payload is read and it must be an Int; any value other than 0, or a
        // holder that is not an ItemTextViewHolder, leaves the row untouched.
        var mask = payloads[0] as Int

        // payload 0 plays the scale-down/scale-up bounce on a comment item
        if (mask == 0 && holder is ItemTextViewHolder) {
            val itemComment = holder.comment ?: return
            with(holder) {
                // The AnimatorSet is built once per holder and kept on it: a scale from 1 to 0.8
                // in 80 ms, then back to 1 in 80 ms, 160 ms in all. On later calls the running set
                // is cancelled and restarted from the beginning.
                this.animatorSet.let {
                    if (it == null) {
                        ValueAnimator.ofFloat(1f, 0.8f).apply {
                            duration = 80
                            addUpdateListener(ScaleDownListener)
                        }.also { scaleDown ->
                            ValueAnimator.ofFloat(0.8f, 1f).apply {
                                duration = 80
                                addUpdateListener(ScaleUpListener)
                            }.also { scaleUp ->
                                AnimatorSet().also { animatorSet ->
                                    this.animatorSet = animatorSet
                                    animatorSet.playSequentially(scaleDown, scaleUp)
                                }

                            }
                        }
                    } else {
                        it.cancel()
                    }
                }
                this.animatorSet!!.start()
            }
            // The comment read before the animation started is bound again, so the row is redrawn
            // from that same object.
            holder.bind(itemComment)
        }
    }

    fun createCommentHolder(parent: ViewGroup): ItemTextViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.aos_aweme_comment_item_comment, parent, false)

        return ItemTextViewHolder(
            view,
            callback
        )
    }

    fun createReplyHolder(parent: ViewGroup): ReplyTextViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.aos_aweme_comment_item_reply, parent, false)

        return ReplyTextViewHolder(view, callback)
    }

    fun createReplyButtonHolder(parent: ViewGroup): ReplyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.aos_aweme_comment_item_reply_button, parent, false)

        return ReplyViewHolder(view, callback)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(viewType){
            2 -> createReplyHolder(parent)
            11 -> createReplyButtonHolder(parent)
            else -> createCommentHolder(parent)
        }
    }

    @SuppressLint("WrongConstant")
    override fun getItemViewType2(position: Int): Int {
        val displayIndex = if(items != null && items.get(position) != null)
                items.get(position).displayIndex
            else
                -1

        // Types 1 and 0 both end in createCommentHolder, and a null item gives -1, which maps to
        // 0.
        return when (displayIndex) {
            2 -> 2
            1 -> 1
            11 -> 11
            else -> 0
        }
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return super.onCreateFooterViewHolder(parent)
    }

    override fun getItemOffset(view: View): Int {
        // The 45 dp offset is converted with the system display metrics, which gives 90 px at
        // density 2.0.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            45f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }
}
