/*
 * Drives the step screen from the main screen's third tab with a shadow step-counter sensor. The
 * activity-recognition permission is granted and the counter sensor is registered before the step
 * screen is built. Two cumulative sensor readings then move the step bar and the gold tier offered
 * on the button. Tapping that button credits the server-side user with the offered gold.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

class StepActivityTest : ServerTest() {

    @Test
    fun `the step bar and the tier the step screen offers follow the steps, and the tier is the gold the server grants`() {
        val main = mainScreen()
        waitUntil { TeenageModeUtils.getUsedTime() > 0 }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        // Tab index 2 holds the btn_step entry used next.
        tapTab(main, 2)
        tap(main.findViewById(R.id.btn_step))
        // Robolectric does not launch started activities by itself, so the intent the main screen
        // started is picked up and built here.
        val screen = Robolectric.buildActivity(StepActivity::class.java, nextStarted(main, StepActivity::class.java)).setup().get()

        // The counter's total since boot: the first reading is the baseline, 3000 steps follow.
        for (total in listOf(100f, 3100f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build())
        }
        waitUntil { screen.dataBinding.btnGetGold.text.toString() == "领取38金币" }
        // The bar shows the day's steps out of 10000.
        assertEquals(30, screen.dataBinding.progressStep.progress)
        tap(screen.dataBinding.btnGetGold)
        // The longer wait covers the reward call reaching the server, and the balance must equal
        // the 38 the button offered.
        waitUntil(30) { serverUser()["point"].asInt == 38 }
    }
}
