/*
 * Supplies five ArticlePageFragment tabs, one per category key, to a pager, and only the visible
 * page is resumed.
 */
package com.ralterix.android.tools.widget.article

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ArticleViewPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions 0 to 4 map to fixed category keys, and any other position gets an empty Fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ArticlePageFragment.getInstance("hunlian")
            1 -> ArticlePageFragment.getInstance("mingxing")
            2 -> ArticlePageFragment.getInstance("yunshi")
            3 -> ArticlePageFragment.getInstance("shiye")
            4 -> ArticlePageFragment.getInstance("qita")
            else -> Fragment()
        }
    }

    /**
     * Matches the five keyed branches in getItem.
     */
    override fun getCount(): Int = 5

}
