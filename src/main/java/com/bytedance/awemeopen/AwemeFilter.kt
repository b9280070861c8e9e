package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

class AwemeFilter {
    val filterHelper = FeedListStore()

    // Keeps the awemes that match any of the criteria enabled in params
    fun filterAwemes(awemes: List<Aweme>, params: FeedParams): List<Aweme> {
        // The criteria are OR-ed, so with every flag false the result is empty.
        return awemes.filter {
            (params.matchCompat && AwemeCompatChecker.matches(it)) ||
                    (params.matchType101 && it.awemeType == 101) ||
                    (params.matchNonStoryType68 && it.awemeType == 68 && !it.isStory)
        }
    }
}
