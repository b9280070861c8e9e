package com.ralterix.android.ad.repository.model

import java.io.Serializable

/**
 * One local interstitial ad from the app's own ad list: its image, the advertiser's logo, texts and
 * button colours, and where a click leads ([jumpType] and [jumpUrl], as JumpUtils takes them).
 * The interstitial screen gets it as the "insertBean" extra.
 */
data class InsertBean(
    val title: String? = null,
    val intro: String? = null,
    val url: String? = null,
    val logoUrl: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    /** The ad network whose logo is shown: "1", "3", "5" or "7"; anything else hides it. */
    val adPlatform: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null
) : Serializable
