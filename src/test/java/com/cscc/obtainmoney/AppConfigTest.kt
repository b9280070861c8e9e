/*
 * Starts Koin with the application, the properties of two packaged files and the channel module,
 * then checks what AppConfig2 reports: project id, client, channel and channel code, a non-empty
 * reward ad id and the build's version name.
 */
package com.cscc.obtainmoney

import android.app.Application
import channel.channelModule
import com.jallenia.videoduoduo.util.AppConfig2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin keeps one global context. Without this stop, a later startKoin in the same process
        // would throw because one is already started.
        stopKoin()
    }

    @Test
    fun `the app config reads the packaged properties and the channel`() {
        startKoin {
            androidContext(context)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            modules(channelModule)
        }
        // These expected values are those in the packaged property files and the channel module,
        // so they must change when those files do.
        assertEquals("40", AppConfig2.projectId)
        assertEquals("100004", AppConfig2.appClient)
        assertEquals("001", AppConfig2.channel)
        assertEquals("001", AppConfig2.channelCode)
        assertTrue(AppConfig2.rewardAd.isNotEmpty())
        assertEquals(BuildConfig.VERSION_NAME, AppConfig2.versionName)
    }
}
