package apptest

import androidx.fragment.app.FragmentManager
import com.bytedance.android.douyin_sdk.DouyinSdk
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.home.AosHomeFeedActivity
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
        DouyinSdk.getInstance().openFeedActivity(main)
        val feed = Robolectric.buildActivity(AosHomeFeedActivity::class.java, nextStarted(main, AosHomeFeedActivity::class.java)).setup().get()
        val recommend = waitFor { find(feed.supportFragmentManager) }
        val items = waitFor { recommend.vm.liveState.value?.initialData?.takeIf { list -> list.any { it.aweme.awemeType == 68 } } }
        val index = items.indexOfFirst { it.aweme.awemeType == 68 }
        recommend.viewPager.currentItem = index
        val holder = waitFor { recommend.adapter.getViewHolderByModel(items[index]) as? PhotoFeedViewHolder }
        val slides = holder.itemView.findViewById<SlidesPhotosViewPager>(R.id.photos_viewpager)
        val pages = slides.adapter as SlidesPhotosPageAdapter
        assertEquals(listOf("cover1.jpg", "cover5.jpg", "cover7.jpg"),
            (0 until pages.realCount).map { pages.getItem(it)!!.urlStruct!!.urlList!![0].substringAfterLast('/') })
        // Selected, the post plays its slides: the second photo comes up by itself.
        waitUntil { slides.currentItem == 1 }
    }

    private fun find(fm: FragmentManager): AosRecommendFeedFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? AosRecommendFeedFragment ?: find(it.childFragmentManager) }
}
