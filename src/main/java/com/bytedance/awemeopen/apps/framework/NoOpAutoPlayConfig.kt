package com.bytedance.awemeopen.apps.framework

import com.bytedance.awemeopen.AutoPlayConfig
import com.bytedance.awemeopen.SharedPreferencesHelper

class NoOpAutoPlayConfig : AutoPlayConfig {

    override fun isAutoPlayEnabled() = true
    override fun getMaxPlayCount() = 5
    override fun isLoopEnabled() = true
    override fun getTimeoutMillis() = 60000L

    /**
     * Reads "state" from the same file and key that setState writes. It defaults to true until a
     * value is stored.
     */
    override fun getState() =
        SharedPreferencesHelper.getSharedPreferences(name = "recommend_feed_autoplay_config").getBoolean("state", true)

    override fun setState(state: Boolean) {
        SharedPreferencesHelper.getSharedPreferences(name = "recommend_feed_autoplay_config").edit().putBoolean("state", state).apply()
    }
}
