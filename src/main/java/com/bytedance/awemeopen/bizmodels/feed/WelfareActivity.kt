/*
 * A charity-activity record whose fields are filled from JSON keys through Gson's SerializedName,
 * imported under the alias FieldName, and which can be Java-serialized. Three small predicates
 * derive matching-donation state from the nullable fields. Equality and hashing are written by
 * hand so that the IntArray range takes part by its elements, keeping the two methods in
 * agreement.
 */
package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

/**
 * Every field except organizationSecId has a default, so Kotlin callers must always pass that one
 * explicitly, even if only as null.
 */
data class WelfareActivity(
    @field:FieldName("title")
    val title: String? = "",
    @field:FieldName("description")
    val description: String? = "",
    @field:FieldName("proj_id")
    val projectId: Long = -1,
    @field:FieldName("proj_name")
    val projectName: String? = "",
    @field:FieldName("proj_schema_url")
    val projectSchema: String? = null,
    @field:FieldName("org_short_name")
    val organizationName: String? = null,
    @field:FieldName("org_aweme_user_id")
    val organizationId: Long? = null,
    @field:FieldName("org_aweme_sec_user_id")
    val organizationSecId: String?,
    @field:FieldName("match_donate_money")
    val donateMoney: Long? = null,
    @field:FieldName("match_donate_sponsor")
    val donateSponsor: String? = null,
    @field:FieldName("match_donate_range")
    val donateRange: IntArray? = null,
    @field:FieldName("match_donate_deadline")
    val donateDeadline: String? = null,
    @field:FieldName("used_match_donate_money")
    val usedDonateMoney: Long? = null,
    @field:FieldName("match_donate_user_cnt")
    val donateUserCount: Long? = null,
    @field:FieldName("new_match_donate_user")
    val newMatchDonateUser: Boolean? = null,
    @field:FieldName("match_donate_expired")
    val expired: Boolean? = null
) : Serializable {

    /**
     * True only when a sponsor string is present and non-empty; both null and "" mean matching is
     * off.
     */
    fun isMatchDonateEnable() = !donateSponsor.isNullOrEmpty()
    /**
     * A missing expired flag is read as not expired.
     */
    fun isWelfareActivityExpired() = expired ?: false
    /**
     * Compares the nullable Longs by value: used 500 and total 500 gives true, used 300 and total
     * 500 gives false, and both null also gives true.
     */
    fun isWelfareActivityFinish() = usedDonateMoney == donateMoney

    // donateRange is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of another class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as WelfareActivity

        if (title != other.title) return false
        if (description != other.description) return false
        if (projectId != other.projectId) return false
        if (projectName != other.projectName) return false
        if (projectSchema != other.projectSchema) return false
        if (organizationName != other.organizationName) return false
        if (organizationId != other.organizationId) return false
        if (organizationSecId != other.organizationSecId) return false
        if (donateMoney != other.donateMoney) return false
        if (donateSponsor != other.donateSponsor) return false
        // Two null ranges count as equal, one null and one present do not, and two present ranges
        // must hold the same ints in the same order.
        if (donateRange != null) {
            if (other.donateRange == null) return false
            if (!donateRange.contentEquals(other.donateRange)) return false
        } else if (other.donateRange != null) return false
        if (donateDeadline != other.donateDeadline) return false
        if (usedDonateMoney != other.usedDonateMoney) return false
        if (donateUserCount != other.donateUserCount) return false
        if (newMatchDonateUser != other.newMatchDonateUser) return false
        if (expired != other.expired) return false

        return true
    }

    /**
     * Folds each field in the same order as equals, multiplying by 31 each step, with a null field
     * adding 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + projectId.hashCode()
        result = 31 * result + (projectName?.hashCode() ?: 0)
        result = 31 * result + (projectSchema?.hashCode() ?: 0)
        result = 31 * result + (organizationName?.hashCode() ?: 0)
        result = 31 * result + (organizationId?.hashCode() ?: 0)
        result = 31 * result + (organizationSecId?.hashCode() ?: 0)
        result = 31 * result + (donateMoney?.hashCode() ?: 0)
        result = 31 * result + (donateSponsor?.hashCode() ?: 0)
        // Two separate arrays [1, 5] and [1, 5] give the same hash here, as equals requires.
        result = 31 * result + (donateRange?.contentHashCode() ?: 0)
        result = 31 * result + (donateDeadline?.hashCode() ?: 0)
        result = 31 * result + (usedDonateMoney?.hashCode() ?: 0)
        result = 31 * result + (donateUserCount?.hashCode() ?: 0)
        result = 31 * result + (newMatchDonateUser?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        return result
    }
}
