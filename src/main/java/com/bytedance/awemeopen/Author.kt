/*
 * Holds a user profile that Gson fills from snake_case JSON keys, plus a few predicates over
 * status fields, a shallow clone, and value equality. All properties are vals, so Kotlin code can
 * only read them. equals checks 31 listed fields and hashCode mixes 29 of those. Two authors that
 * differ only in unlisted fields, such as roomId, secret or followerStatus, therefore compare
 * equal and hash alike.
 */
package com.bytedance.awemeopen

import com.google.gson.annotations.SerializedName

/**
 * Implements Cloneable so that Object.clone, used by clone(), does not throw
 * CloneNotSupportedException. Gson builds instances through the no-argument constructor, so any
 * key missing from the JSON keeps the initializer value shown (0, false, null or an empty string).
 */
class Author : Cloneable {

    /**
     * 认证类型
     */
    @SerializedName("verification_type")
    val verificationType = 0

    /**
     * 显示我的收藏列表
     */
    @SerializedName("show_favorite_list")
    val showFavoriteList = false

    /**
     * 星座
     */
    @SerializedName("constellation")
    val constellation = 0

    /**
     * 是否保密，1 为保密
     */
    @SerializedName("secret")
    val secret = 0

    /**
     * 常驻地
     */
    @SerializedName("location")
    val location: String? = null

    /**
     * 国家
     */
    @SerializedName("country")
    val country: String? = null

    /**
     * 省份
     */
    @SerializedName("province")
    val province: String? = null

    /**
     * 城市
     */
    @SerializedName("city")
    val city: String? = null

    /**
     * 区
     */
    @SerializedName("district")
    val district: String? = null

    /**
     * 新浪微博认证
     */
    @SerializedName("weibo_verify")
    val weiboVerify: String? = null

    /**
     * 自定义认证
     */
    @SerializedName("custom_verify")
    val customVerify: String? = null

    /**
     * 抖音号
     */
    @SerializedName("unique_id")
    val uniqueId: String? = null

    /**
     * Checked last in equals, where two nulls match, and it adds 0 to hashCode when null.
     */
    @SerializedName("bind_phone")
    val bindPhone: String? = null

    /**
     * 用户注册时间
     */
    @SerializedName("create_time")
    val createTime: Long = 0

    /**
     * One of the ints that is both compared in equals and added raw to hashCode.
     */
    @SerializedName("need_recommend")
    val needRecommend = 0

    /**
     * 是否有开放的故事
     */
    @SerializedName("story_open")
    val storyOpen = false

    /**
     * 直播间
     */
    @SerializedName("rid")
    val rid: String? = null

    /**
     * 直播间
     */
    @SerializedName("room_id")
    val roomId: Long = 0

    /**
     * 直播认证
     */
    @SerializedName("live_verify")
    val liveVerify = 0

    /**
     * 权限状态
     */
    @SerializedName("authority_status")
    val authorityStatus: Long = 0

    /**
     * 用户认证
     */
    @SerializedName("verify_info")
    val verifyInfo: String? = null

    @SerializedName("with_commerce_entry")
    val withCommerceEntry = false

    @SerializedName("has_activity_medal")
    val hasActivityMedal = false

    /**
     * Compared in equals but left out of hashCode. The two stay consistent, because authors that
     * are equal still hash alike.
     */
    @SerializedName("star_use_new_download")
    val starUseNewDownload = false

    @SerializedName("enterprise_verify_reason")
    val enterpriseVerifyReason: String? = null

    @SerializedName("is_ad_fake")
    val isAdFake = false

    @SerializedName("mplatform_followers_count")
    val mplatformFollowersCount = 0

    /**
     * The element type is Any, so Gson fills this list with its generic values: maps, lists,
     * Doubles for numbers, strings and booleans.
     */
    @SerializedName("followers_detail")
    val followersDetail: List<Any>? = null

    @SerializedName("sync_to_toutiao")
    val syncToToutiao = 0

    @SerializedName("relation_label")
    val relationLabel: String? = null

    @SerializedName("is_gov_media_vip")
    val isGovMediaVip = false

    @SerializedName("account_region")
    val accountRegion: String? = null

    /**
     * 性别
     */
    @SerializedName("gender")
    val gender = 0

