/*
 * Adds ArticlePageFragment for the type "hunlian" to a bare activity, waits until its list has
 * items, and checks that the first item's title is the server's first article of that type.
 */
package com.ralterix.android.tools.widget.article

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ArticlePageFragmentTest : ServerTest() {

    @Test
    fun `an article page opens in its refresh layout and lists the server's articles of its type`() {
        signUp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ArticlePageFragment.getInstance("hunlian")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.must_article_list_rv)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("相处之道：好的感情需要留白", (list.adapter as ArticleListAdapter).list[0].title)
    }
}
