/*
 * Gathers the information shown over a feed item (ad, user name, description, music title, warning
 * and shopping card) into one vertical LinearLayout. That layout is pinned above the feed bottom
 * bar. The group creates a FeedPageComponent as its event, and the elements come from getElements
 * in the listed order. onCreate links the description element's model to that event. bind does
 * nothing at group level.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.awemeopen.AoViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.BaseReady
import com.bytedance.awemeopen.BaseEventHolder
import com.bytedance.awemeopen.DescElement
import com.bytedance.awemeopen.FeedPageComponent
import com.bytedance.awemeopen.MusicTitleElement
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.UserNameElement
import com.bytedance.awemeopen.WarningElement
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup
import com.bytedance.awemeopen.apps.framework.feed.ui.information.ad.AdElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.shopping.card.ShoppingCardElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

class InformationGroup(
    val activity: FragmentActivity,
    val fragment: AosPagerListFragment<*, *>,
    val vm: FeedPagerListViewModel
) :
    BaseGroup<FeedPageComponent, LinearLayout, BaseReady, AwemeViewState>(activity) {
    /**
     * The ad, shopping card and user name elements take the FragmentActivity, with the view model
     * or fragment where needed. The other three are built from the group's context.
     */
    val adElement = AdElement(activity)
    val shoppingCardElement = ShoppingCardElement(activity, vm)
    val listElement = UserNameElement(activity, fragment, vm)
    val descElement = DescElement(context)
    val commentElement = MusicTitleElement(context)
    val statsElement = WarningElement(context)
    override fun createEvent(): FeedPageComponent = FeedPageComponent()

    override fun getElements(): ArrayList<BaseElement<*, *, *, AwemeViewState>> = arrayListOf(
        adElement,
        listElement,
        descElement,
        commentElement,
        statsElement,
        shoppingCardElement,
    )

    override fun onCreate() {
        // The provider is a lambda, so descExpandTopY() is read from the event each time the
        // description asks for it, not once here. The cast relies on event being the
        // FeedPageComponent that createEvent returns.
        descElement.model.descProvider = { (event as FeedPageComponent).descExpandTopY() }
    }

    override fun onDestroy() {}

    /**
     * Left empty: the group keeps no per-item state of its own.
     */
    override fun bind(data: AwemeViewState) {

    }

    override fun createRootView(context: Context): LinearLayout {
        // A width of 0 with both left and right constrained to the parent makes the bar span the
        // space between the 12dp left and 103dp right margins. Its bottom edge is attached to the
        // top of aos_feed_bottom_bar.
        val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(AoViewUtils.dpToPxSystem(12f).toInt(), 0, AoViewUtils.dpToPxSystem(103f).toInt(), 0)
            bottomToTop = R.id.aos_feed_bottom_bar
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
        return LinearLayout(context).apply {
            setLayoutParams(layoutParams)
            orientation = LinearLayout.VERTICAL
        }
    }
}
