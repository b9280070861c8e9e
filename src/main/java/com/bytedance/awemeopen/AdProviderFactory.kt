package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.ad.AdScene

/**
 * The feed's ad service: makes the ad provider of a feed page for its scene and size.
 */
interface AdProviderFactory : AoService, PlayRequestFactory {
    fun createAd(context: Context, scene: AdScene, width: Int, height: Int): AdExtraProvider
}
