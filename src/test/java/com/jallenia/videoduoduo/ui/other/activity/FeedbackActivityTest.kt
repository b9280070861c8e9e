package com.jallenia.videoduoduo.ui.other.activity

import android.widget.EditText
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class FeedbackActivityTest : ServerTest() {

    private fun submit(content: String, contact: String): FeedbackActivity {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_content)!!.setText(content)
        screen.findViewById<EditText>(R.id.et_phone)!!.setText(contact)
        screen.findViewById<android.view.View>(R.id.tv_submit)!!.performClick()
        return screen
    }

    @Test
    fun `feedback typed on the screen is stored by the server under the user`() {
        signUp()
        val screen = submit("视频加载太慢", "13800000000")
        waitUntil { screen.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val stored = serverState().getAsJsonArray("feedback").single().asJsonObject
        assertEquals("视频加载太慢", stored["content"].asString)
        assertEquals("13800000000", stored["contact"].asString)
        assertEquals(serverUser()["id"].asLong, stored["userId"].asLong)
    }

    @Test
    fun `a missing field is named and nothing is sent`() {
        signUp()
        val noContact = submit("闪退", "")
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast())
        val noContent = submit("", "13800000000")
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        Thread.sleep(300)
        assertFalse(noContact.isFinishing || noContent.isFinishing)
        assertEquals(0, serverState().getAsJsonArray("feedback").size())
    }
}
