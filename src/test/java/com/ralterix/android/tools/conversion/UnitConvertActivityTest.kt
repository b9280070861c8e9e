package com.ralterix.android.tools.conversion

import android.content.Intent
import android.widget.EditText
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import apptest.ServerTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class UnitConvertActivityTest : ServerTest() {

    private fun open(start: (android.content.Context) -> Unit): UnitConvertActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(UnitConvertActivity::class.java, intent).setup().get()
    }

    /** A finger on the field (which focuses it, as on a phone), then the value typed in. */
    private fun UnitConvertActivity.type(id: Int, value: String) =
        findViewById<EditText>(id)!!.let { tap(it); it.setText(value) }

    private fun UnitConvertActivity.shows(id: Int) = findViewById<EditText>(id)!!.text.toString()

    @Test
    fun `kilometres typed fill the other length units, and clearing them zeroes the rest`() {
        val screen = open { UnitConvertActivity.startLength(it) }
        screen.type(R.id.must_km_et, "1.5")
        assertEquals("1500", screen.shows(R.id.must_m_et))
        assertEquals("150000", screen.shows(R.id.must_cm_et))
        assertEquals("1500000", screen.shows(R.id.must_mm_et))
        screen.type(R.id.must_km_et, "")
        assertEquals("0", screen.shows(R.id.must_m_et))
    }

    @Test
    fun `celsius typed gives fahrenheit and kelvin`() {
        val screen = open { UnitConvertActivity.startTemperature(it) }
        screen.type(R.id.must_ssd_et, "100")
        assertEquals("212", screen.shows(R.id.must_hsd_et))
        assertEquals("373.15", screen.shows(R.id.must_ksd_et))
    }
}
