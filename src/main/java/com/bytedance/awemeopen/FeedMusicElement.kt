/*
 * Shows a music cover element on a feed item only when the item's music has a cover thumb with a
 * non-empty URL list. That list is fed into the model's listLiveData for MusicCoverElement to
 * render.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

class FeedMusicElement(activity: FragmentActivity, vm: FeedPagerListViewModel) :
    BaseElement<EmptyViewModel, LoginViewModel, BaseReady, AwemeViewState>(activity) {
    override val priorityRule: ItemNode
        get() = TabTypes.TAB_SIX

    override fun onBind() {

    }

    /**
     * flagLiveData is set true here on create and set back to false in onStart.
     */
    override fun onCreate() {
        model.flagLiveData.setValue(true)
    }

    override fun bind(data: AwemeViewState) {
        val music = data.aweme.music
        val coverThumb = music?.getCoverThumb()
        var binded = false
        // A null music, thumb or URL list, or an empty list, hides the element and leaves
        // listLiveData as it was.
        if (coverThumb != null && coverThumb.getUrlList() != null && !coverThumb.getUrlList()
                        .isEmpty()
        ) {
            show()
            binded = true
            model.listLiveData
                    .setValue(coverThumb.getUrlList())
        }
        if (!binded) {
            hide()
        }
    }

    override fun onStart() {
        model.flagLiveData.setValue(false)
    }

    override fun onDetach() {
    }

    override fun createView(): ElementView<EmptyViewModel, LoginViewModel> {
        return MusicCoverElement(context, event, model)
    }

    override fun createEvent(): EmptyViewModel {
        return EmptyViewModel()
    }

    override fun createModel(): LoginViewModel {
        return LoginViewModel()
    }
}
