package com.ralterix.android.ad.core.feed

import com.ralterix.android.ad.core.Ad

/**
 * A feed ad from the app's own ad list, drawn into a container by [LocalFeedAdRenderer].
 */
interface LocalFeedAd : Ad
