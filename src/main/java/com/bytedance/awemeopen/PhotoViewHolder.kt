package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.PhotoModel

/**
 * A page of a slides item as its pager sees it: the photo it shows, told when the full preview
 * turns on or off.
 */
interface PhotoViewHolder {
    fun getPhotoModel(): PhotoModel

    fun onVisibilityChanged(visible: Boolean)
}
