package com.ralterix.android.tools.network.model

/**
 * Today's shared gold pool: its gold, how many have joined, and the user's progress: videos
 * watched of those needed to join, isJoin 1 once joined. The pool is shared out the next day.
 */
class CarveUpPointInfo {
    var poolPoint = 0
    var joinNumber = 0
    var seeVideoNumber = 0
    var needSeeVideoNumber = 0
    var isJoin = 0
}
