/*
 * Backs a ViewPager2 with fragments supplied by callers, keeping a stable id per position.
 * addFragment appends a fragment and records its id; replaceFragment swaps both at a position and
 * notifies, and containsItem lets FragmentStateAdapter see that the old id is gone.
 */
package com.ralterix.android.tools.widget.emoticons

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    val activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    private val listFragment = arrayListOf<Fragment>()
    private val createdIdsMap = hashMapOf<Int, Long>()


    override fun containsItem(itemId: Long): Boolean {
        return createdIdsMap.containsValue(itemId)
    }

    /**
     * index must equal the list position the fragment lands at, or getItemId fails its !! lookup.
     */
    fun addFragment(fragment: Fragment, index: Int, id: Long) {
        createdIdsMap[index] = id
        listFragment.add(fragment)
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun getItemId(position: Int): Long {
        return createdIdsMap[position]!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceFragment(fragment: Fragment, position: Int, id: Long) {
        createdIdsMap[position] = id
        listFragment[position] = fragment
        notifyItemChanged(position)

    }

}