    /**
     * 商业用户等级
     */
    @SerializedName("commerce_user_level")
    val commerceUserLevel = 0

    @SerializedName("show_gender_strategy")
    val showGenderStrategy = 0

    /**
     * 付费等级
     */
    @SerializedName("pay_grade")
    val payGrade: PayGrade? = null

    /**
     * 拉黑
     */
    @SerializedName("is_block")
    val isBlock = false

    /**
     * 生日
     */
    @SerializedName("birthday")
    val birthday: String? = null

    /**
     * 被拉黑
     */
    @SerializedName("is_blocked")
    val isBlocked = false

    /**
     * 生日隐私
     */
    @SerializedName("birthday_hide_level")
    val birthdayHideLevel = 0

    @SerializedName("weibo_name")
    val weiboName: String? = null

    /**
     * 头像信息
     */
    @SerializedName("avatar_larger")
    val avatarLarger: UrlModel? = null

    @SerializedName("is_binded_weibo")
    val isBindedWeibo = false

    /**
     * Avatar models are compared through UrlModel's own equals and hashed through its hashCode,
     * with 0 used for null.
     */
    @SerializedName("avatar_thumb")
    val avatarThumb: UrlModel? = null

    @SerializedName("weibo_url")
    val weiboUrl: String? = null

    @SerializedName("avatar_medium")
    val avatarMedium: UrlModel? = null

    @SerializedName("weibo_schema")
    val weiboSchema: String? = null

    @SerializedName("room_data")
    val roomData: String? = null

    /**
     * 学校信息
     */
    @SerializedName("school_name")
    val schoolName: String? = null

    @SerializedName(value = "is_verified", alternate = ["is_verified'"])
    val isVerified = false

    @SerializedName("school_poi_id")
    val schoolPoiId: String? = null

    @SerializedName("allowStatus")
    val allowStatus = 0

    /**
     * 学校认证类型
     */
    @SerializedName("school_type")
    val schoolType = 0

    /**
     * 关注状态
     */
    @SerializedName("follow_status")
    val followStatus = 0

    @SerializedName("hide_location")
    val hideLocation = false

    /**
     * 视频数量
     */
    @SerializedName("aweme_count")
    val awemeCount = 0

    @SerializedName("has_facebook_token")
    val hasFacebookToken = false

    @SerializedName("recommend_reason")
    val recommendReason: String? = null

    @SerializedName("has_twitter_token")
    val hasTwitterToken = false

    /**
     * 关注数量
     */
    @SerializedName("following_count")
    val followingCount = 0

    @SerializedName("fb_expire_time")
    val fbExpireTime: Long = 0

    /**
     * 粉丝数量
     */
    @SerializedName("fan_count")
    val fanCount = 0

    @SerializedName("tw_expire_time")
    val twExpireTime: Long = 0

    /**
     * Like starUseNewDownload, it is compared in equals but not hashed.
     */
    @SerializedName("total_favorited")
    val totalFavorited: Long = 0

    @SerializedName("has_youtube_token")
    val hasYoutubeToken = false

    /**
     * 喜欢数量
     */
    @SerializedName("favoriting_count")
    val favoritingCount = 0

    @SerializedName("youtube_expire_time")
    val youtubeExpireTime: Long = 0

    @SerializedName("story_count")
    val storyCount = 0

    @SerializedName("shield_follow_notice")
    val shieldFollowNotice = 0

    /**
     * 注册状态
     */
    @SerializedName("registerStatus")
    val registerStatus = 0

    @SerializedName("shield_digg_notice")
    val shieldDiggNotice = 0

    @SerializedName("third_name")
    val thirdName: String? = null

    @SerializedName("shield_comment_notice")
    val shieldCommentNotice = 0

    /**
     * 是否在搜索中隐藏
     */
    @SerializedName("hide_search")
    val hideSearch = false

    /**
     * Read by isFollower but ignored by equals, so authors that differ only here are equal.
     */
    @SerializedName("follower_status")
    val followerStatus = 0

    /**
     * 基本信息
     */
    @SerializedName("uid")
    val uid: String = ""

    /**
     * Non-null with an empty default, so equals and hashCode use it without null checks.
     */
    @SerializedName("sec_uid")
    val secUid: String = ""

    /**
     * 抖音号
     */
    @SerializedName("short_id")
    val shortId: String = ""

