package com.bytedance.awemeopen.bizmodels.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The live room of a live cell (awemeType 101): the room's data as the live service reads it,
 * kept as JSON text.
 */
class CellRoom : Serializable {
    @SerializedName("rawdata")
    @JsonAdapter(JsonToStringAdapter::class)
    var rawData: String? = null

    /** The room's id, the "id" of its data; null when there is none. */
    fun getRoomId(): String? =
        rawData?.let { runCatching { org.json.JSONObject(it).optString("id") }.getOrNull() }?.takeIf { it.isNotEmpty() }
}
