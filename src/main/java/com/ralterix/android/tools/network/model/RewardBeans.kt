package com.ralterix.android.tools.network.model

/**
 * Gold from a subsidy: what was received, the new balance in gold and money, and whether it may be
 * doubled with doublePointSecret.
 */
class RewardBeans {
    var receivePoint = 0
    var point = 0
    var money = ""
    var accessDoublePoint = 0
    var doublePointSecret = ""
}
