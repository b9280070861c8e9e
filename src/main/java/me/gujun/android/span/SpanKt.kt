package me.gujun.android.span

/**
 * init runs before build(), so build() sees everything the block set.
 */
inline fun span(init: Span.() -> Unit): Span =
    Span(null).apply {
        style(Span.globalStyle)
        init()
        build()
    }


/**
 * Creates a nested span.
 */
inline fun Span.span(init: Span.() -> Unit) {
    // The child is fully built before it is appended to this span.
    val child = Span(this).apply {
        init()
        build()
    }
    append(child)
}

/**
 * Creates a text span.
 */
fun Span.span(text: String, init: Span.() -> Unit = {}) {
    val child = Span(this).apply {
        this.text = text
        init()
        build()
    }
    append(child)
}
