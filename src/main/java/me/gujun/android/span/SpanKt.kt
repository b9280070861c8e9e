package me.gujun.android.span

import n9.a_2

/**
 * init runs before a(), so a() sees everything the block set.
 */
inline fun a(init: a_2.() -> Unit): a_2 =
    a_2(null).apply {
        c(a_2.t)
        init()
        a()
    }


/**
 * Creates a nested span.
 */
inline fun a_2.b(init: a_2.() -> Unit) {
    // The child is fully built before it is appended to this span.
    val child = a_2(this).apply {
        init()
        a()
    }
    append(child)
}

/**
 * Creates a text span.
 */
fun a_2.span(text: String, init: a_2.() -> Unit = {}) {
    val child = a_2(this).apply {
        b = text
        init()
        a()
    }
    append(child)
}
