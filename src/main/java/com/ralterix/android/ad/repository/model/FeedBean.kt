package com.ralterix.android.ad.repository.model

import androidx.annotation.LayoutRes
import com.ralterix.android.ad.core.R
import java.io.Serializable

/**
 * One local feed ad from the app's own ad list: two images (the top one and the main one), the
 * texts and button colours of the template the ad is drawn with, and where a click leads
 * ([jumpType] and [jumpUrl], as JumpUtils takes them).
 */
data class FeedBean(
    val title: String? = null,
    val intro: String? = null,
    val topUrl: String? = null,
    val url: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    /** The ad network whose logo the template shows: "1", "3", "5" or "7"; anything else hides it. */
    val adPlatform: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null
) : Serializable {

    /**
     * The layout the ad's template (title, intro, platform logo and action button) is inflated from.
     */
    @get:LayoutRes
    val layoutRes: Int
        get() = R.layout.layout_local_feed_template
}
