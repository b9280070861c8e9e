package com.ralterix.android.tools.network.model

/**
 * The server's time in milliseconds, from which the meal countdowns are counted.
 */
class LunchRewardBean {
    var systemTime = 0L
}
