package com.ralterix.android.tools.netlib

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

/** The fault RemoveObstaclesActivity checks for: its title and the fixes it suggests. */
enum class RemoveObstaclesFunction(@StringRes val title: Int, @ArrayRes val tips: Int) {
    /** The network is offline or fails. */
    function2(R.string.misc_obstacle_offline, R.array.misc_obstacle_offline_tips),

    /** Downloads are slow or fail. */
    function4(R.string.misc_obstacle_download, R.array.misc_obstacle_download_tips),

    /** Videos stall or will not play. */
    function7(R.string.misc_obstacle_video, R.array.misc_obstacle_video_tips)
}
