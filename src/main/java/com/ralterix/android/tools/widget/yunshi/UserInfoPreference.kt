/*
 * Keeps the user's profile and chosen constellation details as string values in a BasePreferences
 * store named "editUserInfo". The store is reached through one lazily created instance. Each
 * property reads and writes a single key, and each getter turns a null result into a fixed
 * fallback. The lazy instance uses LazyThreadSafetyMode.NONE, so its first access takes no lock.
 */
package com.ralterix.android.tools.widget.yunshi

import kotlin.LazyThreadSafetyMode

class UserInfoPreference private constructor(name: String) : BasePreferences(name) {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.NONE) {
            UserInfoPreference("editUserInfo")
        }
        private const val KEY_CONSTELLATION_NAME = "constellation_name"
        private const val KEY_CONSTELLATION_MANAGER = "constellation_manager"
        private const val KEY_CONSTELLATION_ATTR = "constellation_attr"
        private const val KEY_CONSTELLATION_DATE = "constellation_date"
        private const val KEY_NICK_NAME = "nick_name"
        private const val KEY_GENDER = "gender"
        private const val KEY_CONSTELLATION_LIST = "constellation__list"
    }

    // Stored default is empty; the fallback only applies when the stored value is null
    var gender: String
        get() = getString(KEY_GENDER, "") ?: "男"
        set(gender) {
            setString(KEY_GENDER, gender)
        }

    /**
     * "星座传说" is both the stored default and the null fallback, so an absent key yields it either
     * way.
     */
    var nick: String
        get() = getString(KEY_NICK_NAME, "星座传说") ?: "星座传说"
        set(name) {
            setString(KEY_NICK_NAME, name)
        }

    var constellation: String
        get() = getString(KEY_CONSTELLATION_NAME, "") ?: ""
        set(name) {
            setString(KEY_CONSTELLATION_NAME, name)
        }

    var manage: String
        get() = getString(KEY_CONSTELLATION_MANAGER, "") ?: ""
        set(manage) {
            setString(KEY_CONSTELLATION_MANAGER, manage)
        }

    var attr: String
        get() = getString(KEY_CONSTELLATION_ATTR, "") ?: ""
        set(manage) {
            setString(KEY_CONSTELLATION_ATTR, manage)
        }

    var date: String
        get() = getString(KEY_CONSTELLATION_DATE, "") ?: ""
        set(date) {
            setString(KEY_CONSTELLATION_DATE, date)
        }

    /**
     * The whole list is kept as one string (the setter's parameter is named json), and nothing
     * here parses or checks it.
     */
    var constellationList: String
        get() = getString(KEY_CONSTELLATION_LIST, "") ?: ""
        set(json) {
            setString(KEY_CONSTELLATION_LIST, json)
        }

}
