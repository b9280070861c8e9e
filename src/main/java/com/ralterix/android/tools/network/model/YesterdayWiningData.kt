package com.ralterix.android.tools.network.model

/**
 * The user's share of yesterday's pool, handed out once: receivePoint is the gold (0 when the
 * user did not join or already took it), point and money the new balance, and whether it may be
 * doubled with doublePointSecret.
 */
class YesterdayWiningData {
    var receivePoint = 0
    var point = 0
    var money = "0"
    var accessDoublePoint = 0
    var doublePointSecret = ""
}
