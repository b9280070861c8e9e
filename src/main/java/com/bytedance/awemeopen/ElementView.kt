/*
 * Base for an element's view over its event and model objects; rootView is lateinit, so
 * getContainerView throws until a subclass assigns it.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import android.view.ViewGroup

public abstract class ElementView<E : ElementPresenter, M : ElementModel>(
    public val context: Context,
    public val event: E,
    public val model: M
) {
    public lateinit var rootView: View

    public abstract fun createView(parent: ViewGroup): View

    public abstract fun refresh()

    public open fun getContainerView(): View {
        return this.rootView
    }
}
