package com.bytedance.awemeopen

/**
 * The parameters a feed item holder hands to its presenters, under the name the presenters use.
 */
typealias FeedGroupParameters = AosFeedGroupParameters
