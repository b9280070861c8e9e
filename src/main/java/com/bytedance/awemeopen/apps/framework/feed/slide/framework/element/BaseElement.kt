/*
 * Defines a feed element whose event, model and view are each built by a subclass factory on first
 * access. It also holds a visibility flag, which show and hide write and which an owning group
 * observes to decide what to lay out.
 */
package com.bytedance.awemeopen.apps.framework.feed.slide.framework.element

import android.content.Context
import com.bytedance.awemeopen.BaseReady
import com.bytedance.awemeopen.ElementModel
import com.bytedance.awemeopen.ElementPresenter
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.ItemNode
import com.bytedance.awemeopen.ObservableData

abstract class BaseElement<E : ElementPresenter, M : ElementModel, C : BaseReady, DATA>(
    val context: Context
) {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first read of this and the other
     * lazy parts must happen on one thread.
     */
    public val event: E by lazy(LazyThreadSafetyMode.NONE) { createEvent() }
    public abstract fun createEvent(): E

    public val model: M by lazy(LazyThreadSafetyMode.NONE) { createModel() }
    public abstract fun createModel(): M

    internal val view: ElementView<E, M> by lazy(LazyThreadSafetyMode.NONE) { createView() }
    public abstract fun createView(): ElementView<E, M>

    /**
     * Reading this before the owner assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var config: C
//    液视元素可能需要切换显示和隐藏
    val visibility = ObservableData<Boolean>()
//    所有液视元素需要定义自己的页面占位优先级
    public abstract val priorityRule: ItemNode

    open fun onStart() {
    }

    open fun onStop() {
    }

    fun show() {
        visibility.setValue(true)
    }

    fun hide() {
        visibility.setValue(false)
    }

    open fun onCreate() {

    }

    public abstract fun onBind()

    public abstract fun bind(data: DATA)

    public abstract fun onDetach()


}
