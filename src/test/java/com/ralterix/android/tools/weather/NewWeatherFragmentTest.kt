package com.ralterix.android.tools.weather

import android.media.SoundPool
import android.view.View
import androidx.fragment.app.FragmentActivity
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

class NewWeatherFragmentTest : ServerTest() {

    @Test
    fun `a tap on the notice plays the forecast the server spoke`() {
        signUp()
        // The device's decoder: any audio file reads as one second long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewWeatherFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val notice = fragment.requireView().findViewById<View>(R.id.must_rain_notice_any)
        waitUntil { notice.visibility == View.VISIBLE }
        // The location dialog that the screen opens first is declined, as a user does.
        tap(onTopWindow(host, R.id.tv_not_allow))

        tap(notice)
        val speech = File(host.getExternalFilesDir("/Download/")!!.path + "/audio/weatherforecast.mp3")
        val pool = waitFor {
            fragment.javaClass.getDeclaredField("soundPool").apply { isAccessible = true }.get(fragment) as SoundPool?
        }
        // 0.12 s of 8 kHz 16-bit sound a character of the forecast's text, after the 44-byte header.
        assertEquals(44L + fragment.mViewModel.mWeatherAudioText.length * 1920, speech.length())
        shadowOf(pool).notifyResourceLoaded(R.raw.weatherbeijingmusic, true)
        shadowOf(pool).notifyPathLoaded(speech.path, true)
        assertTrue(shadowOf(pool).wasPathPlayed(speech.path))
    }
}
