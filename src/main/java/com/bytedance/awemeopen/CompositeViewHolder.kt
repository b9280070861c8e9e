package com.bytedance.awemeopen

import android.view.View

/**
 * A presenter made of child presenters over the same root view: binding it binds each child in the
 * order added, unbinding unbinds them; children find each other through findOtherPresenter.
 */
open class CompositeViewHolder<Model : Any>(rootView: View) : AosBasePresenter<Model>(rootView) {

    val children = mutableListOf<AosBasePresenter<Model>>()

    fun addChild(child: AosBasePresenter<Model>): CompositeViewHolder<Model> {
        child.setParent(this)
        children.add(child)
        return this
    }

    override fun onBind(model: Model) {
        for (child in children) {
            child.bind(model)
        }
    }

    override fun onUnBind() {
        for (child in children) {
            child.unBind()
        }
    }
}
