package com.ralterix.android.tools.network.model

/**
 * Today's meal subsidies. type 1-4 is breakfast, lunch, dinner and late-night snack (filed
 * "morning", "noon", "night", "late"); status 0 missed (may be made up), 1 received, 2 claimable
 * now, 3 not yet open; startTime/endTime are "HH:mm"; point is the gold it gives.
 */
class LunchBeans : ArrayList<LunchBeans.LunchBean>() {
    class LunchBean {
        var type = 0
        var filed = ""
        var status = 0
        var startTime = ""
        var endTime = ""
        var point = 0
    }
}
