/*
 * Adapts a DismissClickListener to the IVideoLeftBottomAd interface, so the delegate can serve as
 * a bottom-left video ad.
 */
package com.bytedance.awemeopen

import android.view.View

class ItemViewWrapper(private val delegate: DismissClickListener) : IVideoLeftBottomAd {

    /**
     * Every lifecycle call and getView are forwarded one-to-one to the delegate.
     */
    override fun onCreate() {
        delegate.onCreate()
    }

    override fun onResume() {
        delegate.onResume()
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onDetach() {
        delegate.onDetach()
    }

    override fun onDestroy() {
        delegate.onDestroy()
    }

    override fun getView(): View {
        return delegate.getView()
    }

    override fun bindAd(convertView: View, model: VideoLeftBottomAdModel) {
        // Copies the six fields of the model into a new AoVideoLeftBottomAdModel on every bind.
        delegate.bindAd(convertView, AoVideoLeftBottomAdModel(model.aid, model.desc, model.userName, model.raw_ad_data, model.raw_data, model.imprId))
    }
}
