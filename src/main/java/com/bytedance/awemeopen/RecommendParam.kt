package com.bytedance.awemeopen

/**
 * Recommendation hints that a feed request may carry.
 */
class RecommendParam
