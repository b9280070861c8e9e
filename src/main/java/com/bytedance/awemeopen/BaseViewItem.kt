/*
 * Supplies an ad element's view from an optional IVideoLeftBottomAd provider, falling back to a
 * blank View; refresh does nothing.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import android.view.ViewGroup

class BaseViewItem(
    context: Context,
    event: AdElementPresenter,
    model: AdElementModel,
    private val viewProvider: IVideoLeftBottomAd?
) : ElementView<AdElementPresenter, AdElementModel>(context, event, model) {

    override fun refresh() {

    }

    override fun createView(parentView: ViewGroup): View {
        // Uses the provider's view only when both the provider and its getView result are
        // non-null; parentView is not consulted.
        if (viewProvider != null) {
            val view = viewProvider.getView()
            if (view != null) {
                return view
            }
        }
        return View(context)
    }
}
