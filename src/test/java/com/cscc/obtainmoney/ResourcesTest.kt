/*
 * Reads the packaged manifest and resources through the Robolectric application. One test asks the
 * package manager which activities of this package answer a launcher intent, and expects exactly
 * one: the splash screen. The other checks that the weather-tools R and this package's R give
 * app_name the same id, and that the app's label is that string.
 */
package com.cscc.obtainmoney

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Only the packaged manifest and resources are read, so the plain Application hosts the test.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun `the packaged manifest names the splash screen as launcher`() {
        val launcher = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        ).single()
        assertEquals("com.jallenia.videoduoduo.ui.splash.SplashActivity", launcher.activityInfo.name)
    }

    @Test
    fun `a resource keeps the number that the R in source gives it`() {
        assertEquals(com.ralterix.android.tools.weather.R.string.app_name, R.string.app_name)
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))
    }
}
