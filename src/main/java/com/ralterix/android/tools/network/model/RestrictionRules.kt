package com.ralterix.android.tools.network.model

/**
 * A city's driving restriction by licence plate tail number: the hours and area it covers, the
 * rule in words, and the restricted tail numbers of each of the coming days ("不限行" when none).
 */
class RestrictionRules {
    var city = ""
    var time = ""
    var area = ""
    var rule = ""
    var list: List<Day> = ArrayList()

    class Day {
        var date = ""
        var week = ""
        var numbers = ""
    }
}
