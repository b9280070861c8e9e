/*
 * Pager adapter serving two child fragments: works at index 0 and likes at index 1. Each is built
 * by a factory that reads secUid and the entry flags when the fragment is created. getFragment
 * finds an already-created page by the tag FragmentPagerAdapter assigns to it. setEnterData
 * updates the stored values for pages not yet created and pushes them to an existing works
 * fragment.
 */
package com.bytedance.awemeopen.apps.framework.profile

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.awemeopen.ClassFragmentFactory
import com.bytedance.awemeopen.FragmentFactory
import com.bytedance.awemeopen.apps.framework.profile.likes.UserProfileLikesFragment
import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorksFragment

class UserProfileWorksContainerAdapter(val viewPager: ViewPager, val fragment: Fragment,var enterAid:String?, var enterIsLive: Boolean, var hideLongPressTab:Boolean): FragmentPagerAdapter(fragment.childFragmentManager)  {
    private val factories = SparseArray<FragmentFactory>()

    private var secUid: String? = null
    init {
        // The lambda reads the fields when getItem runs, so values set by setEnterData before
        // creation are used.
        factories.put(0, ClassFragmentFactory({ UserProfileWorksFragment::class.java }, { t: Class<out UserProfileWorksFragment?> ->
            val fragment = t.newInstance()
            val args = Bundle()
            args.putString("secUid", secUid)
            args.putString("argument_enter_aid", enterAid);
            args.putBoolean("argument_enter_is_live", enterIsLive);
            args.putBoolean("argument_hide_long_press_tab", hideLongPressTab);
            fragment.arguments = args
            fragment
        }))

        // The likes page gets only secUid and the hide flag, under its own key, not the enter
        // data.
        factories.put(1, ClassFragmentFactory({ UserProfileLikesFragment::class.java }, { t: Class<out UserProfileLikesFragment?> ->
                val fragment: UserProfileLikesFragment = t.newInstance()
                val args = Bundle()
                args.putString("secUid", secUid)
                args.putBoolean("hideLongPressTab", hideLongPressTab)
                fragment.arguments = args
                fragment
            }))



    }

    private fun getFragmentName(id: Long): String? {
        // Rebuilds the tag FragmentPagerAdapter gives each page; it relies on item ids equal to
        // positions, since getItemId is not overridden.
        return "android:switcher:" + viewPager!!.getId().toString() + ":" + id
    }

    override fun getCount(): Int {
       // Always 2, one page per registered factory.
       return  factories.size()
    }

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls this only when no fragment with the page's tag exists yet.
        return factories.get(position).createFragment()
    }


    fun setEnterData(aid: String?, isLive: Boolean) {
        enterIsLive = isLive
        enterAid = aid
        // Null before the works page is created, in which case only the stored fields carry the
        // new values.
        val fragment = getFragment(0)

        fragment as? UserProfileWorksFragment ?: return
        fragment as UserProfileWorksFragment
        fragment!!.setEnterData(aid, isLive)
    }

    fun getFragment(index: Int): Fragment? {
        return fragment.getChildFragmentManager().findFragmentByTag(getFragmentName(index.toLong()))
    }

}
