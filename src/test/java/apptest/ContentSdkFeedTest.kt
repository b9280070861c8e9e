package apptest

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.douyin_sdk.DouyinSdk
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer

/** The content SDK's feed, as a host opens it through DouyinSdk after the app's start. */
class ContentSdkFeedTest : ServerTest() {

    @Test
    fun `the feed activity and the embedded feed page in the server's items and play the current one`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        val home = openHomeFeed(main)
        assertPlays(home.window.decorView)
        // At the third item from the end of what is loaded, the next page comes in.
        val recommend = recommendFeed(home)
        val loaded = recommend.vm.liveState.value!!.initialData!!.size
        recommend.viewPager.currentItem = loaded - 3
        waitUntil { recommend.vm.liveState.value!!.initialData!!.size > loaded }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DouyinSdk.getInstance().createFeedFragment(host).fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertPlays(fragment.requireView())
    }

    private fun assertPlays(root: View) {
        val video = waitFor { descendants(root).filterIsInstance<AoVideoView>().firstOrNull { it.isShown } }
        (video.getChildAt(0) as? TextureView)?.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        waitUntil { video.getDuration() == 3000L && video.getCurrentPosition() >= 0 }
    }
}
