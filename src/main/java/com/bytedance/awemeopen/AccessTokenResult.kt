/*
 * Holds the outcome of an access-token login: a required token and open id, plus an optional sec
 * uid, nickname and login channel. All five are mutable fields exposed directly to Java through
 * @JvmField. Equality and hashing both use all five values, so two results match only when every
 * field matches, with two nulls counting as equal.
 */
package com.bytedance.awemeopen

class AccessTokenResult(
    accessToken: String,
    openId: String,
    secUid: String? = null,
    nickName: String? = null,
    loginChannel: String? = null
) {
    @JvmField
    var accessToken: String = accessToken

    @JvmField
    var openId: String = openId

    @JvmField
    var secUid: String? = secUid

    @JvmField
    var nickName: String? = nickName

    @JvmField
    var loginChannel: String? = loginChannel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessTokenResult) return false
      return  accessToken == other.accessToken
                && openId == other.openId
                && secUid == other.secUid
                && nickName == other.nickName
                && loginChannel == other.loginChannel
    }

    /**
     * Folds the fields in with the usual 31 multiplier; a null optional field adds 0, which keeps
     * the hash consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + openId.hashCode()
        result = 31 * result + (secUid?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (loginChannel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label differs from the class name, and the text contains the access token as
        // it is.
        return "AoAccessTokenResult(" +
                "accessToken=" + accessToken +
                ", openId=" + openId +
                ", secUid=" + secUid +
                ", nickName=" + nickName +
                ", loginChannel=" + loginChannel +
                ')'
    }


}
