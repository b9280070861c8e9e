package com.bytedance.awemeopen

import android.view.View

/**
 * Forwards every lifecycle call to the delegate unchanged.
 */
class ItemViewWrapper(private val delegate: DismissClickListener) : ItemView {

    override fun onCreate() {
        delegate.onCreate()
    }

    override fun onBind() {
        delegate.onBind()
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onStop() {
        delegate.onStop()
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

    override fun bind(convertView: View, model: ItemModel) {
        // Copies the six fields of the model into a new ItemData on every bind.
        delegate.bind(convertView, ItemData(model.aid, model.desc, model.userName, model.rawAdData, model.rawData, model.imprId))
    }
}
