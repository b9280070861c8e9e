package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * One aweme of a feed or profile list, with its view state (visibility and position in the list).
 */
open class AwemeItem(aweme: Aweme) : AwemeViewState(aweme)
