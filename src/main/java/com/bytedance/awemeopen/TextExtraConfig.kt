package com.bytedance.awemeopen

/**
 * How a comment's text shows in the list: folded behind "view more", and the text then shown.
 */
class TextExtraConfig {
    var showViewMore: Boolean = false
    var viewContent: CharSequence? = null
}