    @SerializedName("nickname")
    val nickname: String = ""

    /**
     * 个性签名
     */
    @SerializedName("signature")
    val signature: String = ""

    /**
     * True only when followerStatus is exactly 1 or 2. The default 0 and every other value give
     * false.
     */
    fun isFollower(): Boolean {
        return followerStatus == 1 || followerStatus == 2
    }

    /**
     * A missing room_id leaves roomId at 0, so this is false unless the JSON carried a nonzero id.
     */
    fun hasRoomId(): Boolean {
        return roomId != 0L
    }

    /**
     * Only the exact value 1 counts. The default 0 and any other number read as false.
     */
    fun isSecret(): Boolean {
        return secret == 1
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares payGrade, the three avatar models
     * and the followersDetail list with the original. The cast succeeds because clone keeps the
     * runtime class, but callers still receive Any.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone() as Author
    }

    /**
     * The identity check comes first, and any non-Author, including null, is unequal. The fields
     * are then checked in a fixed order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (gender != other.gender) return false
        if (isVerified != other.isVerified) return false
        if (allowStatus != other.allowStatus) return false
        if (followStatus != other.followStatus) return false
        if (awemeCount != other.awemeCount) return false
        if (followingCount != other.followingCount) return false
        if (fanCount != other.fanCount) return false
        if (totalFavorited != other.totalFavorited) return false
        if (favoritingCount != other.favoritingCount) return false
        if (registerStatus != other.registerStatus) return false
        if (hideSearch != other.hideSearch) return false
        if (constellation != other.constellation) return false
        if (needRecommend != other.needRecommend) return false
        if (hideLocation != other.hideLocation) return false
        if (uid != other.uid) return false
        if (secUid != other.secUid) return false
        if (shortId != other.shortId) return false
        if (nickname != other.nickname) return false
        if (signature != other.signature) return false
        if (birthday != other.birthday) return false
        if (avatarLarger != other.avatarLarger) return false
        if (avatarThumb != other.avatarThumb) return false
        if (avatarMedium != other.avatarMedium) return false
        if (thirdName != other.thirdName) return false
        if (location != other.location) return false
        if (weiboVerify != other.weiboVerify) return false
        if (customVerify != other.customVerify) return false
        if (uniqueId != other.uniqueId) return false
        if (createTime != other.createTime) return false
        if (starUseNewDownload != other.starUseNewDownload) return false
        // Ends with bindPhone: two nulls match, and a null never matches a non-null value.
        return if (bindPhone != null) bindPhone == other.bindPhone else other.bindPhone == null
    }

    /**
     * Starts from uid's hash and folds in each later field as 31 * result + value. Ints are added
     * raw, booleans as 1 or 0, and null objects as 0. Authors equal under equals get equal codes
     * as long as UrlModel's equals and hashCode agree.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + secUid.hashCode()
        result = 31 * result + shortId.hashCode()
        result = 31 * result + nickname.hashCode()
        // Example: if uid, secUid, shortId and nickname all hashed to 0 and gender were 2, result
        // would be 2 after this step. Each later step multiplies by 31 first, and Int overflow
        // wraps silently.
        result = 31 * result + gender
        result = 31 * result + signature.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (avatarLarger?.hashCode() ?: 0)
        result = 31 * result + (avatarThumb?.hashCode() ?: 0)
        result = 31 * result + (avatarMedium?.hashCode() ?: 0)
        result = 31 * result + if (isVerified) 1 else 0
        result = 31 * result + allowStatus
        result = 31 * result + followStatus
        result = 31 * result + awemeCount
        result = 31 * result + followingCount
        result = 31 * result + fanCount
        result = 31 * result + favoritingCount
        result = 31 * result + registerStatus
        result = 31 * result + (thirdName?.hashCode() ?: 0)
        result = 31 * result + if (hideSearch) 1 else 0
        // 占位项，恒为 0
        result = 31 * result
        result = 31 * result + constellation
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (weiboVerify?.hashCode() ?: 0)
        result = 31 * result + (customVerify?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (bindPhone?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together, so large timestamps still spread
        // over the Int range.
        result = 31 * result + createTime.hashCode()
        result = 31 * result + needRecommend
        result = 31 * result + if (hideLocation) 1 else 0
        return result
    }
}
