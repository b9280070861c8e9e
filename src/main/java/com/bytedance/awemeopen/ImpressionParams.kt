package com.bytedance.awemeopen

import org.json.JSONObject

/** One shown item's impression fields (impr_id, group_source, channel_id). */
class ImpressionParams {
    val json = JSONObject()
}
