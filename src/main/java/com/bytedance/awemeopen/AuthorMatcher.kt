package com.bytedance.awemeopen

import android.text.TextUtils
import com.bytedance.awemeopen.bizmodels.feed.Aweme

object AuthorMatcher {
    @JvmStatic
    fun isSameAuthor(aweme: Aweme, userHolder: () -> String): Boolean {
        // userHolder returns a non-null string, so a missing author or secUid never matches.
        return TextUtils.equals(aweme.author?.secUid, (userHolder)())
    }
}
