package com.bytedance.awemeopen

/**
 * One aweme of a feed or profile list, with its view state: the holders' name for AwemeViewState,
 * which the feed view models create.
 */
typealias AwemeItem = AwemeViewState
