package com.ralterix.android.tools.network.model

/**
 * The exchange rates the server hands out: each currency with how many yuan (CNY) one unit of it
 * is worth.
 */
class ExchangeRates {
    var list: List<ExchangeRate> = ArrayList()

    class ExchangeRate {
        var code = ""
        var name = ""
        var rate = ""
    }
}
