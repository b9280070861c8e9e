package com.ralterix.android.tools.widget.emoticons

import android.Manifest
import android.content.Intent
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

class CommonTabViewPageFragmentTest : ServerTest() {

    @Test
    fun `an emoticon tab lists the server's images and the browser saves the tapped one for the album`() {
        signUp()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CommonTabViewPageFragment.newInstance(2, 3)).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.fragment_video_recycler)
        waitUntil { (grid.adapter?.itemCount ?: 0) == 20 }

        val url = (grid.adapter as CommonTabViewPageAdapter).data[4].url
        waitFor { grid.findViewHolderForAdapterPosition(4) }.itemView.performClick()
        val browser = Robolectric.buildActivity(HeadImageBrowseActivity::class.java,
            nextStarted(host, HeadImageBrowseActivity::class.java)).setup().get()
        browser.findViewById<android.view.View>(R.id.must_but_download_any).performClick()

        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }
        assertEquals("com.cscc.obtainmoney.fileProvider", scan.data!!.authority)
        val saved = File(Environment.getExternalStorageDirectory(), "Download/Emote/" + scan.data!!.lastPathSegment)
        assertTrue(saved.readBytes().contentEquals(URL(url).readBytes()))
    }
}
