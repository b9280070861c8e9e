package com.jallenia.videoduoduo

import android.app.Activity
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
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start, as a phone runs it: the app from the manifest, the splash with its agreement, the
 * tourist sign-up against the app's server, the main screen; then a second start. Run it with
 * `mvn -B test -Dtest=AppStartTest`: it prints what each screen shows.
 */
class AppStartTest : ServerTest() {

    @Test
    fun `the start walks from the agreement to the main screen and a second start keeps the user`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { splash.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        show("agreement", agreement.requireView())
        agreement.requireView().findViewById<View>(R.id.buAgree).performClick()

        val login = next(splash, SplashLoginActivity::class.java)
        val main = next(login, MainActivity::class.java)
        show("main screen", main.window.decorView)
        val token = waitFor { (com.jallenia.videoduoduo.util.MMKVUtil["token", ""] as String).ifEmpty { null } }

        // Second start: the stored token skips sign-up and opens the main screen at once.
        val again = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        next(again, MainActivity::class.java)
        assertEquals(token, com.jallenia.videoduoduo.util.MMKVUtil["token", ""])
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A =
        Robolectric.buildActivity(type, nextStarted(from, type)).setup().get().also { println("-- ${type.simpleName} opened") }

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
