/*
 * Shows the expand, collapse or loading row under a comment's replies, driven by childItem.depth.
 * Depth 0 shows an expand title with a count, 1 shows expand more, 2 shows collapse when there are
 * more children than totalCount, 3 shows loading, and 4 hides the row by setting its height to 0.
 * setStatus and updateReply change depth and redraw, and a click hands the item to the callback.
 * When a reply belongs to another row, that row is refreshed through the adapter instead.
 */
package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtLoadingLayout
import kotlin.math.roundToInt

@SuppressLint("StringFormatInvalid")
class ReplyViewHolder(itemView: View,val callback: CommentActionCallback) : RecyclerView.ViewHolder(itemView), ReplyListener {
    private val replyLayout = itemView.findViewById<LinearLayout>(R.id.layout_reply_comment_button)
    var childItem:ChildItem? = null
    private val loadingLayout = itemView.findViewById<DmtLoadingLayout>(R.id.layout_reply_comment_loading)
    private val titleView = itemView.findViewById<TextView>(R.id.tv_reply_comment_title)
    private val expandIcon = itemView.findViewById<ImageView>(R.id.img_reply_comment_expand)
    private val collapseIcon = itemView.findViewById<ImageView>(R.id.img_reply_comment_collapse)
    private var shownHeight: Int? = null
    init {
        itemView.setOnClickListener {
            val child = childItem?:return@setOnClickListener
            // Clicks are ignored at depth 3, the loading state, so a load cannot start twice.
            if(child.depth==3)
                return@setOnClickListener
            callback.onReplyClick(child, this)
        }
        loadingLayout.setProgressBarInfo(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics).roundToInt()
        )
    }

    fun setStatus(depth:Int)
    {
        childItem?.depth = depth
        updateViews()
    }

    fun showCollapsed()
    {
        replyLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        titleView.setText(R.string.aos_reply_comment_collapse)
        expandIcon.visibility = View.GONE
        collapseIcon.visibility = View.VISIBLE
    }

    fun showExpandText()
    {
        replyLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        val info = titleView.getResources().getString(R.string.aos_reply_comment_expand)
        // The count shown is timestamp minus childCount: 10 and 3 give 7. It throws if childItem
        // is null.
        childItem!!.let {
            titleView.setText(
                String.format(
                    info, AoViewUtils.formatCount((it.timestamp).minus(it.childCount))
                )
            )
        }
        expandIcon.visibility = View.VISIBLE
        collapseIcon.visibility = View.GONE
    }

    fun showExpandMore()
    {
        replyLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
        titleView.setText(R.string.aos_reply_comment_expand_more)
        expandIcon.visibility = View.VISIBLE
        collapseIcon.visibility = View.GONE
    }

    override fun updateReply(targetReplyButton: ChildItem, status: Int) {
        if(targetReplyButton==childItem)
        {
            childItem?.depth = status
            updateViews()
        }
        else{
            targetReplyButton.depth = status
            val adapter = callback.getAdapter()
            val position = adapter.findPositionByCommentId(targetReplyButton.index)
            if(position != -1)
                adapter.notifyItemChanged(position)
        }
    }

    fun updateViews()
    {
        // When timestamp is at most totalCount the row is hidden. setStatus(4) calls updateViews
        // again, and that second call does not return here because depth is now 4.
        if(childItem!!.timestamp <= childItem!!.totalCount && childItem!!.depth != 4)
           return setStatus(4)

        // Leaving depth 4 puts back the height saved when the row was hidden.
        if((childItem?.depth ?: 4) != 4)
            shownHeight?.let {
                itemView.layoutParams.height = it
                shownHeight = null
                itemView.requestLayout()
            }

        with(childItem?.depth ?: 4)
        {
            when(this)
            {
                0 ->{
                    showExpandText()
                }
                1 ->{
                    showExpandMore()
                }
                2 ->{
                    // Depth 2 stores childCount in timestamp, then shows collapse only when that
                    // count is above totalCount. Otherwise it hides the row.
                    val count = childItem?.childCount ?: 0
                    childItem?.timestamp = count.toLong()
                    if(count > childItem?.totalCount ?: 0)
                        childItem?.let {
                            showCollapsed()
                            return
                        }
                    setStatus(4)
                }
                3 ->{
                    replyLayout.visibility = View.GONE
                    loadingLayout.visibility = View.VISIBLE
                }
                4 ->{
                    // The first hide keeps the real height, so hiding again does not overwrite it
                    // with 0.
                    if(shownHeight == null)
                        shownHeight = itemView.layoutParams.height
                    itemView.layoutParams.height = 0
                    itemView.requestLayout()
                }
            }
        }
    }
}
