package com.bytedance.awemeopen

import android.content.Context
import android.view.ViewGroup
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup

/**
 * Holds the groups of one feed page: puts each group's root and its elements' views into the
 * page's root view, hands every group and element the page config, and passes the holder's
 * bind, unbind, select and unselect on to them. T is what the holder binds, DATA what the groups
 * take.
 */
abstract class SlideGroupContainer<T, DATA>(
    val context: Context,
    val rootView: ViewGroup,
    val config: BaseReady
) {
    private val groups: ArrayList<BaseGroup<*, *, *, DATA>> by lazy(LazyThreadSafetyMode.NONE) { createGroups() }

    abstract fun createGroups(): ArrayList<BaseGroup<*, *, *, DATA>>

    // Each group's elements, as its getElements gives them once.
    private val groupElements by lazy(LazyThreadSafetyMode.NONE) { groups.associateWith { it.getElements() } }

    private fun elements(): List<BaseElement<*, *, *, DATA>> = groups.flatMap { groupElements.getValue(it) }

    /**
     * Once per holder: builds the views and registers the elements' observers. Elements are
     * placed when they first show.
     */
    @Suppress("UNCHECKED_CAST")
    fun setup() {
        groups.forEach { group ->
            (group as BaseGroup<*, *, BaseReady, DATA>).config = config
            groupElements.getValue(group).forEach { element ->
                (element as BaseElement<*, *, BaseReady, DATA>).config = config
                element.view.rootView = element.view.createView(group.rootView)
                element.view.refresh()
                element.onBind()
            }
            group.setup()
            rootView.addView(group.rootView)
            group.onCreate()
            group.enabled = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun bind(data: T) {
        groups.forEach { group ->
            group.bind(data as DATA)
            groupElements.getValue(group).forEach { it.bind(data as DATA) }
            group.refresh()
        }
    }

    fun unbind() {
        elements().forEach { it.onDetach() }
    }

    fun select() {
        elements().forEach { it.onCreate() }
    }

    fun unselect() {
        elements().forEach { it.onStart() }
    }
}
