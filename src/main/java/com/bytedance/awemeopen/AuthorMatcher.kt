package com.bytedance.awemeopen

import android.text.TextUtils
import com.bytedance.awemeopen.bizmodels.feed.Aweme

object AuthorMatcher {
    @JvmStatic
    fun isSameAuthor(aweme: Aweme, userHolder: () -> String?): Boolean {
        // With no signed-in user (null), only an item without an author's secUid matches.
        return TextUtils.equals(aweme.author?.secUid, (userHolder)())
    }
}
