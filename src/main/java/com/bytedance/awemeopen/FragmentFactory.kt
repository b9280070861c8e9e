package com.bytedance.awemeopen

import androidx.fragment.app.Fragment

/**
 * Makes the fragment of one page of a pager adapter.
 */
interface FragmentFactory {
    fun createFragment(): Fragment
}
