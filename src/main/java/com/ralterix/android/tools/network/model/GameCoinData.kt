package com.ralterix.android.tools.network.model

/**
 * Gold won in a red-envelope game (flipped card, drawn packet, packet rain): what was received,
 * the new balance in gold and money (yuan, as a number), and whether it may be doubled with
 * doublePointSecret.
 */
class GameCoinData {
    var receivePoint = 0
    var point = 0
    var money = 0.0
    var accessDoublePoint = 0
    var doublePointSecret = ""
}
