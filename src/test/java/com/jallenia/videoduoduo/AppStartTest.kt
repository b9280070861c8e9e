package com.jallenia.videoduoduo

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start, as a phone runs it: the app from the manifest, the splash with its agreement, the
 * tourist sign-up against the app's server, the main screen and its three tabs, each tapped; then
 * a second start. Run it with `mvn -B test -Dtest=AppStartTest`: it prints what each screen shows.
 */
class AppStartTest : ServerTest() {

    @Test
    fun `the start walks from the agreement to the main screen and a second start keeps the user`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { splash.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        show("agreement", agreement.requireView())
        tap(agreement.requireView().findViewById(R.id.buAgree))

        val login = next(splash, SplashLoginActivity::class.java)
        val main = next(login, MainActivity::class.java)
        val token = waitFor { (com.jallenia.videoduoduo.util.MMKVUtil["token", ""] as String).ifEmpty { null } }

        // A new user meets the new-user packet first; its close button shows after a while.
        val packet = onTopWindow(main, R.id.iv_open).rootView
        show("new-user packet", packet)
        tap(packet.findViewById(R.id.iv_close))

        // The three tabs, each tapped in the tab bar, show their page.
        for ((index, page) in listOf(0 to R.id.iv_withdraw_bg, 1 to R.id.tv_name0, 2 to R.id.tv_login_info)) {
            tapTab(main, index)
            val view = main.findViewById<View>(page)
            waitUntil { onScreen(view) }
            val title = main.dataBinding.llTab.getChildAt(index).findViewById<TextView>(R.id.tv_title).text
            show("tab $title", generateSequence(view) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView })
        }

        // Second start: the stored token skips sign-up and opens the main screen at once.
        val again = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        next(again, MainActivity::class.java)
        assertEquals(token, com.jallenia.videoduoduo.util.MMKVUtil["token", ""])
    }

    @Test
    fun `the new-user packet and its doubling pay only for a reward video watched to its end, which shows above them`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun video() = waitFor { windowsAbove(main.window.decorView).lastOrNull()?.let { w -> descendants(w).firstOrNull { it is TextView && it.text == "跳过" } } }
        tap(onTopWindow(main, R.id.iv_open))
        video()
        waitUntil { serverUser()["point"].asInt == 3000 }

        // 翻倍, then the video skipped: nothing more; the doubling stays offered.
        val double = onTopWindow(main, R.id.tv_double_title).rootView
        tap(double.findViewById(R.id.iv_open))
        tap(video())
        assertEquals(3000, serverUser()["point"].asInt)
        assertTrue(double.isShown)
        // Watched to its end, it doubles (翻倍 takes one tap in two seconds of the phone's clock).
        Thread.sleep(2000)
        tap(double.findViewById(R.id.iv_open))
        video()
        waitUntil { serverUser()["point"].asInt == 6000 }
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A =
        Robolectric.buildActivity(type, nextStarted(from, type)).setup().get().also { println("-- ${type.simpleName} opened") }

    /** Whether [view] is shown and lies in the screen's visible part (not on a page of the pager beside it). */
    private fun onScreen(view: View): Boolean {
        val rect = Rect()
        return view.isShown && view.getGlobalVisibleRect(rect) && rect.width() == view.width && rect.height() == view.height
    }

    private fun show(name: String, view: View) {
        println("-- $name shows:")
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) println("   ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }
}
