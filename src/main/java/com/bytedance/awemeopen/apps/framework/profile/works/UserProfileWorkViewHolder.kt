/*
 * Binds one work item in the profile grid. On each bind it loads the cover image, applies the
 * scale type to the photo tag and shows the digg count. It also attaches a click listener that
 * receives this holder and the item. A "recently seen" marker is shown only on the item whose aid
 * matches the view model's enterAid, and only while that feature is enabled.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import android.view.View
import android.widget.ImageView
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.BaseViewHolder2
import com.bytedance.awemeopen.CoverImageLoader
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.UserProfileAnimationHelper
import com.bytedance.awemeopen.UserProfileWorksHolder
import com.bytedance.awemeopen.WorkItemClickListener
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.bizmodels.utils.checkAwemeNotNull
import com.bytedance.awemeopen.infra.base.image.AoImageView

class UserProfileWorkViewHolder(val groupParameters: UserProfileWorksHolder) :
    BaseViewHolder2<AwemeItem>(groupParameters.itemView) {

    val pressHelper = UserProfileAnimationHelper()
    /**
     * Holds the position from the latest onBind; it stays -1 until the first bind.
     */
    var itemPosition: Int = -1
    /**
     * The config is read once per holder, on first use in onBind, and the result is reused for
     * every later bind.
     */
    private val showRecentlySee: Boolean by lazy {
        AosExtConfig.service.isRecentlySeeEnabled()
    }

    /**
     * Views are looked up once at construction. The explicit casts below throw if an id is missing
     * from the item layout or names a view of another type.
     */
    private val itemContainer: View = findViewById(R.id.item_container)
    private val recentlySeeLayout: View = findViewById(R.id.recently_see_layout)
    private val coverImage: AoImageView = findViewById(R.id.profile_feed_cover) as AoImageView
    private val photoTag: ImageView = findViewById(R.id.photo_tag) as ImageView
    private val digCountText: DmtTextView = findViewById(R.id.work_digg_count_tv) as DmtTextView

    override fun onUnbind() {
    }

    override fun onBind(data: AwemeItem, position: Int) {
        this.itemPosition = position

        CoverImageLoader.loadCover(data.aweme, coverImage)
        CoverImageLoader.applyScaleType(data.aweme, photoTag)

        // A missing statistics object shows as a count of 0.
        AoViewUtils.setDisplayCount(digCountText, data.aweme.statistics?.diggCount ?: 0L.checkAwemeNotNull())

        // Each bind installs a fresh listener, so a recycled holder opens the item it now shows
        // rather than the one it held before.
        itemContainer.setOnClickListener(WorkItemClickListener(this, data))

        // The else branch hides the marker, which also clears one left visible by a previous bind
        // of this recycled holder.
        if (showRecentlySee && groupParameters.vm.enterAid == data.aweme.aid) {
            AoViewUtils.makeVisible(recentlySeeLayout)
        } else {
            AoViewUtils.setGone(recentlySeeLayout)
        }
    }
}
