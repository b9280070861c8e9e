/*
 * Holds a user's avatar URL and user name, both non-null.
 */
package com.jallenia.videoduoduo.bean

data class GuaGuaUserBean(
    /**
     * 头像地址
     */
    val headImageUrl: String,
    /**
     * 用户名
     */
    val userName: String,

    )
