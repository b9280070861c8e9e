package com.ralterix.android.tools.network.model

/**
 * The server's time in milliseconds and today's sleep subsidy: status 0 not yet open (opens at
 * 20:00), 1 received, 2 claimable now.
 */
class SleepRewardBean {
    var systemTime = 0L
    var status = 0
}
