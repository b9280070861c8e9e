package com.ralterix.android.tools.network.model

/** One of the twelve constellations: name, dates, ruling planet (manage) and element (attr). */
class StarInfo {
    var name = ""
    var date = ""
    var manage = ""
    var attr = ""
}

/**
 * A constellation's fortune for a period: ratings (0-5) and lucky things above, and texts below
 * (a section without text is not shown).
 */
class StarFate {
    var up = Up()
    var down = Down()

    class Up {
        var synthesis = 0f
        var love = 0f
        var work = 0f
        var treasure = 0f
        var health = ""
        var mate = ""
        var color = ""
        var number = ""
        var summary = ""
    }

    class Down {
        var synthesis: String? = null
        var work: String? = null
        var treasure: String? = null
    }
}

/** A constellation's talk (article) and reading (article2) lists. */
class StarChatRead {
    var article: List<Article> = ArrayList()
    var article2: List<Article> = ArrayList()
}
