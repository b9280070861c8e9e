/*
 * Forwards bind, select, unselect and unbind from one presenter to its child presenters, in
 * insertion order, so each child's own lifecycle guards run.
 */
package com.bytedance.awemeopen

import android.view.View
import java.util.ArrayList

class CompositePresenter<Model : Any>(rootView: View) : FeedBasePresenter<Model>(rootView) {

    private val children: ArrayList<FeedBasePresenter<Model>> = ArrayList()

    override fun onBind(data: Model) {
        for (child in children) {
            child.bind(data)
        }
    }

    fun addChild(child: FeedBasePresenter<Model>): CompositePresenter<Model> {
        // A child added twice is kept once, and the return value allows chained addChild calls.
        if (!children.contains(child)) {
            children.add(child)
        }
        return this
    }

    override fun onSelected() {
        for (child in children) {
            child.select()
        }
    }

    /**
     * The base unbind unselects this presenter first, so children are already unselected when this
     * runs.
     */
    override fun onUnbound() {
        for (child in children) {
            child.unbind()
        }
    }

    override fun onUnselected() {
        for (child in children) {
            child.unselect()
        }
    }
}
