/*
 * Gson-mapped search keyword with a language. Two instances are equal when both keyword and lang
 * match.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

class SearchKeyword {
    @SerializedName("keyword")
    private var keyword: String? = null

    @SerializedName("lang")
    private var lang: String? = null

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true;
        }
        if (other is SearchKeyword) {
            val otherKeyword: SearchKeyword = other
            return otherKeyword.keyword == keyword && otherKeyword.lang == lang
        }

        return false
    }

    /**
     * The hash uses only keyword, which stays consistent with equals because equal objects share a
     * keyword. A null keyword hashes to 0.
     */
    override fun hashCode(): Int {
        return keyword.hashCode()
    }
}
