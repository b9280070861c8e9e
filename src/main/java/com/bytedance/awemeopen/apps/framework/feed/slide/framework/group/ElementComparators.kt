package com.bytedance.awemeopen.apps.framework.feed.slide.framework.group

import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement

/**
 * Puts a group's elements in a fixed order: by the kind of their priority rule, then by its span
 * end.
 */
object ElementOrderComparator : Comparator<BaseElement<*, *, *, *>> {
    override fun compare(a: BaseElement<*, *, *, *>, b: BaseElement<*, *, *, *>): Int {
        val kind = a.priorityRule.kind.compareTo(b.priorityRule.kind)
        return if (kind != 0) kind else a.priorityRule.spanEnd.compareTo(b.priorityRule.spanEnd)
    }
}

/**
 * Orders the elements that exclude others by their priority among excluders (span start), so the
 * one with the smaller value removes its children first.
 */
object ElementPriorityComparator : Comparator<BaseElement<*, *, *, *>> {
    override fun compare(a: BaseElement<*, *, *, *>, b: BaseElement<*, *, *, *>): Int {
        return a.priorityRule.spanStart.compareTo(b.priorityRule.spanStart)
    }
}
