package com.ralterix.android.tools.widget.emoticons

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class CommonTabViewPageFragmentTest : ServerTest() {

    @Test
    fun `an emoticon tab lists the server images and a tap opens the browser on that image`() {
        signUp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CommonTabViewPageFragment.newInstance(2, 3)).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.fragment_video_recycler)
        waitUntil { (grid.adapter?.itemCount ?: 0) == 20 }
        assertEquals("http://127.0.0.1:18080/tools/image/2005.png", (grid.adapter as CommonTabViewPageAdapter).data[4].url)

        waitFor { grid.findViewHolderForAdapterPosition(4) }.itemView.performClick()
        val browser = Robolectric.buildActivity(HeadImageBrowseActivity::class.java,
            nextStarted(host, HeadImageBrowseActivity::class.java)).setup().get()
        val pager = browser.findViewById<ViewPager2>(R.id.must_head_pager_vp2)
        assertEquals(20, pager.adapter!!.itemCount)
        assertEquals(4, pager.currentItem)
    }
}
