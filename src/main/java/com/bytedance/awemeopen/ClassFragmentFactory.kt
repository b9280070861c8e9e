/*
 * Creates a new fragment on each call: typeBuilder picks the class every time, and creator
 * instantiates it.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.Fragment

class ClassFragmentFactory<T : Fragment>(
    val typeBuilder: () -> Class<out T>,
    val creator: (Class<out T>) -> T
) : FragmentFactory {

    override fun createFragment(): Fragment {
        return typeBuilder().let(creator::invoke)
    }

}
