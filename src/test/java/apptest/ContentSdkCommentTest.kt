/*
 * Drives the comment panel end to end. Comments are published on the server for the first item of
 * the feed, then the home feed is opened from the main activity. The panel is opened, read and
 * reopened through its own buttons, and each step waits until the views show the server's data
 * before the next step starts.
 */
package apptest

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.EmojiSpan
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.comment.AosCommentListFragment
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The content SDK's comment panel (AosCommentListFragment), opened from the feed's right bar, on an item of the open platform stand-in. */
class ContentSdkCommentTest : ServerTest() {

    @Test
    fun `the right bar's comment button opens the server's comments, expands a reply and shows a posted comment`() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get() // initialises the SDK
        val feedPage = openPlatform("feed?count=1&max_cursor=0")
        val aid = Regex("\"aweme_id\":\"(\\d+)\"").find(feedPage)!!.groupValues[1] // the page shown first
        val cid = publishComment("other-user", aid, "第一条评论")
        // Published with cid, so it is a reply under the first comment rather than a comment of
        // its own.
        publishComment("other-user", aid, "一条回复", cid)

        val feed = openHomeFeed(main)
        val button = waitFor { feed.findViewById<View>(R.id.comment_container)?.takeIf { it.isShown } }
        var list = open(feed, button)
        // The reply stays hidden until its row is expanded.
        waitUntil { texts(list).contains("第一条评论") && !texts(list).contains("一条回复") }
        // The expand row is the first row that has a reply title view.
        val expand = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_reply_comment_title) != null } }
        tap(expand)
        waitUntil { texts(list).contains("一条回复") }

        // Closed, a comment posted, and opened again: the new panel loads it.
        tap(feed.findViewById(R.id.close_comment))
        // The old panel must be gone first, so that reopening builds a new panel that loads the
        // comments again.
        waitUntil { feed.supportFragmentManager.findFragmentByTag(AosCommentListFragment.TAG) == null }
        publishComment("other-user", aid, "新发的评论[微笑]")
        list = open(feed, button)
        val posted = waitFor { textViews(list).firstOrNull { it.text.toString() == "新发的评论[微笑]" } }
        assertEquals(1, (posted.text as Spanned).getSpans(0, posted.text.length, EmojiSpan::class.java).size) // the emoji's image
    }

    private fun open(activity: FragmentActivity, button: View): RecyclerView {
        tap(button)
        // The panel is found by its fragment tag, and its recycler view is returned once the
        // fragment's view exists.
        return waitFor { activity.supportFragmentManager.findFragmentByTag(AosCommentListFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
    }

    private fun texts(view: View) = textViews(view).map { it.text.toString() }

    private fun textViews(view: View) = descendants(view).filterIsInstance<TextView>()
}
