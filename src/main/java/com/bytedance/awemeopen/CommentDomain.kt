package com.bytedance.awemeopen

/**
 * The comment service's domain state.
 */
class CommentDomain
