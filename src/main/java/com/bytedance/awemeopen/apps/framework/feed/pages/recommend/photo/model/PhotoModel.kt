/*
 * Wraps one image's url struct as a serializable photo entry. Equality and hash depend only on
 * urlStruct; a null struct hashes to 0, and any exception while comparing counts as unequal.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model

import com.bytedance.awemeopen.ImageUrlStruct
import java.io.Serializable

class PhotoModel : Serializable {

    var urlStruct: ImageUrlStruct? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class.java != other?.javaClass) return false

        other as PhotoModel

        return try {
            urlStruct == other.urlStruct
        } catch (e: Exception) {
            false
        }
    }

    override fun hashCode(): Int {
        return urlStruct?.hashCode() ?: 0
    }


}
