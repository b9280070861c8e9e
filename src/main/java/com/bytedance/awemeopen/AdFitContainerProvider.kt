/*
 * Turns the scene into a numeric code for the holder's service and wraps the ad it returns,
 * falling back to an empty provider.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.bizmodels.ad.AdScene

class AdFitContainerProvider : AdProviderFactory {
    val holder = FitContainerHolder()
    override fun onRecycle() {

    }

    override fun createAd(context: Context, scene: AdScene, width: Int, height: Int): AdExtraProvider {
        val ad = holder.service?.createAd(context, if (scene == AdScene.FIT_CONTAINER) {
            1
        } else {
            0
        }, width, height)

        // A missing service, a null ad, or any ad type other than 1 all yield an EmptyAdProvider.
        return if (ad != null && ad.type == 1) {
            AdProviderAdapter(ad)
        } else {
            EmptyAdProvider()
        }
    }
}
