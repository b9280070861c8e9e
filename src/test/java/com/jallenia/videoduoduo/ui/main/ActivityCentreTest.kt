/*
 * Checks the red-packet daily task (dailyType 101) on the main screen's second tab. Five ads are
 * reported straight to the server and the sixth goes through the task's action button. The server
 * then pays the task's gold once, marks the task received and writes a record, and it ignores
 * later reports.
 */
package com.jallenia.videoduoduo.ui.main

import android.widget.TextView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ActivityCentreTest : ServerTest() {

    @Test
    fun `the sixth ad of the red-packet task pays the task's gold once`() {
        val token = signUp()
        // These reports are made before the main screen opens, so its first load already shows
        // 5/6.
        repeat(5) { postToServer("v4/point/dailyTaskPoint", token, "dailyType=101") }
        val main = mainScreen()
        tapTab(main, 1)
        val name = main.findViewById<TextView>(R.id.tv_name0)
        waitUntil { name.text.toString() == "看广告领红包(5/6)" }

        tap(main.findViewById<TextView>(R.id.tv_action0))
        waitUntil(30) { name.text.toString() == "看广告领红包(6/6)" }
        assertEquals(100, serverUser()["point"].asInt)
        assertEquals(true, serverUser().getAsJsonObject("today").getAsJsonObject("tasks").getAsJsonObject("101")["received"].asBoolean)
        assertEquals("看广告领红包", serverUser().getAsJsonArray("records")[0].asJsonObject["title"].asString)

        // Another report of the finished task pays nothing.
        postToServer("v4/point/dailyTaskPoint", token, "dailyType=101")
        assertEquals(100, serverUser()["point"].asInt)
    }
}
