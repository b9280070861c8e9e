package com.ralterix.android.tools.network.model

/** Today's nine packets in order: 0 not drawn yet, 1 drawn. */
class LotteryPacketStatus {
    var statusList: List<Int> = arrayListOf()
}
