/*
 * Shows the feed item's author as "@nickname", along with a flag for image items, and calls hide
 * when there is no nickname. A tap on the name stops autoplay and opens the author's page for the
 * item that bind stored.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.username.UserNameElementView
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

/**
 * The author's name above the description, with the slides tag on photo items; a tap on the name
 * opens the author's profile.
 */
class UserNameElement(
    val activity: FragmentActivity,
    val fragment: AosPagerListFragment<*, *>,
    val vm: FeedPagerListViewModel
) : BaseElement<UserNameEvent, StringBoolViewModel, BaseReady, AwemeViewState>(activity) {
    /**
     * Each bind sets this, so the tap observer, registered once in onBind, opens the profile of
     * the item bound last.
     */
    private lateinit var data: AwemeViewState

    override val priorityRule: ItemNode
        get() = LayoutTypes.TYPE_THREE

    override fun createEvent() = UserNameEvent()

    override fun createModel() = StringBoolViewModel()

    override fun createView(): ElementView<UserNameEvent, StringBoolViewModel> = UserNameElementView(context, event, model)

    override fun bind(data: AwemeViewState) {
        this.data = data
        val nickname = data.aweme.author?.nickname
        // With a null author or an empty nickname, it calls hide and returns, leaving the model's
        // previous values unchanged.
        if (nickname.isNullOrEmpty()) {
            hide()
            return
        }
        show()
        model.stringData.setValue("@$nickname")
        model.booleanData.setValue(AwemeCompatChecker.isImageType(data.aweme))
    }

    override fun onBind() {
        event.shrinkTask.observe {
            vm.autoPlayHelper?.tryCloseAutoPlay()
            AuthorPageNavigator.forwardToAuthorPage(activity, fragment, vm, data.aweme, true)
        }
    }

    override fun onDetach() {
    }
}
