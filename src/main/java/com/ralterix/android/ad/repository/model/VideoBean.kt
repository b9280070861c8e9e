package com.ralterix.android.ad.repository.model

import java.io.Serializable

/**
 * One local reward video from the app's own ad list: the video to play and where a click on it
 * leads ([jumpType] and [clickUrl], as the reward screen's action button passes them on), and the image under it ([imgUrl]).
 */
data class VideoBean(
    val url: String? = null,
    val jumpType: String? = null,
    val clickUrl: String? = null,
    val imgUrl: String? = null
) : Serializable
