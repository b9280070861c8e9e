/*
 * Runs under Robolectric, where ShadowLooper.idleMainLooper runs the pending main-thread work
 * after each asynchronous step. Every bridge call is applyFunction with an int action key and a
 * SparseArray of params. A Function placed in the params receives each event as a SparseArray, and
 * the entry under -99999987 is the event code recorded in events.
 */
package ad.gdt

import ad.gdt.bridge.GdtInterstitialBridge
import ad.gdt.bridge.InterstitialAdHolder
import ad.gdt.bridge.NativeAdManager
import ad.gdt.bridge.GdtNativeExpressBridge
import android.app.Activity
import android.app.Application
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.function.Function

/**
 * The mediation SDK's part, as its host drives the GDT adapter: start GDT, then load and show an
 * interstitial and a native express ad through the adapter's bridges, hearing each event by its
 * code (60008 loaded, 60011 opened, 60009 exposed, 60004 clicked, 60006 closed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GdtAdapterExample {

    private fun params(vararg entries: Pair<Int, Any>) = SparseArray<Any>().apply { entries.forEach { put(it.first, it.second) } }

    @Test
    fun hostStartsGdtAndShowsAnInterstitialAndANativeExpressAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts at -1, so a listener that never fires fails the check against 1.
        var started = -1
        GdtAdapterConfiguration().apply {
            setInitListener { status, _ -> started = status }
            initializeADN(activity, MediationInitConfig("1200000001"))
        }
        ShadowLooper.idleMainLooper()
        assertEquals(1, started)

        val events = mutableListOf<Int>()
        var holder: InterstitialAdHolder? = null
        val interstitial = GdtInterstitialBridge()
        // The first call hands over the activity under 10000 and the id string under 50000; the
        // second hands over the load callback under 10004.
        interstitial.applyFunction(40017, params(10000 to activity, 50000 to "8000001"), Void::class.java)
        interstitial.applyFunction(40002, params(10004 to Function<SparseArray<Any>, Any?> {
            events += it[-99999987] as Int; holder = it[50005] as InterstitialAdHolder; null
        }), Void::class.java)
        ShadowLooper.idleMainLooper()
        // Set on the holder after the load, so the events that show raises go to the same list.
        holder!!.callback = Function { events += it[-99999987] as Int; null }
        holder!!.ad.show()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The ad's overlay is the last child added to the content view; a click on its first child
        // records 60004 and a click on its second records 60006.
        val overlay = content.getChildAt(content.childCount - 1) as ViewGroup
        overlay.getChildAt(0).performClick()
        overlay.getChildAt(1).performClick()
        assertEquals(listOf(60008, 60011, 60009, 60004, 60006), events)

        events.clear()
        var bridges: List<GdtNativeExpressBridge>? = null
        val manager = NativeAdManager()
        manager.applyFunction(40017, params(10000 to activity, 50000 to "9000001"), Void::class.java)
        manager.applyFunction(40002, params(10004 to Function<SparseArray<Any>, Any?> {
            events += it[-99999987] as Int
            @Suppress("UNCHECKED_CAST")
            bridges = it[50005] as List<GdtNativeExpressBridge>; null
        }), Void::class.java)
        ShadowLooper.idleMainLooper()
        // single() also checks that exactly one native ad was loaded.
        val bridge = bridges!!.single()
        // Here the event callback goes under 50009, not 10004; 40034 is called before 40035, which
        // returns the ad's view.
        bridge.applyFunction(40009, params(50009 to Function<SparseArray<Any>, Any?> { events += it[-99999987] as Int; null }), Void::class.java)
        bridge.applyFunction(40034, params(), Void::class.java)
        val adView = bridge.applyFunction(40035, params(), View::class.java)
        activity.setContentView(adView)
        adView.performClick()
        // This ad raises no opened or closed code, only loaded, exposed and clicked.
        assertEquals(listOf(60008, 60009, 60004), events)
    }
}
