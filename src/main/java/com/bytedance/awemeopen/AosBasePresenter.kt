/*
 * Base for presenters that bind a model to a root view and sit in a tree whose inner nodes are
 * CompositeViewHolder instances linked upward through parent. bind and unBind must alternate: each
 * checks the isBind flag, flips it, then calls the subclass hook onBind or onUnBind.
 * findOtherPresenter climbs to the topmost holder and searches the whole tree by exact class, so
 * setParent must be called before that lookup can see beyond this presenter's own subtree.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

public abstract class AosBasePresenter<Model : Any>(private val rootView: View) {
    /**
     * Set by bind and cleared by unBind; a second bind, or an unBind without a bind, is reported.
     */
    private var isBind: Boolean = false

    private var parent: CompositeViewHolder<Model>? = null

    /**
     * 在当前组件查找有没有对应组件
     */
    private fun <T> findPresenter(
        holder: CompositeViewHolder<Model>?,
        clazz: Class<T>
    ): AosBasePresenter<Model>? {
        holder ?: return null
        // Depth-first in child order, and the first match wins; a CompositeViewHolder child is
        // only descended into, never matched itself, and the class test is exact equality, so
        // subclasses of clazz do not match.
        for (child in holder.children) {
            if (child is CompositeViewHolder<*>) {
                @Suppress("UNCHECKED_CAST")
                val found = findPresenter(child as CompositeViewHolder<Model>, clazz)
                if (found != null) {
                    return found
                }
            } else if (clazz == child.javaClass) {
                return child
            }
        }
        return null
    }

    /**
     * 子类必须实现
     * 对应数据绑定
     */
    public abstract fun onBind(model: Model)

    /**
     * 子类必须实现
     * 对应的反注册
     */
    public abstract fun onUnBind()

    /**
     * 外部调用
     * 用于找到需要通信的组件
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : AosBasePresenter<*>> findOtherPresenter(clazz: Class<T>): T? {
        var find: AosBasePresenter<Model>?
        // 先查找最外层
        var holder: CompositeViewHolder<Model>? = this.parent
        // Follows getParent links to the holder that has no parent, so the search starts at the
        // tree root.
        while (holder?.getParent() != null) {
            holder = holder.getParent()
        }
        if (holder != null) {
            find = findPresenter(holder, clazz)
            if (find != null) {
                return find as T
            }
            // When a parent chain exists, only the root search counts; the own-subtree search
            // below runs only when parent is null.
            return null
        }
        // 再查找自己内部
        if (this is CompositeViewHolder<*>) {
            find = findPresenter(this as CompositeViewHolder<Model>, clazz)
            if (find != null) {
                return find as T
            }
            return null
        }
        return null
    }

    public fun bind(data: Model) {
        if (this.isBind) {
            val exceptionMsg = "${this.javaClass.simpleName} already bind!"
            // In local or debug builds a repeated bind throws before onBind runs; otherwise the
            // error is reported at p1 and binding still proceeds.
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(exceptionMsg)
            } else {
                AoExceptionReporter.reportCustomException(
                    ErrorPriority.p1,
                    TAG,
                    "",
                    exceptionMsg,
                    Throwable()
                )
            }
        }
        isBind = true
        onBind(data)
    }

    /**
     * 根据id查找该View的具体
     */
    public fun <T : View> findViewById(@IdRes id: Int): T {
        return rootView.findViewById(id)
    }

    /**
     * 返回上下文
     */
    public fun getContext(): Context {
        return rootView.context
    }

    public fun getParent(): CompositeViewHolder<Model>? {
        return parent
    }

    public fun getRootView(): View {
        return rootView
    }

    public fun setParent(parent: CompositeViewHolder<Model>?) {
        this.parent = parent
    }

    public fun unBind() {
        if (!this.isBind) {
            val exceptionMsg = "${this.javaClass.simpleName} must bind before unbind!"
            if (AoEnv.isLocalOrDebug()) {
                throw RuntimeException(exceptionMsg)
            } else {
                AoExceptionReporter.reportCustomException(
                    ErrorPriority.p1,
                    TAG,
                    "",
                    exceptionMsg,
                    Throwable()
                )
            }
        }
        isBind = false
        onUnBind()
    }

    companion object {
        private const val TAG: String = "AosBasePresenter"
    }
}
