/*
 * Lays out a group's elements inside one root ViewGroup according to their priority rules. setup
 * must run once first. It collects getElements, registers a GroupObserver on each element's
 * visibility, records the elements that exclude others, and sorts both lists. refresh then picks
 * the elements to show through sortedElements, inserts or reveals their views in order, and hides
 * the rest. The elements list keeps what the last refresh showed, so the next refresh can detect
 * dropped ones.
 */
package com.bytedance.awemeopen.apps.framework.feed.slide.framework.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.awemeopen.BaseEventHolder
import com.bytedance.awemeopen.BaseReady
import com.bytedance.awemeopen.GroupObserver
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement

abstract class BaseGroup<E : BaseEventHolder,LAYOUT: ViewGroup, C: BaseReady, DATA>(val context: Context) {

    lateinit var config: C

    val event: E by lazy(LazyThreadSafetyMode.NONE) { createEvent() }
    public abstract fun createEvent(): E

    val rootView: LAYOUT by lazy(LazyThreadSafetyMode.NONE) { createRootView(context)  }
    public abstract fun createRootView(context: Context): LAYOUT

    var enabled = false
    var notifyRemoved = false

    /**
     * Holds the selection from the last refresh, compared against the new one to hide and
     * optionally stop the dropped elements.
     */
    private val elements = arrayListOf<BaseElement<*, *, *,DATA>>()
    private val allElements = arrayListOf<BaseElement<*, *, *,DATA>>()
    private val excludeElements = arrayListOf<BaseElement<*, *, *,DATA>>()

    fun setup() {
        val elementList = getElements()
        elementList.forEach { element ->
            val children = element.priorityRule.children
            // An element with child rules excludes other elements and must define spanStart. A
            // value of -1 is rejected here with an exception.
            if (children != null && children.isNotEmpty()) {
                if (element.priorityRule.spanStart == -1) {
                    throw RuntimeException("${element.javaClass.name} 没有设置 priorityInExclude")
                }
                excludeElements.add(element)
            }
            element.visibility.observe(GroupObserver(this))
        }
        allElements.addAll(elementList)
        allElements.sortWith(ElementOrderComparator)
//        排序,防止无序
        excludeElements.sortWith(ElementPriorityComparator)
    }


    public abstract fun bind(data: DATA)

    public abstract fun onCreate()

    public abstract fun onDestroy()

//  {处理排列优先级.设置可见或不可见Element}
    fun refresh() {
        //处理优先级
        val data = sortedElements()
        // Tracks where the last placed view sits. An existing child moves it to that child's
        // index, and a missing view is inserted right after it, so the sorted order holds. For
        // example, if A is already at 2 and B is absent, B goes to 3.
        var index = -1
        data.forEach {
            val childIndex = rootView.indexOfChild(it.view.rootView)
            if (childIndex >= 0) {
                index = childIndex
            } else {
                index++
                rootView.addView(it.view.rootView, index)
            }
            it.view.rootView.visibility = View.VISIBLE
        }
        elements.filter {
            !data.contains(it)
        }.forEach {
            it.view.rootView.visibility = View.GONE
        }
        // Must run before elements is overwritten below, since it relies on the previous
        // selection.
        if (notifyRemoved) {
            elements.filter { !data.contains(it) }.forEach { it.onStop() }
        }

        elements.clear()
        elements.addAll(data)
    }

//    {取可见元素,同 kind 中保留 spanEnd 最小者,再去掉被排斥的元素}
    private fun sortedElements(): ArrayList<BaseElement<*, *, *,DATA>> {
        // Only visible elements count. Per kind, only the one with the smallest spanEnd survives,
        // so spanEnd 3 and 5 of the same kind keep the 3. Kinds come out in the order first seen
        // in the sorted allElements.
        var data = ArrayList(arrayListOf<BaseElement<*, *, *,DATA>>().also {arrayList->
            allElements.filter { it.visibility.value == true }.also {
                arrayList.addAll(it)
            }
        }.groupBy { it.priorityRule.kind }.map {
            it.value.minBy { it.priorityRule.spanEnd } as BaseElement<*, *, *, DATA>
        })

        // Runs in priority order. An exclusion element already removed by an earlier one no longer
        // excludes anything.
        excludeElements.forEach { exclude ->
            if (data.contains(exclude)) {
                data.removeAll(data.filter {
                    it.priorityRule in exclude.priorityRule.children!!
                })
            }
        }
        return data
    }

//    {显示元素}
    public abstract fun getElements(): ArrayList<BaseElement<*, *, *,DATA>>


}
