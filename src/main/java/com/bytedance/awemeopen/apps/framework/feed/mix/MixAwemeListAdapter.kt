/*
 * Shows a mix's videos as RecyclerView rows and turns each row's loading and footer flags into one
 * of three row types. setItems compares the new list with the current one through DiffUtil and
 * sends only the changed rows to the RecyclerView. The bind step fills video rows with cover,
 * description, mm:ss duration and like count, and passes taps to onItemClickListener.
 * getSelectedAweme and getSelectedPosition read selection from the current list and do not store
 * it separately.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.AuthorMatcher
import com.bytedance.awemeopen.AwemeStatisticsService
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.LoadingWrittenLayout
import com.bytedance.awemeopen.MixAwemeItemLayout
import com.bytedance.awemeopen.MixVideoViewHolder
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.PopUtils
import com.bytedance.awemeopen.RefreshViewHolder
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

internal class MixAwemeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * aweme is nullable because loading and footer rows carry no video.
     */
    class MixAwemeListItem(
        val aweme: Aweme?,
        // 是否被选中
        val selected: Boolean,
        // 是否正在加载
        val loading: Boolean,
        // 是否在尾部
        val footer: Boolean,
    )

    /**
     * Looked up once when the adapter is built; used only to read like counts during binding.
     */
    private val statisticsService: AwemeStatisticsService =
        AoServiceManager.get(AwemeStatisticsService::class.java)

    /**
     * The constructor takes the new list first and the old list second, which is the order
     * setItems passes them in.
     */
    private class MixAwemeListDiffCallback(val newItems: List<MixAwemeListItem>, val oldItems: List<MixAwemeListItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Row identity is the aid alone, so two rows with a null aweme count as the same item.
            return oldItems[oldItemPosition].aweme?.aid == newItems[newItemPosition].aweme?.aid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The flags are compared as well, so a change in selection alone makes DiffUtil rebind
            // the row and refresh its background.
            return oldItems[oldItemPosition].aweme?.aid == newItems[newItemPosition].aweme?.aid &&
                oldItems[oldItemPosition].selected == newItems[newItemPosition].selected &&
                oldItems[oldItemPosition].loading == newItems[newItemPosition].loading &&
                oldItems[oldItemPosition].footer == newItems[newItemPosition].footer
        }
    }

    /**
     * Replaced as a whole in setItems and never changed in place, so the diff always compares two
     * separate lists.
     */
    private var items: List<MixAwemeListItem> = ArrayList()

    /**
     * 300 density-independent pixels converted with the system display density; at density 3 this
     * is 900 px.
     */
    private val coverHeightThreshold =
        (Resources.getSystem().displayMetrics.density * 300).toInt()

    var onItemClickListener: ((Aweme) -> Unit)? = null

    fun setItems(newItems: List<MixAwemeListItem>) {
        // The diff is worked out while items still holds the old list; items is swapped before
        // dispatch so that counts reported during the update match the new list.
        val result = DiffUtil.calculateDiff(MixAwemeListDiffCallback(newItems, items))
        items = newItems
        result.dispatchUpdatesTo(this)
    }

    /**
     * Returns the first selected row that has a video, skipping any selected row whose aweme is
     * null.
     */
    fun getSelectedAweme(): Aweme? {
        for (item in items) {
            if (item.aweme != null && item.selected) {
                return item.aweme
            }
        }
        return null
    }

    /**
     * Unlike getSelectedAweme, this counts a selected row even if its aweme is null.
     */
    fun getSelectedPosition(): Int? {
        items.forEachIndexed { index, item ->
            if (item.selected) {
                return index
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // loading is checked before footer, so a row with both flags becomes type 1.
        if (item.loading) {
            return 1
        }
        if (item.footer) {
            return 2
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 build the same loading view but stay separate view types.
        return if (viewType == 2) {
            val wl = LoadingWrittenLayout(parent.context, parent.context)
            RefreshViewHolder(
                wl.build(),
                wl.refreshView
            )
        } else if (viewType == 1) {
            val wl = LoadingWrittenLayout(parent.context, parent.context)
            RefreshViewHolder(
                wl.build(),
                wl.refreshView
            )
        } else {
            // The !! calls expect build() to have created these views; a missing one throws a
            // NullPointerException.
            val wl = MixAwemeItemLayout(parent.context, parent.context)
            MixVideoViewHolder(
                wl.build(),
                wl.coverImage!!,
                wl.titleView!!,
                wl.authorView!!,
                wl.statusView!!
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RefreshViewHolder) {
            // The animation is restarted on every bind because holders are reused.
            holder.refreshView.setResumeWhenAttached(true)
            holder.refreshView.startAnimating()
        }

        if (holder is MixVideoViewHolder) {
            // Rows without a video return here before any view is changed.
            val item = items[position].aweme ?: return

            holder.itemView.setOnClickListener {
                onItemClickListener?.invoke(item)
            }

            // Both branches set a background because a reused holder may still show the previous
            // row's selection.
            if (items[position].selected) {
                holder.itemView.setBackgroundResource(R.color.aos_mix_list_item_selected_bg)
            } else {
                holder.itemView.setBackgroundColor(0)
            }

            // If there is no playable address, or PopUtils.hasFirstItemText rejects the origin
            // cover, a transparent image is shown instead of a cover.
            if (item.video == null ||
                item.video!!.playAddr == null ||
                item.video!!.playAddr!!.urlList.isNullOrEmpty() ||
                !PopUtils.hasFirstItemText(item.video!!.originCover)
            ) {
                holder.coverImage.setImageResource(R.drawable.aos_legacy_transparent)
            } else {
                // A video shorter than the threshold gets the plain loading background; a taller
                // one gets the version with an icon.
                if (item.video!!.height < coverHeightThreshold) {
                    holder.coverImage.setBackgroundResource(R.drawable.aos_common_feed_ic_video_loading_background)
                } else {
                    holder.coverImage.setBackgroundResource(R.drawable.aos_common_feed_ic_video_loading_background_with_icon)
                }
                // If the item matches the author taken from the refreshed host token and is also
                // prohibited, the cover stays transparent.
                if (AuthorMatcher.isSameAuthor(item) { HostAccessTokenManager.refreshCachedToken()?.secUid ?: "" } &&
                    item.isProhibited
                ) {
                    holder.coverImage.setImageResource(R.drawable.aos_legacy_transparent)
                } else {
                    holder.coverImage.loadImage(
                        AoLoadImageOptions(
                            item.video?.originCover?.urlList ?: ArrayList()
                        )
                            .centerCrop(),
                    )
                }
            }
            holder.descView.text = PopUtils.buildDescWithEpisode(item)

            // Duration is in milliseconds. For example, 125000 gives second 5 shown as "05" and
            // minute 2 shown as "02", so the text is "02:05". Minutes are not capped, so 3725000
            // gives "62:05".
            val duration = item.video?.duration ?: 0
            val second = duration / 1000 % 60
            val secondStr = if (second < 10) {
                "0$second"
            } else {
                second.toString()
            }
            val minute = (duration / 1000 / 60)
            val minuteStr = if (minute < 10) {
                "0$minute"
            } else {
                minute.toString()
            }
            holder.timeView.text = "$minuteStr:$secondStr"

            // The like count comes from the statistics service, not from the adapter's item.
            val count = statisticsService.getDiggCount(holder.itemView.context, item)
            AoViewUtils.setDisplayCount(holder.likeCountView, count)
        }
    }
}
