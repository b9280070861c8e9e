package com.bytedance.awemeopen.apps.framework

import com.bytedance.awemeopen.AutoPlayConfig
import com.bytedance.awemeopen.SharedPreferencesHelper

class NoOpAutoPlayConfig : AutoPlayConfig {

    /** The bottom panel's switch: its state is what setAutoPlayEnabled stored. */
    override fun isAutoPlayEnabled() = isAutoPlayAllowed()
    override fun maxAutoPlayCount() = 5
    override fun isSwitchVisible() = true
    override fun liveRoomStayTime() = 60000L

    /**
     * Reads "state" from the same file and key that setAutoPlayEnabled writes. It defaults to true until a
     * value is stored.
     */
    override fun isAutoPlayAllowed() =
        SharedPreferencesHelper.getSharedPreferences(name = "recommend_feed_autoplay_config").getBoolean("state", true)

    override fun setAutoPlayEnabled(state: Boolean) {
        SharedPreferencesHelper.getSharedPreferences(name = "recommend_feed_autoplay_config").edit().putBoolean("state", state).apply()
    }
}
