package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.sdk.metaad.api.IMetaAd

/**
 * Adapts IMetaAd to RealAdProvider, wrapping each created view in CsjFitAdViewWrapper.
 */
class MetaAdWrapper(val metaAdProvider: IMetaAd, override val type: Int) : RealAdProvider {

    override val token: String get() = metaAdProvider.token

    override fun createAdView(context: Context): VideoPlayerView = metaAdProvider.createAdView(context).let(::CsjFitAdViewWrapper)

}
