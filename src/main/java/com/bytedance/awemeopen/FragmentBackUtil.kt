/*
 * Resolves a back press over a fragment tree. consumesBackPress walks the children depth-first and
 * asks each fragment's descendants before the fragment itself. It stops at the first
 * AosBaseFragment whose onBackPressed returns true. handleBackPressed asks only the given
 * fragment.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.Fragment
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment

object FragmentBackUtil {

    object BackPressDispatcher {
        /**
         * 检查Fragment的返回事件是否被下层消费
         * */
        fun consumesBackPress(fragment: Fragment): Boolean {
            val childFragmentManager = fragment.childFragmentManager
            val fragments = childFragmentManager.fragments
            if (fragments.size > 0) {
                for (child in fragments) {
                    // Null entries in the manager's list are skipped.
                    val f = child ?: continue
                    // Recursing first gives deeper fragments priority: with child A holding
                    // grandchild B, B is asked before A.
                    if (consumesBackPress(f)) {
                        return true
                    }
                    // Children that are not AosBaseFragment are never asked, though their own
                    // descendants still are.
                    if (f is AosBaseFragment<*> && f.onBackPressed()) {
                        return true
                    }

                }

            }
            return false
        }
    }

    /**
     * Whether the fragment itself consumes the back press; its children are not asked.
     */
    fun handleBackPressed(fragment: Fragment): Boolean =
        fragment is AosBaseFragment<*> && fragment.onBackPressed()
}
