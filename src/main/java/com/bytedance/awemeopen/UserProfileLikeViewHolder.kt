package com.bytedance.awemeopen

import android.view.View
import android.widget.ImageView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.bizmodels.utils.checkAwemeNotNull
import com.bytedance.awemeopen.infra.base.image.AoImageView

/**
 * Grid cell for one aweme in the profile's likes list: cover, photo tag and digg count.
 */
class UserProfileLikeViewHolder(
    val groupParameters: LikesViewHolder
) : BaseViewHolder2<AwemeItem>(groupParameters.itemView) {

    private val itemContainer: View = findViewById(R.id.item_container)
    private val coverImage = findViewById(R.id.profile_feed_cover) as AoImageView
    private val photoTag = findViewById(R.id.photo_tag) as ImageView
    private val diggCountView = findViewById(R.id.work_digg_count_tv) as DmtTextView

    override fun onBind(model: AwemeItem, position: Int) {
        CoverImageLoader.loadCover(model.aweme, coverImage)
        CoverImageLoader.applyScaleType(model.aweme, photoTag)
        // When the aweme has no statistics, the count falls back to 0.
        AoViewUtils.setDisplayCount(diggCountView, model.aweme.statistics?.diggCount ?: 0L.checkAwemeNotNull())
        // A new listener is bound on every onBind so it captures this model. The click position
        // comes from item.index, not the adapter position.
        itemContainer.setOnClickListener(FeedItemClickListener(this,model))
    }

    override fun onUnbind() {

    }
}
