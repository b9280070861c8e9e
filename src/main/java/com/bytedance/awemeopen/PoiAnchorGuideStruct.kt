/*
 * Gson-mapped pair of is_guide and title with private setters, so values come only from the
 * constructor or deserialization; equals and hashCode both use the two fields, so equal instances
 * hash alike.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

public class PoiAnchorGuideStruct(isGuide: Boolean = false, title: String = "") {

    @SerializedName("is_guide")
    public var isGuide: Boolean = isGuide
        private set

    @SerializedName("title")
    public var title: String = title
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is PoiAnchorGuideStruct && this.isGuide == other.isGuide && this.title == other.title
    }

    override fun hashCode(): Int {
        // true contributes 1 and false 0 before the multiply by 31.
        val guideHash: Int = if (this.isGuide) 1 else 0
        // title may still be null after deserialization
        return guideHash * 31 + (this.title?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "PoiAnchorGuideStruct(isGuide=${this.isGuide}, title=${this.title})"
    }
}
