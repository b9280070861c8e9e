package com.bytedance.awemeopen

/**
 * A page of comments as the comment API returns it.
 */
typealias CommentList = CommentResponse
