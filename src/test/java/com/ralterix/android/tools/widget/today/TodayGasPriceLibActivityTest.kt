/*
 * Opens TodayGasPriceLibActivity for a signed-up user and waits for its list to bind rows. The
 * first row must show the province of the adapter's first entry.
 */
package com.ralterix.android.tools.widget.today

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class TodayGasPriceLibActivityTest : ServerTest() {

    @Test
    fun `today's gas prices show one row a province`() {
        signUp()
        val screen = Robolectric.buildActivity(TodayGasPriceLibActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.must_recycler_view)
        waitUntil { list.childCount > 0 }
        // Equal counts mean that every row of the adapter is laid out as a child.
        assertEquals(list.adapter!!.itemCount, list.childCount)
        val first = (list.adapter as GasPriceAdapter).data[0]
        assertEquals(first.province, list.getChildAt(0).findViewById<TextView>(R.id.must_province_tv).text.toString())
    }
}
