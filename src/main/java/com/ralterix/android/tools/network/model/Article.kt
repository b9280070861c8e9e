package com.ralterix.android.tools.network.model

/**
 * One article of the horoscope pages: its type code (hunlian, mingxing, yunshi, shiye, qita),
 * title, date, cover image URL and text (paragraphs may be split by "|").
 */
class Article {
    var type = ""
    var title = ""
    var date = ""
    var image = ""
    var content = ""
}
