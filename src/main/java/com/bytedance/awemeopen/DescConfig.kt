package com.bytedance.awemeopen

/**
 * Whether a feed page plays the episodes of a series, whose description then leads with the
 * episode.
 */
interface DescConfig : BaseReady {
    fun isEpisode(): Boolean
}
