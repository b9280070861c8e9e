package com.ralterix.android.tools.network.model

/**
 * A page of jokes.
 */
class JokeData {
    var list: List<JokeItem> = ArrayList()

    class JokeItem {
        var content = ""
    }
}
