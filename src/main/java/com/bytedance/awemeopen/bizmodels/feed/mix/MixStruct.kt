package com.bytedance.awemeopen.bizmodels.feed.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A collection (mix) that an item belongs to, with its episode counts.
 */
class MixStruct : Serializable {
    @SerializedName("mix_id")
    var mixId: String? = null

    @SerializedName("mix_name")
    var mixName: String? = null

    @SerializedName("statis")
    var statis: MixStatis? = null

    class MixStatis : Serializable {
        /** The episode number of this item in the collection. */
        @SerializedName("current_episode")
        var currentEpisode: Int = 0

        /** How many episodes the collection has so far. */
        @SerializedName("updated_to_episode")
        var updatedToEpisode: Int = 0
    }
}
