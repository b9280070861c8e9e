/*
 * Event data holding the name and pager index of a created fragment.
 */
package com.bytedance.awemeopen

data class AosFragmentCreatedEvent(
    val fragmentName: String,
    val pagerIndex: Int
)
