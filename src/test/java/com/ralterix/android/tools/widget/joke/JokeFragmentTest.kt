/*
 * Adds JokeFragment to a bare activity and waits for the server's jokes to show. A tap on the
 * update button must then replace the text with the second entry of the fragment's mData.
 */
package com.ralterix.android.tools.widget.joke

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apptest.ServerTest
import com.cscc.obtainmoney.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

class JokeFragmentTest : ServerTest() {

    @Test
    fun `jokes come from the tools server and the update button turns to the next one`() {
        signUp()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = JokeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val content = fragment.requireView().findViewById<TextView>(R.id.must_joke_content_tv)!!
        waitUntil { content.text.startsWith("老师：小明") }
        val first = content.text.toString()
        tap(fragment.requireView().findViewById<TextView>(R.id.must_joke_update_tv)!!)
        assertNotEquals(first, content.text.toString())
        // After one tap the text is mData[1], the second entry of the list.
        assertEquals(fragment.mData[1], content.text.toString())
    }
}
