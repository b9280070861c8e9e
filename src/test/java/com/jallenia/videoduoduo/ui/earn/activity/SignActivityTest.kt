/*
 * Follows a check-in started from the third tab. The sign screen's draw button starts disabled. A
 * check-in made over a stored old date and a 3-day run enables it with one draw. The server counts
 * that draw, and the gold it grants then shows in both the gold record list and the check-in
 * record list. texts gathers the text of every TextView under a view, depth first, and the two
 * list checks search that list for "+N金币".
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SignActivityTest : ServerTest() {

    /**
     * Leaves that are not TextViews add nothing, and a TextView whose text is null is dropped by
     * listOfNotNull.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun `the check-in video opens one draw, the server grants its gold, and the gold and check-in records list it`() {
        val main = mainScreen()
        // The test goes on only once the usage timer reports more than 0.
        waitUntil { TeenageModeUtils.getUsedTime() > 0 }
        tapTab(main, 2)
        tap(main.findViewById(R.id.btn_sign))
        val screen = Robolectric.buildActivity(SignActivity::class.java, nextStarted(main, SignActivity::class.java)).setup().get()
        val draw = screen.dataBinding.layoutLuck.root.findViewById<View>(R.id.btn_lottery)!!
        // Before the check-in there is no draw, so the button is off.
        assertFalse(draw.isEnabled)

        // The last check-in was long ago, after a run of 3 days: this one starts the run again.
        MMKVUtil.put("sign_lastDate", "2000-01-01")
        MMKVUtil.put("sign_days", 3)
        tap(screen.dataBinding.btnSign)
        waitUntil { draw.isEnabled }
        assertEquals("目前您有1次抽奖机会", screen.dataBinding.tvLuckCount.text.toString())

        Thread.sleep(300) // the server's turntable info has come back by now
        tap(draw)
        // The server counts the draw before the app has its answer, which the app records locally.
        waitUntil { serverUser().getAsJsonObject("today")["turntableDraws"].asInt == 1 && MMKVUtil["gold_record", ""] != "" }
        // The user's whole point total is taken as the draw's gold, so both lists must show it,
        // for example +88金币 for 88.
        val gold = serverUser()["point"].asInt

        val records = Robolectric.buildActivity(GoldRecordActivity::class.java).setup().get()
        val list = records.dataBinding.rvRecord
        waitUntil { list.childCount == 2 } // the record and the footer
        val rows = texts(list)
        assertTrue(rows.toString(), "+${gold}金币" in rows)

        val signRecord = Robolectric.buildActivity(SignRecordActivity::class.java).setup().get()
        // The day counter reads 1, not 4: the stored run of 3 was broken by the old last date.
        assertEquals("1", signRecord.findViewById<TextView>(R.id.tv_day).text.toString())
        // As in the gold list, the two children are the record and the footer.
        waitUntil { signRecord.dataBinding.recyclerView.childCount == 2 }
        assertTrue("+${gold}金币" in texts(signRecord.dataBinding.recyclerView))
    }
}
