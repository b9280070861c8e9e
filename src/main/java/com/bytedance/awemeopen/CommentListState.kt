package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * What the comment panel shows: the item whose comments it lists and the page it was opened from.
 * An ad's comments are closed.
 */
class CommentListState(var aweme: Aweme? = null, var enterFrom: String? = null) {
    val commentsOpen: Boolean
        get() = aweme?.isAd() != true

    fun awemeId(): String = aweme?.aid ?: ""

    fun sourceType(): Int? = aweme?.awemeType
}
