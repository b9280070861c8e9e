package com.ralterix.android.tools.network.model

/** One day of "today in history": its day and month, and the events on it. */
class TodayInHistoryData {
    var dayMonth = ""
    var list: List<TodayInHistoryBean> = ArrayList()
}

/** An event in history: its year and what happened. */
class TodayInHistoryBean {
    var date = ""
    var title = ""
}
