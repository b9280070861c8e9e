/*
 * Acts as the small video card view, a RelativeLayout that implements VideoCardView. It finds its
 * cover, bottom shadow, info layout and title children by fixed resource ids. Cover loading runs
 * from setImageCoverUrl, which takes the cover child, casts it to AoImageView and passes it to
 * loadCoverImage. That method turns an AosSmallVideoCardCoverConfig into AoLoadImageOptions (URLs,
 * placeholder, scale, target size, border and corners) and starts the load.
 */
package com.bytedance.awemeopen.export.api.card.small

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.awemeopen.VideoCardView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.export.api.card.small.config.AosSmallVideoCardCoverConfig
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

class AosSmallVideoCardView(context: Context) : RelativeLayout(context), VideoCardView {
    @JvmField
    val coverId: Int = R.id.aos_card_small_video_cover
    @JvmField
    val bottomShadowId: Int = R.id.aos_card_small_bottom_shadow
    @JvmField
    val infoLayoutId: Int = R.id.aos_card_small_info_layout
    @JvmField
    val titleId: Int = R.id.aos_card_small_video_title

    override fun getCardView(): View {
        return this
    }

    override fun getVideoCoverView(): ImageView {
        // This needs a child with coverId already attached; a null lookup fails at the non-null
        // ImageView return.
        return findViewById(coverId)
    }

    fun getBottomShadowView(): ImageView {
        return findViewById(bottomShadowId)
    }

    override fun getVideoTitleView(): TextView {
        return findViewById(titleId)
    }

    fun getVideoInfoLayout(): View {
        return findViewById(infoLayoutId)
    }

    fun setImageCoverUrl(coverConfig: AosSmallVideoCardCoverConfig) {
        // The cover child must be an AoImageView, or this cast throws ClassCastException.
        loadCoverImage(getVideoCoverView() as AoImageView, coverConfig)
    }

    fun loadCoverImage(aoImageView: AoImageView, coverConfig: AosSmallVideoCardCoverConfig) {
        // A null URL list is replaced by an empty list and written back into the config, so the !!
        // below cannot throw.
        if (coverConfig.urlList == null) {
            coverConfig.urlList = listOf()
        }
        val options = AoLoadImageOptions(coverConfig.urlList!!)
        options.placeHolder(coverConfig.placeholderDrawable)
        options.scaleType(coverConfig.scaleType)
        // The target size comes straight from the config and is passed on without any change.
        options.resize(coverConfig.targetWidth, coverConfig.targetHeight)
        options.borderWidth(coverConfig.borderWidth)
        options.borderColor(coverConfig.borderColor)
        options.roundCorner(coverConfig.roundedCornerRadius)
        // The load starts only after every option has been set on the builder.
        aoImageView.loadImage(options)
    }
}
