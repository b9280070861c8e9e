package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.sdk.metaad.api.IMetaAd

/**
 * Adapts IMetaAd to AdSource, wrapping each created view in CsjFitAdViewWrapper.
 */
class MetaAdWrapper(val metaAdProvider: IMetaAd, override val index: Int) : AdSource {

    override val token: String get() = metaAdProvider.token

    override fun createAdView(context: Context): AdView = metaAdProvider.createAdView(context).let(::CsjFitAdViewWrapper)

}
