/*
 * Adds CommonTabViewPageFragment.newInstance(2, 3) to a bare activity and waits for a grid of
 * exactly 20 server images, of which item 4 points at /tools/image/2005.png. A tap on that item
 * must start HeadImageBrowseActivity on all 20 images, opened at position 4. After storage and
 * permissions are set up, its download button must write the image under Download/Emote, named by
 * WallpaperUtils.md5 of the url, and send a media scan for that file.
 */
package com.ralterix.android.tools.widget.emoticons

import android.Manifest
import android.content.Intent
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.ralterix.android.tools.widget.wallpaper.WallpaperUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

class CommonTabViewPageFragmentTest : ServerTest() {

    @Test
    fun `an emoticon tab lists the server images and a tap opens the browser on that image, which saves it`() {
        signUp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CommonTabViewPageFragment.newInstance(2, 3)).commitNow()
        val grid = host.findViewById<RecyclerView>(R.id.fragment_video_recycler)
        waitUntil { (grid.adapter?.itemCount ?: 0) == 20 }
        val url = (grid.adapter as CommonTabViewPageAdapter).data[4].url
        assertTrue(url, url.endsWith("/tools/image/2005.png"))

        tap(waitFor { grid.findViewHolderForAdapterPosition(4) }.itemView)
        val browser = Robolectric.buildActivity(HeadImageBrowseActivity::class.java,
            nextStarted(host, HeadImageBrowseActivity::class.java)).setup().get()
        val pager = browser.findViewById<ViewPager2>(R.id.must_head_pager_vp2)
        assertEquals(20, pager.adapter!!.itemCount)
        assertEquals(4, pager.currentItem)

        // Only now is storage mounted, given free blocks on its directory and granted both storage
        // permissions, so the download below has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        shadowOf(browser.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(browser.findViewById<android.view.View>(R.id.must_but_download_any))
        val scan = waitFor { shadowOf(browser.application).broadcastIntents.find { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }
        val saved = File(Environment.getExternalStorageDirectory(), "Download/Emote/" + WallpaperUtils.md5(url) + ".png")
        // The expected colour is worked out from 2005, the number in the image url, with the alpha
        // byte masked off on both sides. So the saved file must hold that very server image.
        assertEquals((2005 * 0x9E3779B1.toInt()) and 0xFFFFFF, javax.imageio.ImageIO.read(saved).getRGB(0, 0) and 0xFFFFFF)
        assertEquals("file://" + saved.path, scan.data.toString()) // the scanner takes a file's path
    }
}
