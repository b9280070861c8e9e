package com.bytedance.awemeopen

/**
 * One comment (or reply) of a comment page: the FeedItem model, keyed by cid. (Java callers name
 * FeedItem.)
 */
typealias Comment = FeedItem
