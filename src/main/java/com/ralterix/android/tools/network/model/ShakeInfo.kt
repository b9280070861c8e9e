package com.ralterix.android.tools.network.model

/**
 * Shake state for today: status 0 may shake, 1 must watch a video for more, 2 is used up; count is
 * the shakes left. videoStatus 0 while a video may still add a shake, videoCount the videos left
 * for that today.
 */
class ShakeInfo {
    var status = 0
    var count = 0
    var videoStatus = 0
    var videoCount = 0
}
