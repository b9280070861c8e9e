/*
 * Holds a nullable view and model. The setters attach them, and clear() nulls both, so callers
 * must handle null afterwards.
 */
package com.bytedance.awemeopen

open class BasePresenter2<MODEL : Marker, VIEW : DialogShowListener> {
    @JvmField
    var view: VIEW? = null

    @JvmField
    var model: MODEL? = null

    open fun setView(view: VIEW) {
        this.view = view
    }

    open fun setModel(model: MODEL) {
        this.model = model
    }

    open fun clear() {
        view = null
        model = null
    }
}
