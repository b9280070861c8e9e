package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.SlidesPhotosConfig
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * What the slides pages of one photo item share: its config, the aweme shown, and the listeners
 * that the pager presenter sets for the photo holders.
 */
class AdapterParams {
    var photoConfig: SlidesPhotosConfig = SlidesPhotosConfig()
    var aweme: Aweme? = null
    var imageGestureListener: ImageGestureListener? = null
    var touchInterceptor: TouchInterceptor? = null
}
