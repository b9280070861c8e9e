package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.feed.Aweme

/**
 * The feed's left-bottom ad service: which items get the ad, the ad's model of an item and the
 * ad's view.
 */
interface AdService : AoService, PlayRequestFactory {
    fun buildItem(aweme: Aweme): VideoLeftBottomAdModel

    fun shouldInsertAd(aweme: Aweme): Boolean

    fun createAdItem(context: Context): IVideoLeftBottomAd?
}
