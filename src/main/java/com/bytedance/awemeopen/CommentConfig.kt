package com.bytedance.awemeopen

/**
 * What a comment or reply page load hands its result to, on the UI thread: the page, or the error.
 */
class CommentConfig {
    var onList: ((CommentList) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null
}
