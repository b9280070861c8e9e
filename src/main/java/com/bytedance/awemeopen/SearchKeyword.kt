package com.bytedance.awemeopen

class SearchKeyword {
    @b6.c("keyword")
    private var keyword: String? = null

    @b6.c("lang")
    private var lang: String? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true;
        }
        if (other is SearchKeyword) {
            val`object`: SearchKeyword = other
            return `object`.keyword == keyword && `object`.lang == lang
        }

        return false
    }

    /**
     * Hashes only keyword, which stays consistent with equals. A null keyword hashes to 0.
     */
    override fun hashCode(): Int {
        return keyword.hashCode()
    }
}
