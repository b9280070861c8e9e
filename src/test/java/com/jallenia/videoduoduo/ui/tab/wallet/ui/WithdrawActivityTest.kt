/*
 * Walks a new user's first withdrawal from the 我的 tab's balance, through the withdraw entry, to
 * the withdraw screen, whose selected item is withdraw_30. certify() takes the after-video path
 * and fills and submits the real-name form. The first submit is refused for lack of gold and
 * records nothing. After the new-user red packet the second submit is recorded on the server for
 * 0.3 and empties the balance. A login record marked hasWithdraw then makes a reopened screen
 * offer 100 and 200.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import apptest.ServerTest
import com.google.gson.JsonParser
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.earn.activity.DrawActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class WithdrawActivityTest : ServerTest() {

    private fun certify(screen: WithdrawActivity): View {
        // After the three notice videos the screen opens the real-name form.
        screen.postWithdraw(true)
        // The form is a DialogFragment tagged certification and is read once it has a view.
        val form = waitFor { screen.supportFragmentManager.findFragmentByTag("certification") as DialogFragment? }.requireView()
        form.findViewById<EditText>(R.id.edit_certification_name)!!.setText("张三")
        form.findViewById<EditText>(R.id.edit_certification_mobile)!!.setText("13800000000")
        form.findViewById<EditText>(R.id.edit_certification_card)!!.setText("110101199001011234")
        tap(form.findViewById<View>(R.id.but_submit_certification)!!)
        // The form is returned so callers can read its error text and close it.
        return form
    }

    @Test
    fun `a withdrawal beyond the balance is refused with the server's reason, one within it is recorded`() {
        val main = mainScreen()
        // The token saved by the main screen's sign-up, reused for the direct server call below.
        val token = MMKVUtil["token", ""] as String
        MMKVUtil.put("total_use_time", 15 * 60 * 1000L) // the quarter hour of use the first withdrawal needs
        // 我的: the balance opens the withdraw entry, whose button plays a reward video and opens the withdraw screen.
        tapTab(main, 2)
        tap(main.findViewById(R.id.tv_current_money_must))
        val draw = Robolectric.buildActivity(DrawActivity::class.java, startOf(DrawActivity::class.java)).setup().get()
        tap(draw.dataBinding.btnDraw)
        val opened = startOf(WithdrawActivity::class.java)
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java, opened).setup().get()
        waitUntil { screen.viewModel.withDrawItems.value?.isNotEmpty() == true }
        assertEquals("withdraw_30", screen.viewModel.withDrawItems.value!![screen.selectedIndex].uniqueCode)
        waitUntil { screen.viewModel.selectedIndex != -1 } // the server's withdrawal method has come

        val form = certify(screen)
        val refused = form.findViewById<TextView>(R.id.tv_certification_error)!!
        waitUntil { refused.text.isNotEmpty() }
        assertEquals("金币不足", refused.text.toString())
        assertEquals(0, serverUser().getAsJsonArray("withdrawals").size())
        tap(form.findViewById<View>(R.id.but_certification_close)!!)
        // The old form must be gone first, because certify finds the new one by the same tag.
        waitUntil { screen.supportFragmentManager.findFragmentByTag("certification") == null }

        postToServer("point/receiveRedPacketPoint", token) // the new-user red packet of the main screen's welcome flow
        certify(screen)
        waitUntil { serverUser().getAsJsonArray("withdrawals").size() == 1 }
        val withdrawal = serverUser().getAsJsonArray("withdrawals")[0].asJsonObject
        assertEquals("0.3", withdrawal["withdrawMoney"].asString)
        assertEquals("张三", withdrawal["realName"].asString)
        // The 0.3 withdrawal takes all the gold the red packet gave.
        assertEquals(0, serverUser()["point"].asInt)
        waitUntil { ShadowToast.getTextOfLatestToast() == "提现申请已提交，金额0.3元" }

        // The next login tells the app of the withdrawal: the one-time 0.3 is gone, 100 and 200 stay to choose.
        val info = JsonParser.parseString(MMKVUtil["login_info", ""] as String).asJsonObject
        info.addProperty("hasWithdraw", 1)
        MMKVUtil.put("login_info", info.toString())
        // Built from the same intent, so the stored login is the only difference between the two
        // screens.
        val again = Robolectric.buildActivity(WithdrawActivity::class.java, opened).setup().get()
        waitUntil { again.viewModel.withDrawItems.value?.firstOrNull()?.money == "100" }
        assertEquals(View.VISIBLE, again.dataBinding.layoutItem1.itemRoot.visibility)
        assertEquals(View.VISIBLE, again.dataBinding.layoutItem2.itemRoot.visibility)
    }
}
