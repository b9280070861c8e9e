package com.bytedance.awemeopen

import android.view.View
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.PhotoModel
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

/**
 * The one page type of SlidesPhotosPageAdapter: a photo of the slides item, sized by resizeMedia
 * and loaded from its urls. Touches on it go to the pager's touch interceptor, so taps reach the
 * feed gestures. The holder is kept as the view's common_feed_core_holder_id tag, where the pager
 * presenter finds it.
 */
class SlidesPhotoViewHolder2(itemView: View, params: AdapterParams) : SlidesPhotoViewHolder(itemView, params) {
    private val image: AoImageView = itemView.findViewById(R.id.slides_photo_preview_id)
    private var photo = PhotoModel()

    init {
        itemView.setTag(R.id.common_feed_core_holder_id, this)
        image.setOnTouchListener { _, event -> params.touchInterceptor?.onInterceptTouch(event) ?: false }
    }

    override fun getPhotoModel(): PhotoModel = photo

    override fun onBind(model: PhotoModel?, position: Int) {
        photo = model ?: PhotoModel()
        reloadImage()
    }

    /** Sizes the image for the current config (scale type, screen) and loads it again. */
    fun reloadImage() {
        val url = photo.urlStruct ?: return
        resizeMedia(image, url.height, url.width)
        image.loadImage(AoLoadImageOptions(url.urlList).scaleType(image.scaleType))
    }
}
