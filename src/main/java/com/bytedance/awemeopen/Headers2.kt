/*
 * Keeps an ordered list of name and value pairs where names match without regard to case and
 * repeats are allowed. A Builder collects the pairs and build wraps them. valuesOf and joinValues
 * then read every value stored under a name.
 */
package com.bytedance.awemeopen

/**
 * aos headers.
 *
 */
class Headers2 {
    companion object {
        @JvmField
        val EMPTY: Headers2 = Builder().build()
    }

    data class Header2(val name: String, val value: String) {
        override fun toString(): String {
            return "{$name: $value}"
        }
    }

    /**
     * Holds the list passed in, so headers built by a Builder share that builder's list and later
     * builder changes show up here.
     */
    val values: MutableList<Header2>

    class Builder {
        val headers: MutableList<Header2> = arrayListOf()

        constructor()

        // Copies the given headers into this builder's own new list.
        constructor(headers: Headers2) {
            this.headers.addAll(headers.values)
        }

        fun add(key: String, value: String): Builder {
            headers.add(Header2(key, value))
            return this;
        }

        // Replaces rather than appends: every header with that name in any case is removed, then
        // one new pair is added at the end.
        operator fun set(key: String, value: String): Builder {
            removeAll(key)
            add(key, value)
            return this
        }

        fun removeAll(key: String): Builder {
            // Removes through the iterator so that deleting while looping does not break the
            // iteration.
            with(headers.iterator()) {
                forEach { header ->
                    if (header.name.equals(key, true)) {
                        remove()
                    }
                }
            }
            return this
        }

        fun build(): Headers2 {
            return Headers2(headers)
        }

        // Appends each map entry without removing existing headers of the same name.
        fun addAll(headers: Map<String, String>): Builder {
            headers.forEach {
                this.headers.add(
                    Header2(
                        it.key,
                        it.value
                    )
                )
            }
            return this
        }
    }


    constructor(headers: MutableList<Header2>) {
        values = headers
    }

    fun joinValues(key: String): String {
        // For example, two "Cookie" headers holding a and b give "a;b", and a missing name gives
        // an empty string.
        return valuesOf(key).joinToString(";")
    }

    override fun toString(): String {
        return values.toString()
    }

    fun valuesOf(key: String): List<String> {
        return values
            .filter { header -> header.name.equals(key, true) }
            .map { header -> header.value }
    }
}
