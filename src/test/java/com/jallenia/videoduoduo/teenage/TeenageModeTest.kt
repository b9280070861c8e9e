package com.jallenia.videoduoduo.teenage

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.other.activity.AboutActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class TeenageModeTest : ServerTest() {

    private val HOUR = 60 * 60 * 1000L
    private val DAY = 24 * HOUR

    private val manager get() = TeenageModeUtils.manager

    /** The mode lives in a process-wide object; a test that stops half-way must not leave it on. */
    @After
    fun modeOff() {
        manager.modeEnabled = false
        manager.isTiming = false
        manager.useLocalTime = true
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.type(pin: String) = findViewById<EditText>(R.id.must_input_et)!!.setText(pin)

    @Test
    fun `a password is set, locks the mode on, unlocks the lock screen and switches the mode off, a wrong one refused`() {
        // Settings page, reached as a user reaches it: 我的, 关于我们, the teenage-mode row.
        val main = mainScreen()
        // The lock checked below is the day's 40-minute one: the mode's clock reads 12:00 Beijing
        // time, as from 22:00 to 06:00 the lock is the restricted period's (type 1).
        manager.useLocalTime = false
        manager.simulatedTime = System.currentTimeMillis() / DAY * DAY + 4 * HOUR
        tapTab(main, 2)
        val mine = waitFor { main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        tap(mine.requireView().findViewById(R.id.cl_treasure))
        val about = open(AboutActivity::class.java, nextStarted(main, AboutActivity::class.java))
        tap(about.findViewById(R.id.ll_young))
        val settings = open(TeenageActivity::class.java, nextStarted(about, TeenageActivity::class.java))
        // No password yet, so the switch asks to set one.
        assertEquals("青少年模式未开启", settings.findViewById<TextView>(R.id.must_state_tv)!!.text)
        tap(settings.findViewById(R.id.must_teenage_any)!!)
        val setPin = open(TeenagePasswordActivity::class.java, nextStarted(settings, TeenagePasswordActivity::class.java))
        setPin.type("1234")
        assertEquals("确认密码", setPin.findViewById<TextView>(R.id.must_title_tv)!!.text)
        setPin.type("1234")
        assertTrue(setPin.isFinishing)
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast())
        assertEquals(true, MMKVUtil["KEY_MODE_IS_OPEN", false])
        assertEquals("1234", MMKVUtil["KEY_PASSWORD", ""])

        // The next start goes to the teenage home, which starts the usage timer.
        val start = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        val film = open(TeenageFilmActivity::class.java, nextStarted(start, TeenageFilmActivity::class.java))
        waitUntil { manager.isTiming }

        // Past the 40-minute day limit the timer puts up the lock screen.
        manager.usageTime = 40 * 60 * 1000L + 1
        val lockIntent = startOf(TeenageLockScreenActivity::class.java)
        assertEquals(0, lockIntent.getIntExtra("type", -1))
        val lock = open(TeenageLockScreenActivity::class.java, lockIntent)
        lock.type("0000")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        assertEquals("", lock.findViewById<EditText>(R.id.must_input_et)!!.text.toString())
        lock.type("1234")
        assertTrue(lock.isFinishing)
        assertTrue(manager.passwordVerified)
        assertEquals(0L, manager.usageTime)

        // Leaving the teenage home asks for the password before the mode goes off.
        tap(film.findViewById(R.id.must_back_any)!!)
        val offIntent = nextStarted(film, TeenagePasswordActivity::class.java)
        assertEquals(2, offIntent.getIntExtra("type", -1))
        val off = open(TeenagePasswordActivity::class.java, offIntent)
        off.type("4321")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(manager.modeEnabled)
        off.type("1234")
        assertEquals("青少年模式已关闭", ShadowToast.getTextOfLatestToast())
        assertFalse(manager.modeEnabled)
        assertEquals(false, MMKVUtil["KEY_MODE_IS_OPEN", true])
    }
}
