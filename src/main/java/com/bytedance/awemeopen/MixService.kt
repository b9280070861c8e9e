package com.bytedance.awemeopen

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.bytedance.awemeopen.infra.support.AoCodeResult

/**
 * Collections (mixes): a collection's detail and items, and collecting it, with its collected
 * state as LiveData.
 */
interface MixService : AoService {
    fun loadMixDetail(context: Context, mixId: String, callback: (AoCodeResult<FeedResponse2>) -> Unit)

    fun loadMixAwemes(
        context: Context, mixId: String, offset: Int, count: Int,
        callback: (AoCodeResult<MixAwemeListResponse>) -> Unit
    )

    fun observeCollectState(mixId: String, isCollect: Boolean): LiveData<Boolean>

    fun collectMix(activity: Activity, mixId: String, isCollect: Boolean, callback: (AoCodeResult<Unit>) -> Unit)
}
