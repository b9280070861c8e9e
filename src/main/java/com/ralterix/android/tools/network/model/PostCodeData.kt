/*
 * Holds the result of a postcode lookup: a nullable list of places, and every field of each place
 * is nullable.
 */
package com.ralterix.android.tools.network.model

/** The places that one postcode serves. */
class PostCodeData {
    var list: List<PostCodeItem?>? = null

    class PostCodeItem {
        var postNumber: String? = null
        var province: String? = null
        var city: String? = null
        var district: String? = null
        var address: String? = null
    }
}
