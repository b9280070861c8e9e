/*
 * Builds ad providers for a fit-container slot. Type 1 asks MetaAdSdk for a draw ad sized to the
 * given width and height.
 */
package com.bytedance.awemeopen.awemesdk.ee.ad

import android.content.Context
import com.bytedance.awemeopen.MetaAdWrapper
import com.bytedance.awemeopen.RealAdProvider
import com.bytedance.awemeopen.ad.serviceapi.AoFitContainerAdService
import com.bytedance.sdk.metaad.api.MetaAdModel
import com.bytedance.sdk.metaad.api.MetaAdSdk

class AoFitContainerCsjAdServiceImpl : AoFitContainerAdService {

    override fun createAd(
        context: Context,
        type: Int,
        width: Int,
        height: Int
    ): RealAdProvider? {
        var ad: RealAdProvider? = null
        // Any type other than 1, or a null ad from the SDK, leaves ad null, so callers must handle
        // a missing provider.
        when (type) {
            1 -> {
                MetaAdSdk.getDrawAd(
                    MetaAdModel.builder().width(width).height(height).build()
                )?.let {
                    ad = MetaAdWrapper(it, 1)
                }
            }
        }
        return ad
    }

}
