/*
 * Signs up, opens the SDK's home feed and turns the recommend feed to the first item whose
 * awemeType is 68. It then reads that page's slide adapter, which must list three photo files in
 * order, and waits for the pager to move to the second slide on its own.
 */
package apptest

import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.holder.PhotoFeedViewHolder
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.SlidesPhotosPageAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.SlidesPhotosViewPager
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The recommend feed's photo post shows the server's photos and moves through them by itself. */
class ContentSdkPhotoTest : ServerTest() {

    @Test
    fun photoPostPagesItsPhotos() {
        signUp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = openHomeFeed(main)
        val recommend = recommendFeed(feed)
        // waitFor keeps polling until the loaded list holds an item of that type, so indexOfFirst
        // below can't give -1.
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { list -> list.any { it.aweme.awemeType == 68 } } }
        val index = items.indexOfFirst { it.aweme.awemeType == 68 }
        recommend.viewPager.currentItem = index
        // The holder is looked up by its model, so this retries until the page is bound as a
        // PhotoFeedViewHolder.
        val holder = waitFor { recommend.adapter.getViewHolderByModel(items[index]) as? PhotoFeedViewHolder }
        val slides = holder.itemView.findViewById<SlidesPhotosViewPager>(R.id.photos_viewpager)
        val pages = slides.adapter as SlidesPhotosPageAdapter
        // Only the first realCount pages are read, and only the last path segment of each photo's
        // first URL is compared.
        assertEquals(listOf("cover1.jpg", "cover5.jpg", "cover7.jpg"),
            (0 until pages.realCount).map { pages.getItem(it)!!.urlStruct!!.urlList!![0].substringAfterLast('/') })
        // Selected, the post plays its slides: the second photo comes up by itself.
        waitUntil { slides.currentItem == 1 }
    }

}
