/*
 * Plays a feed item's video through AoVideoView with an AoPlayer, and runs the digg keyframes and
 * the follow lottie animation, all under Robolectric. The video test signs up, starts
 * MainActivity, refreshes the recommend feed and registers only the first item's play address with
 * ShadowMediaPlayer, giving it a 3000 ms duration. It then prepares the view and fires the texture
 * surface callback by hand, and checks the exact order of the player events it records. The
 * animation tests build their views directly and poll with waitFor and waitUntil until each
 * animation has run to its end.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.TextureView
import apptest.ServerTest
import com.airbnb.lottie.LottieDrawable
import com.bytedance.awemeopen.appserviceimpl.feed.recommend.RecFeedService
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationLayout
import com.bytedance.awemeopen.apps.framework.base.view.digg.DiggAnimationView
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimationLottieView
import com.bytedance.awemeopen.domain.base.template.ListCallback
import com.bytedance.awemeopen.infra.base.player.AoPlayer
import com.bytedance.awemeopen.infra.base.player.AoVideoView
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import com.bytedance.awemeopen.infra.base.player.surface.TextureViewSource
import com.facebook.keyframes.KeyframesDrawable
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The content SDK's player and animations (digg keyframes, follow lottie). */
class ContentSdkPlayerTest : ServerTest() {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun `a feed item's video is selected and played through the SDK's player service`() {
        signUp()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var list: List<Aweme>? = null
        RecFeedService().refreshFeed(ctx, RequestConfig(), object : ListCallback<Aweme> {
            override fun onSuccess(data: List<Aweme>) { list = data }
            override fun onFail(ex: Exception?) { throw AssertionError(ex) }
        })
        // The first feed item's play address gets a 3000 ms duration with no preparation delay,
        // and getDuration must report that duration after playback.
        val aweme = waitFor { list }[0]
        // Only the item's own address is playable here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(aweme.video!!.playAddr!!.url), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Only prepare, playing, first frame, completed and failed are recorded; pause and
        // buffering callbacks add nothing, so a clean run gives exactly four entries.
        val events = mutableListOf<String>()
        val view = AoVideoView(ctx, null)
        view.customPlayer = AoPlayer.create()
        // With a texture source the view's first child is a TextureView, whose listener the test
        // calls once prepare has been requested.
        view.setSurfaceSource(TextureViewSource())
        view.setPlayStatusListener(object : PlayStatusListener {
            override fun onPlayPrepare(page: String?) { events += "prepare $page" }
            override fun onPlaying() { events += "playing" }
            override fun onPaused() {}
            override fun onRenderFirstFrame(page: String?, info: String?) { events += "first frame $page" }
            override fun onBuffering(page: String?, buffering: Boolean) {}
            override fun onBufferedPercent(page: String?, position: Long, percent: Int) {}
            override fun onPlayCompleted(page: String?, playerStatusInfo: PlayerStatusInfo) { events += "completed $page" }
            override fun onPlayFailed(page: String?, code: Int, message: String?) { events += "failed $message" }
        })
        // The play request is built from the item, and the page reported in the events is the
        // item's aid; playback starts only after the surface callback that follows.
        view.prepare(PlayerSupportServiceImpl().convertAwemeToPlayRequest(aweme))
        (view.getChildAt(0) as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 720, 1280)
        // Waits until the last recorded event is completion, then checks the whole sequence.
        waitFor { events.lastOrNull()?.takeIf { it.startsWith("completed") } }
        val aid = aweme.aid
        assertEquals(listOf("prepare $aid", "playing", "first frame $aid", "completed $aid"), events)
        assertEquals(3000L, view.getDuration())
    }

    @Test
    fun `a digg explodes its keyframes and settles on the icon`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = DiggAnimationLayout(activity)
        activity.setContentView(layout)
        // The layout's first child is the digg view whose explode animation is started on itself.
        val digg = layout.getChildAt(0) as DiggAnimationView
        digg.showDiggAnimation(digg, true)
        // The explode keyframes are bound and played once; their end puts the icon back (alpha 254).
        waitFor { digg.animationDrawable }
        waitUntil { digg.imageAlpha == 254 }
        // Once settled, the icon no longer shows the keyframes drawable and its scale is back to
        // 1.
        assertTrue(digg.drawable !is KeyframesDrawable)
        assertEquals(1f, digg.scaleX)
    }

    @Test
    fun `the follow animation loads through the SDK's animation service and plays once`() {
        val view = AoAnimationLottieView(ctx)
        var ended = false
        // The follow animation's JSON is read from the app's assets and passed as a string.
        val json = ctx.assets.open("aos_anim_follow_people_style_new.json").bufferedReader().readText()
        // The lifecycle listener delegates to EMPTY and overrides only the end, which sets the
        // flag the test waits on.
        view.setAnimationConfigAndStartLoad(AoAnimConfig(AoAnimConfig.ResMode.JSON_STRING, json,
            lifecycleListener = object : AoAnimConfig.LifecycleListener by AoAnimConfig.LifecycleListener.EMPTY {
                override fun onAnimationEnd(animator: Animator) { ended = true }
            }))
        view.start()
        // The composition loads asynchronously, so the drawable is made visible only once it
        // exists.
        waitFor { (view.drawable as LottieDrawable).composition }
        // A shown view makes its drawable visible; this one is in no window, so the test does.
        view.drawable.setVisible(true, false)
        waitUntil { ended }
        // Once the end callback has fired, the view must no longer be running.
        assertTrue(!view.isRunning)
    }
}
