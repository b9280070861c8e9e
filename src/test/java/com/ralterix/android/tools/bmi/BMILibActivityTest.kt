/*
 * Checks the BMI screen: with both fields empty, a tap on start gives a toast and keeps the result
 * row hidden, and 170 with 80 fills that row in.
 */
package com.ralterix.android.tools.bmi

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import apptest.ServerTest
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class BMILibActivityTest : ServerTest() {

    @Test
    fun `height and weight give the BMI and its range, missing input is refused`() {
        val screen = Robolectric.buildActivity(BMILibActivity::class.java).setup().get()
        val result = screen.findViewById<View>(R.id.ll_bmi_result)!!
        tap(screen.findViewById<View>(R.id.must_start_bmi_any)!!)
        assertEquals("请输入身高和体重", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, result.visibility)

        screen.findViewById<EditText>(R.id.must_height_et)!!.setText("170")
        screen.findViewById<EditText>(R.id.must_weight_et)!!.setText("80")
        tap(screen.findViewById<View>(R.id.must_start_bmi_any)!!)
        // 80 / 1.70² = 80 / 2.89 = 27.68…, shown to one decimal as 27.7, which the screen files
        // under 超重.
        assertEquals("27.7", screen.findViewById<TextView>(R.id.must_bmi_data_tv)!!.text.toString())
        assertEquals("超重", screen.findViewById<TextView>(R.id.must_bmi_type_tv)!!.text.toString())
        assertEquals(View.VISIBLE, result.visibility)
    }
}
