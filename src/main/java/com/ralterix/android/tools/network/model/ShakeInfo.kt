package com.ralterix.android.tools.network.model

/**
 * Shake state for today: status 0 may shake, 1 must watch a video for more, 2 is used up; count is
 * the shakes left.
 */
class ShakeInfo {
    var status = 0
    var count = 0
}
