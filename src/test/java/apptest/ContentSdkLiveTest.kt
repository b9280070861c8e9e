package apptest

import com.bytedance.android.openliveplugin.LiveRoomActivity
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.livehead.LiveHeadView
import com.bytedance.awemeopen.infra.base.live.AoLive
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.AppServer
import java.net.URL

/**
 * A live author in the content SDK's feed: the avatar's live ring enters the server's room, which
 * plays its stream. Native graphics give the right bar's counts their real text height, so the
 * ring at its top sits on the screen where a finger reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentSdkLiveTest : ServerTest() {

    @Test
    fun `the live ring enters the author's room and plays its stream`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // Live turns on once the SDK's start has loaded the live plugin.
        waitUntil { AoLive.isLiveEnabled() }
        val feed = openHomeFeed(main)
        val recommend = recommendFeed(feed)
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { it.isNotEmpty() } }
        val index = items.indexOfFirst { it.aweme.author!!.hasRoomId() }
        recommend.viewPager.setCurrentItem(index, false) // swiped to, without the settling animation the test's window does not draw
        val ring = waitFor { descendants(recommend.requireView()).filterIsInstance<LiveHeadView>().firstOrNull { it.isShown } }

        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        tap(ring)
        val intent = startOf(LiveRoomActivity::class.java)
        val roomId = items[index].aweme.author!!.roomId
        assertEquals(roomId, intent.getLongExtra("room_id", 0))
        Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        val room = URL("http://127.0.0.1:${AppServer.DEFAULT_PORT}/webcast/room/info?room_id=$roomId").readText()
        val stream = DataSource.toDataSource(Regex("\"flv_pull_url\":\"([^\"]+)\"").find(room)!!.groupValues[1])
        waitUntil { players.any { it.dataSource == stream && it.state == ShadowMediaPlayer.State.STARTED } }
    }
}
