/*
 * Opens UnitConvertActivity through its startLength, startTime and startTemperature entry points
 * and checks that typing into one field rewrites the other fields on that page. open catches the
 * intent that a start function fires from a bare host activity and builds the screen from it, so
 * the screen gets exactly the extras that entry point sets. type taps a field before setting its
 * text. The results are read back as field text, so the tests also fix the number format: no
 * trailing .0, no exponent, and thirds cut to four decimals.
 */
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
        // The declared type Intent, not Intent?, makes Kotlin throw right here if the start
        // function started nothing.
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
        // 1.5 km is 1500 m, 150000 cm and 1500000 mm, each shown as a whole number with no decimal
        // part.
        assertEquals("1500", screen.shows(R.id.must_m_et))
        assertEquals("150000", screen.shows(R.id.must_cm_et))
        assertEquals("1500000", screen.shows(R.id.must_mm_et))
        // An empty field counts as zero, so the other rows show 0 rather than keeping their old
        // values.
        screen.type(R.id.must_km_et, "")
        assertEquals("0", screen.shows(R.id.must_m_et))
    }

    @Test
    fun `centimetres typed give kilometres at a hundred thousandth, and 寸, 分, 厘 as the other rows count them`() {
        val screen = open { UnitConvertActivity.startLength(it) }
        screen.type(R.id.must_cm_et, "30")
        // 30 / 100000 = 0.0003 km, and the lkm row shows the same value.
        assertEquals("0.0003", screen.shows(R.id.must_km_et))
        assertEquals("0.0003", screen.shows(R.id.must_lkm_et))
        // 30 cm at 3⅓ cm a 寸 makes 9 寸. Each next row is ten times the one before: 90 分, then 900
        // 厘.
        assertEquals(listOf("9", "90", "900"), listOf(R.id.must_c_et, R.id.must_f_et, R.id.must_l_et).map { screen.shows(it) })
        screen.type(R.id.must_cm_et, "12.7")
        // 12.7 × 0.3 = 3.81 寸.
        assertEquals("3.81", screen.shows(R.id.must_c_et))
    }

    @Test
    fun `寸 typed give metres and centimetres at a thirtieth of a metre`() {
        val screen = open { UnitConvertActivity.startLength(it) }
        screen.type(R.id.must_c_et, "1")
        // 1 寸 is 1/30 m, which is 0.03333… m or 3.3333… cm, shown to four decimals.
        assertEquals("0.0333", screen.shows(R.id.must_m_et))
        assertEquals("3.3333", screen.shows(R.id.must_cm_et))
    }

    @Test
    fun `seconds typed give micro and nanoseconds, milliseconds give minutes`() {
        val screen = open { UnitConvertActivity.startTime(it) }
        screen.type(R.id.must_time_s_et, "1")
        // 1 s is 10⁶ µs and 10⁹ ns, written out in full rather than in exponent form.
        assertEquals("1000000", screen.shows(R.id.must_time_wm_et))
        assertEquals("1000000000", screen.shows(R.id.must_time_pm_et))
        screen.type(R.id.must_time_hm_et, "60000")
        // 60000 ms divided by 60000 ms a minute gives 1.
        assertEquals("1", screen.shows(R.id.must_time_m_et))
    }

    @Test
    fun `celsius and kelvin typed give the other scales as plain numbers`() {
        val screen = open { UnitConvertActivity.startTemperature(it) }
        screen.type(R.id.must_ssd_et, "100")
        // F = C × 1.8 + 32 and K = C + 273.15, so 100 gives 212 and 373.15.
        assertEquals("212", screen.shows(R.id.must_hsd_et))
        assertEquals("373.15", screen.shows(R.id.must_ksd_et))
        screen.type(R.id.must_ssd_et, "-40")
        // −40 is where the two scales meet. The next case gives 36.6 × 1.8 + 32 = 97.88.
        assertEquals("-40", screen.shows(R.id.must_hsd_et))
        screen.type(R.id.must_ssd_et, "36.6")
        assertEquals("97.88", screen.shows(R.id.must_hsd_et))
        screen.type(R.id.must_ksd_et, "0")
        // 0 − 273.15 gives −273.15 °C, so a kelvin entry converts back the other way too.
        assertEquals("-273.15", screen.shows(R.id.must_ssd_et))
    }
}
