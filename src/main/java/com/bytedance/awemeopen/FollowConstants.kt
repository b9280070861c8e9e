package com.bytedance.awemeopen

import org.json.JSONArray

object FollowConstants {
    /**
     * The secUids whose follower counts show as "9999万+" above 99990000 when the settings name
     * none (ao_count_display.fans_limit): none are known here.
     */
    val defaultSecUids = JSONArray()
}
