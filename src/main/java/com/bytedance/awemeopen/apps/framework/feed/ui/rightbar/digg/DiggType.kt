package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.digg

/**
 * Where a like came from. The like element maps the ordinal to the reported source: 0 the right
 * bar's like button, 1 a double tap on the video.
 */
enum class DiggType {
    from_click_right_bar,
    from_double_click_video
}
