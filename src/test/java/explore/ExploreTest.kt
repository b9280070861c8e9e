package explore

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.currency.CurrencyLibActivity
import com.ralterix.android.tools.netlib.IpActivity
import com.ralterix.android.tools.widget.today.TodayGasPriceLibActivity
import org.junit.Test
import org.robolectric.Robolectric

class ExploreTest : ServerTest() {
    @Test
    fun explore() {
        signUp()
        val gas = Robolectric.buildActivity(TodayGasPriceLibActivity::class.java).setup().get()
        runCatching { waitUntil(5) { (gas.findViewById<RecyclerView>(R.id.must_recycler_view).adapter?.itemCount ?: 0) > 0 } }
        val rv = gas.findViewById<RecyclerView>(R.id.must_recycler_view)
        println("GAS items=${rv.adapter?.itemCount} children=${rv.childCount} lm=${rv.layoutManager}")

        val cur = Robolectric.buildActivity(CurrencyLibActivity::class.java).setup().get()
        runCatching { waitUntil(5) { cur.findViewById<Spinner>(R.id.must_from_spinner).adapter != null } }
        cur.findViewById<EditText>(R.id.must_amount_et).setText("100")
        cur.findViewById<TextView>(R.id.must_convert_any).performClick()
        println("CUR from=${cur.findViewById<Spinner>(R.id.must_from_spinner).selectedItemPosition} to=${cur.findViewById<Spinner>(R.id.must_to_spinner).selectedItemPosition} result=${cur.findViewById<TextView>(R.id.must_result_tv).text} rate=${cur.findViewById<TextView>(R.id.must_rate_tv).text}")
        cur.findViewById<android.view.View>(R.id.must_swap_any).performClick()
        println("CUR swapped result=${cur.findViewById<TextView>(R.id.must_result_tv).text} rate=${cur.findViewById<TextView>(R.id.must_rate_tv).text}")
        cur.findViewById<android.view.View>(R.id.must_swap_any).performClick()
        println("CUR swapped2 result=${cur.findViewById<TextView>(R.id.must_result_tv).text} rate=${cur.findViewById<TextView>(R.id.must_rate_tv).text}")

        val fest = Robolectric.buildActivity(FestivalAndSolarTermActivity::class.java).setup().get()
        Thread.sleep(2000); org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val frv = fest.findViewById<RecyclerView>(R.id.must_recycler_view)
        frv.measure(0, 0); frv.layout(0, 0, 1000, 3000)
        println("FEST items=${frv.adapter?.itemCount} first=${(frv.getChildAt(0)?.findViewById<TextView>(R.id.must_festival_tv))?.text}")
        fest.findViewById<TextView>(R.id.tv_solar_term_tab).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        frv.measure(0, 0); frv.layout(0, 0, 1000, 3000)
        println("FEST2 items=${frv.adapter?.itemCount} first=${(frv.getChildAt(0)?.findViewById<TextView>(R.id.must_festival_tv))?.text}")

        val ip = Robolectric.buildActivity(IpActivity::class.java).setup().get()
        for (h in listOf("localhost", "127.0.0.1")) {
            ip.findViewById<EditText>(R.id.must_other_et).setText(h)
            ip.findViewById<TextView>(R.id.must_click_any).performClick()
            runCatching { waitUntil(5) { ip.findViewById<TextView>(R.id.must_city_tv).text.isNotEmpty() } }
            println("IP $h -> '${ip.findViewById<TextView>(R.id.must_city_tv).text}' ip='${ip.findViewById<TextView>(R.id.must_ip_tv).text}' type='${ip.findViewById<TextView>(R.id.must_type_tv).text}'")
        }
    }
}
