package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.digg.DiggWorkingMode
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/** The digg (like) service: an aweme's digg state and count, and digging or undigging it. */
interface AwemeStatisticsService : AoService {
    fun setDiggWorkingMode(mode: DiggWorkingMode)

    fun digg(context: Context, aweme: Aweme, callback: LikeActionListener)

    fun cancelDigg(context: Context, aweme: Aweme, callback: LikeActionListener)

    fun isDigged(context: Context, aweme: Aweme): Boolean

    fun getDiggCount(context: Context, aweme: Aweme): Long

    fun addListener(listener: DiggListener2)

    fun removeListener(listener: DiggListener2)

    fun onRecycle()
}
