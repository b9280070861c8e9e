package com.ralterix.android.tools.network.model

/** Today's packet rain rounds left, and the videos that may still add a round. */
class RedPacketRainTimes {
    var leftCount = 0
    var videoAddLeftCountNum = 0
}
